// Stand-in for Minecraft 1.20.4 (not the real class): what screens draw with; pictures draw nothing, fills and texts are kept in order for checks.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final List<String> drawnTexts = new ArrayList<>();
    private final List<Fill> fills = new ArrayList<>();

    /** blit: part of a texture. */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    /** fill: a rectangle of colour. */
    public void m_285944_(RenderType renderType, int minX, int minY, int maxX, int maxY, int color) {
        fills.add(new Fill(minX, minY, maxX, maxY, color));
    }

    /** drawString: the x where the text ends. */
    public int m_280430_(Font font, Component text, int x, int y, int color) {
        drawnTexts.add(text.getString());
        return x + font.m_92895_(text.getString());
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        drawnTexts.add(text.getString());
    }

    /** The texts drawn so far, as shown (translated). */
    public List<String> getDrawnTexts() {
        return drawnTexts;
    }

    /** The rectangles filled so far, in order. */
    public List<Fill> getFills() {
        return fills;
    }

    /** A filled rectangle: corners and ARGB colour. */
    public record Fill(int minX, int minY, int maxX, int maxY, int color) {
    }
}
