// Stand-in for Minecraft 1.20.4 (not the real class): packs block and sky light into one int.
package net.minecraft.client.renderer;

public class LightTexture {
    /** pack */
    public static int m_109885_(int blockLight, int skyLight) {
        return blockLight << 4 | skyLight << 20;
    }
}
