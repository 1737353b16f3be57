// Stand-in for Minecraft 1.20.4 (not the real class): one slot of a menu, looking at one index of a container.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int slot;

    /** x and y place the slot on the screen; the stand-in draws nothing. */
    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    /** mayPlace: whether the stack may be put in (any stack, unless a subclass says otherwise). */
    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    /** mayPickup */
    public boolean m_8010_(Player player) {
        return true;
    }

    /** allowModification: the player may take from and put into the slot. */
    public boolean m_150651_(Player player) {
        return m_8010_(player) && m_5857_(m_7993_());
    }

    /** getItem */
    public ItemStack m_7993_() {
        return container.m_8020_(slot);
    }

    /** hasItem */
    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    /** set */
    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    /** setChanged */
    public void m_6654_() {
        container.m_6596_();
    }

    /** getMaxStackSize: the container's limit. */
    public int m_6641_() {
        return container.m_6893_();
    }

    /** getMaxStackSize(ItemStack): the slot's limit for this stack. */
    public int m_5866_(ItemStack stack) {
        return Math.min(m_6641_(), stack.m_41741_());
    }

    /** remove: takes up to amount out of the container. */
    public ItemStack m_6201_(int amount) {
        return container.m_7407_(slot, amount);
    }

    /** onTake: the player took the stack out. */
    public void m_142406_(Player player, ItemStack stack) {
        m_6654_();
    }

    /** Puts up to amount of the stack in (onto the same item, or into the empty slot) and gives back what is left of it. */
    public ItemStack safeInsert(ItemStack stack, int amount) {
        if (stack.m_41619_() || !m_5857_(stack)) {
            return stack;
        }
        ItemStack there = m_7993_();
        int moved = Math.min(Math.min(amount, stack.m_41613_()), m_5866_(stack) - there.m_41613_());
        if (moved <= 0) {
            return stack;
        }
        if (there.m_41619_()) {
            m_5852_(stack.m_41620_(moved));
        } else if (ItemStack.m_150942_(there, stack)) {
            stack.m_41774_(moved);
            there.m_41769_(moved);
            m_5852_(there);
        }
        return stack;
    }

    /** Takes count items (at most maxTotal) out, if the player may. */
    public Optional<ItemStack> tryRemove(int count, int maxTotal, Player player) {
        if (!m_8010_(player)) {
            return Optional.empty();
        }
        if (!m_150651_(player) && count < m_7993_().m_41613_()) {
            return Optional.empty();
        }
        ItemStack taken = m_6201_(Math.min(count, maxTotal));
        if (taken.m_41619_()) {
            return Optional.empty();
        }
        if (m_7993_().m_41619_()) {
            m_5852_(ItemStack.f_41583_);
        }
        return Optional.of(taken);
    }
}
