// Stand-in for Minecraft 1.20.4 (not the real class): a named way of drawing (the stand-in draws nothing).
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType GUI_OVERLAY = new RenderType("gui_overlay");

    private final String name;

    protected RenderType(String name) {
        this.name = name;
    }

    /** guiOverlay */
    public static RenderType m_286086_() {
        return GUI_OVERLAY;
    }

    @Override
    public String toString() {
        return name;
    }
}
