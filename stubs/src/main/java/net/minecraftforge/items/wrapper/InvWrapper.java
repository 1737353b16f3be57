// Stand-in for Forge 49 (not the real class): the slots of a vanilla Container seen as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class InvWrapper implements IItemHandlerModifiable {
    private final Container inv;

    public InvWrapper(Container inv) {
        this.inv = inv;
    }

    public Container getInv() {
        return inv;
    }

    @Override
    public int getSlots() {
        return inv.m_6643_();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inv.m_8020_(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !inv.m_7013_(slot, stack)) {
            return stack;
        }
        ItemStack inSlot = inv.m_8020_(slot);
        if (!inSlot.m_41619_() && !(ItemStack.m_150942_(inSlot, stack) && inSlot.areCapsCompatible(stack))) {
            return stack;
        }
        int room = Math.min(getSlotLimit(slot), stack.m_41741_()) - inSlot.m_41613_();
        int moved = Math.min(room, stack.m_41613_());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            ItemStack placed = stack.m_41777_();
            placed.m_41764_(inSlot.m_41613_() + moved);
            inv.m_6836_(slot, placed);
            inv.m_6596_();
        }
        if (moved == stack.m_41613_()) {
            return ItemStack.f_41583_;
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - moved);
        return rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack inSlot = inv.m_8020_(slot);
        if (amount <= 0 || inSlot.m_41619_()) {
            return ItemStack.f_41583_;
        }
        int taken = Math.min(amount, inSlot.m_41613_());
        if (simulate) {
            ItemStack copy = inSlot.m_41777_();
            copy.m_41764_(taken);
            return copy;
        }
        ItemStack removed = inv.m_7407_(slot, taken);
        inv.m_6596_();
        return removed;
    }

    @Override
    public int getSlotLimit(int slot) {
        return inv.m_6893_();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return inv.m_7013_(slot, stack);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        inv.m_6836_(slot, stack);
    }
}
