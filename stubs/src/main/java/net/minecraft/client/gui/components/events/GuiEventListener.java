// Stand-in for Minecraft 1.20.4 (not the real class): a part of a screen that takes mouse clicks, keys and the focus.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    /** mouseClicked: whether the click was taken. */
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** keyPressed: whether the key was taken. */
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    /** charTyped: whether the character was taken. */
    default boolean m_5534_(char codePoint, int modifiers) {
        return false;
    }

    /** setFocused */
    void m_93692_(boolean focused);
}
