// Stand-in for Minecraft 1.20.4 (not the real class): a kind of item, and what using it over time does.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Item {
    public Item(Properties properties) {
    }

    public ResourceLocation getRegistryName() {
        return BuiltInRegistries.ITEM.getKey(this);
    }

    /** getUseDuration: how many ticks the item can be used at a time (0: it is not used over time). */
    public int m_8105_(ItemStack stack) {
        return 0;
    }

    /** onUseTick: each tick while an entity uses the item. */
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int remainingUseTicks) {
    }

    /** releaseUsing: the user let go before the use time was up. */
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
    }

    /** Whether using the item only ends when the user lets go. */
    public boolean useOnRelease(ItemStack stack) {
        return false;
    }

    @Override
    public String toString() {
        return "Item{" + getRegistryName() + "}";
    }

    public static class Properties {
    }
}
