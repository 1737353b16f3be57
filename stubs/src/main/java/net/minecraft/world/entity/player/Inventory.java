// Stand-in for Minecraft 1.20.4 (not the real class): a player's inventory: 36 main slots (0-8 the hotbar), 4 armor slots and the off hand.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /** items */
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    /** armor */
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    /** offhand */
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    /** selected: the hotbar slot in the main hand. */
    public int f_35977_;
    /** player */
    public final Player f_35978_;
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /** getSelected: the stack in the main hand. */
    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    /**
     * add: puts as much of the stack as fits onto stacks of the same item (the main hand, the off hand, then the main
     * slots in order) and then into empty main slots; the stack keeps what is left. Whether any of it went in.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.m_41613_();
        int max = Math.min(stack.m_41741_(), m_6893_());
        if (max > 1) {
            mergeInto(m_36056_(), stack, max);
            mergeInto(f_35976_.get(0), stack, max);
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                mergeInto(f_35974_.get(i), stack, max);
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41620_(Math.min(stack.m_41613_(), max)));
            }
        }
        m_6596_();
        return stack.m_41613_() < before;
    }

    private static void mergeInto(ItemStack there, ItemStack stack, int max) {
        if (!there.m_41619_() && ItemStack.m_150942_(there, stack) && there.m_41613_() < max) {
            int moved = Math.min(stack.m_41613_(), max - there.m_41613_());
            there.m_41769_(moved);
            stack.m_41774_(moved);
        }
    }

    /** Each tick every stack is told where it is (Item.inventoryTick), with whether it is the selected one. */
    public void tick() {
        for (NonNullList<ItemStack> compartment : compartments) {
            for (int i = 0; i < compartment.size(); i++) {
                compartment.get(i).m_41666_(f_35978_.m_9236_(), f_35978_, i, f_35977_ == i);
            }
        }
    }

    @Override
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    @Override
    public boolean m_7983_() {
        for (NonNullList<ItemStack> compartment : compartments) {
            for (ItemStack stack : compartment) {
                if (!stack.m_41619_()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Slots 0-35 are the main slots, 36-39 the armor (feet first), 40 the off hand. */
    @Override
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) {
                return slot >= 0 ? compartment.get(slot) : ItemStack.f_41583_;
            }
            slot -= compartment.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = m_8020_(slot);
        return stack.m_41619_() || amount <= 0 ? ItemStack.f_41583_ : stack.m_41620_(amount);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) {
                if (slot >= 0) {
                    compartment.set(slot, stack);
                }
                return;
            }
            slot -= compartment.size();
        }
    }

    /** setChanged: nothing to tell; the inventory is saved with its player. */
    @Override
    public void m_6596_() {
    }

    /** stillValid: the player is in the level and within 8 blocks. */
    @Override
    public boolean m_6542_(Player player) {
        return !f_35978_.m_213877_() && f_35978_.m_20280_(player) <= 64.0;
    }

    @Override
    public void m_6211_() {
        for (NonNullList<ItemStack> compartment : compartments) {
            for (int i = 0; i < compartment.size(); i++) {
                compartment.set(i, ItemStack.f_41583_);
            }
        }
    }
}
