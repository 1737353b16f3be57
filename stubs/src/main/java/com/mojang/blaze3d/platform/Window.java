// Stand-in for com.mojang blaze3d (not the real class): the game window, at the GUI scale of the default 854x480 window.
package com.mojang.blaze3d.platform;

public class Window {
    private final int guiScaledWidth;
    private final int guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    /** getGuiScaledWidth */
    public int m_85445_() {
        return guiScaledWidth;
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        return guiScaledHeight;
    }
}
