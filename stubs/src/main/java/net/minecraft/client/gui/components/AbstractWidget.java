// Stand-in for Minecraft 1.20.4 (not the real class): a widget at a place on the screen with a message; hidden or inactive widgets ignore clicks.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener, Renderable {
    protected int width;
    protected int height;
    private int x;
    private int y;
    private Component message;
    protected boolean isHovered;
    /** active */
    public boolean f_93623_ = true;
    /** visible */
    public boolean f_93624_ = true;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** render: a visible widget notes whether the mouse is over it and renders itself. */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (f_93624_) {
            isHovered = isWithin(mouseX, mouseY);
            m_87963_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    /** renderWidget */
    protected abstract void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    /** updateWidgetNarration: what the widget tells the narrator. */
    protected abstract void m_168797_(NarrationElementOutput narrationElementOutput);

    /** defaultButtonNarrationText: the stand-in narrates nothing. */
    protected void m_168802_(NarrationElementOutput narrationElementOutput) {
    }

    /** getX */
    public int m_252754_() {
        return x;
    }

    /** getY */
    public int m_252907_() {
        return y;
    }

    /** getMessage */
    public Component m_6035_() {
        return message;
    }

    /** setMessage */
    public void m_93666_(Component message) {
        this.message = message;
    }

    /** isHoveredOrFocused */
    public boolean m_198029_() {
        return isHovered || focused;
    }

    @Override
    public void m_93692_(boolean focused) {
        this.focused = focused;
    }

    /** mouseClicked: a left click on an active, visible widget plays the click sound and clicks it. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (f_93623_ && f_93624_ && button == 0 && isWithin(mouseX, mouseY)) {
            m_7435_(Minecraft.m_91087_().m_91106_());
            m_5716_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    /** onClick */
    public void m_5716_(double mouseX, double mouseY) {
    }

    /** playDownSound: the stand-in plays no sounds. */
    public void m_7435_(SoundManager soundManager) {
    }

    private boolean isWithin(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
