// Stand-in for Minecraft 1.20.4 (not the real class): a dropped item stack lying in the level (it does not move or merge in the stand-in).
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay;
    private int age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        this.item = stack;
    }

    /** getItem */
    public ItemStack m_32055_() {
        return item;
    }

    /** setDefaultPickUpDelay: players can pick it up after 10 ticks. */
    public void m_32060_() {
        this.pickupDelay = 10;
    }

    /** Counts down the pick-up delay; an empty stack or one lying for 5 minutes goes. */
    @Override
    public void m_8119_() {
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) {
            pickupDelay--;
        }
        if (++age >= 6000) {
            m_146870_();
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", pickupDelay);
        if (!item.m_41619_()) {
            tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.age = tag.m_128451_("Age");
        if (tag.m_128441_("PickupDelay")) {
            this.pickupDelay = tag.m_128451_("PickupDelay");
        }
        this.item = ItemStack.m_41712_(tag.m_128469_("Item"));
        if (item.m_41619_()) {
            m_146870_();
        }
    }
}
