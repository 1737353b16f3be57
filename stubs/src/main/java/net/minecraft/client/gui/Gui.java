// Stand-in for Minecraft 1.20.4 (not the real class): the in-game HUD.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/**
 * Its render draws nothing, unlike Minecraft's HUD.
 */
public class Gui {
    /** minecraft */
    protected final Minecraft f_92986_;

    public Gui(Minecraft minecraft) {
        this.f_92986_ = minecraft;
    }

    /** render: the HUD, drawn each frame over the level. */
    public void m_280421_(GuiGraphics guiGraphics, float partialTick) {
    }

    /** getFont */
    public Font m_93082_() {
        return f_92986_.f_91062_;
    }
}
