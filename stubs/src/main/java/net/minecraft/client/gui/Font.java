// Stand-in for Minecraft 1.20.4 (not the real class): the text renderer's measures: lines 9 high, every glyph 6 wide (the common width of the default font); it draws no glyphs.
package net.minecraft.client.gui;

public class Font {
    private static final int GLYPH_WIDTH = 6;

    /** lineHeight */
    public final int f_92710_ = 9;

    /** width(String) */
    public int m_92895_(String text) {
        return text.codePointCount(0, text.length()) * GLYPH_WIDTH;
    }
}
