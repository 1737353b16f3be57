// Stand-in for Minecraft 1.20.4 (not the real class): a numbered row of item stacks (block entity inventories, the player's inventory).
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container extends Clearable {
    /** getContainerSize */
    int m_6643_();

    /** isEmpty */
    boolean m_7983_();

    /** getItem */
    ItemStack m_8020_(int slot);

    /** removeItem: takes up to amount off the stack in the slot. */
    ItemStack m_7407_(int slot, int amount);

    /** setItem */
    void m_6836_(int slot, ItemStack stack);

    /** getMaxStackSize: the most items one slot holds. */
    default int m_6893_() {
        return 64;
    }

    /** setChanged */
    void m_6596_();

    /** stillValid: whether the player may still use the container. */
    boolean m_6542_(Player player);

    /** startOpen: a player opened a menu on the container. */
    default void m_5856_(Player player) {
    }

    /** stopOpen: a player closed a menu on the container. */
    default void m_5785_(Player player) {
    }
}
