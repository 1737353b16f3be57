// Stand-in for Minecraft 1.20.4 (not the real class): write access to one stack (e.g. the stack carried by the mouse in a menu).
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    /** set: true when the stack was taken. */
    boolean m_142104_(ItemStack stack);
}
