// Stand-in for Minecraft 1.20.4 (not the real class): the bow: drawn over time; the draw gives the shot's power.
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.world.entity.projectile.AbstractArrow;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Properties properties) {
        super(properties);
    }

    /** getPowerForTime: rises from 0 to 1 over the first 20 ticks of drawing. */
    public static float m_40661_(int ticks) {
        float seconds = ticks / 20.0F;
        float power = (seconds * seconds + seconds * 2.0F) / 3.0F;
        return Math.min(power, 1.0F);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public Predicate<ItemStack> m_6437_() {
        return ARROW_ONLY;
    }

    /** Forge: lets a bow change the arrow it shoots (a plain bow keeps it). */
    public AbstractArrow customArrow(AbstractArrow arrow) {
        return arrow;
    }
}
