// Stand-in for Minecraft 1.20.4 (not the real class): a container that is only a list of stacks (the client's copy of a chest, empty item-handler slots).
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) {
        this.items = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack taken = ContainerHelper.m_18969_(items, slot, amount);
        if (!taken.m_41619_()) {
            m_6596_();
        }
        return taken;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) {
            stack.m_41764_(m_6893_());
        }
        m_6596_();
    }

    /** setChanged: nothing listens to a simple container here. */
    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        for (int i = 0; i < items.size(); i++) {
            items.set(i, ItemStack.f_41583_);
        }
        m_6596_();
    }
}
