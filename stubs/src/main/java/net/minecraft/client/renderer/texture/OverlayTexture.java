// Stand-in for Minecraft 1.20.4 (not the real class): packs the hurt/white overlay coordinates of entity vertices.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY */
    public static final int f_118083_ = m_118093_(0, 10);

    /** u: how white (0..15). */
    public static int m_118088_(float whiteOverlayProgress) {
        return (int) (whiteOverlayProgress * 15.0F);
    }

    /** v: red (3) while hurt, else none (10). */
    public static int m_118096_(boolean hurt) {
        return hurt ? 3 : 10;
    }

    /** pack */
    public static int m_118093_(int u, int v) {
        return u | v << 16;
    }
}
