// Stand-in for Forge 49 (not the real class): a menu slot over one slot of an item handler instead of a container.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
        super(new SimpleContainer(0), index, x, y);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return !stack.m_41619_() && itemHandler.isItemValid(index, stack);
    }

    @Override
    public ItemStack m_7993_() {
        return itemHandler.getStackInSlot(index);
    }

    @Override
    public void m_5852_(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
        m_6654_();
    }

    @Override
    public int m_6641_() {
        return itemHandler.getSlotLimit(index);
    }

    @Override
    public int m_5866_(ItemStack stack) {
        return Math.min(m_6641_(), stack.m_41741_());
    }

    @Override
    public boolean m_8010_(Player player) {
        return !itemHandler.extractItem(index, 1, true).m_41619_();
    }

    @Override
    public ItemStack m_6201_(int amount) {
        return itemHandler.extractItem(index, amount, false);
    }
}
