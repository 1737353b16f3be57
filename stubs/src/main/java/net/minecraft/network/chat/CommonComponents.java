// Stand-in for Minecraft 1.20.4 (not the real class): components used in many places.
package net.minecraft.network.chat;

public class CommonComponents {
    /** EMPTY */
    public static final Component f_237098_ = Component.m_237113_("");
}
