// Stand-in for Minecraft 1.20.4 (not the real class): key events from the window: an open screen takes them, else they press or release the key mappings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** keyPress(window, key, scanCode, action, modifiers): action 1 press, 0 release, 2 repeat. */
    public void m_90893_(long window, int key, int scanCode, int action, int modifiers) {
        InputConstants.Key input = InputConstants.m_84827_(key, scanCode);
        if (minecraft.f_91080_ != null) {
            if (action != 0) {
                minecraft.f_91080_.m_7933_(key, scanCode, modifiers);
            }
            return;
        }
        if (action == 0) {
            KeyMapping.m_90837_(input, false);
        } else {
            KeyMapping.m_90837_(input, true);
            KeyMapping.m_90835_(input);
        }
    }
}
