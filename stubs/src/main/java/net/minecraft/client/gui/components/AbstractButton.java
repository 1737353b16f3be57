// Stand-in for Minecraft 1.20.4 (not the real class): a widget that is pressed by a click or by Enter/Space while focused.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** onPress */
    public abstract void m_5691_();

    /** renderWidget: the stand-in draws nothing. */
    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        m_5691_();
    }

    /** keyPressed: Enter, Space or keypad Enter press an active, visible button. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (f_93623_ && f_93624_ && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
            m_7435_(Minecraft.m_91087_().m_91106_());
            m_5691_();
            return true;
        }
        return false;
    }
}
