// Stand-in for Forge 49 (not the real class): slots of items that other things can insert into and extract from.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    /** Puts as much of the stack as fits into the slot; returns what is left (EMPTY when all of it went in). */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** Takes up to amount out of the slot; returns what was (or would be) taken. */
    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, ItemStack stack);
}
