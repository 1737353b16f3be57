// Stand-in for Minecraft 1.20.4 (not the real class): a weapon that shoots ammunition (bow, crossbow).
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public abstract class ProjectileWeaponItem extends Item {
    /** The stand-in's only arrow is the plain arrow. */
    public static final Predicate<ItemStack> ARROW_ONLY = stack -> stack.m_150930_(Items.f_42412_);

    public ProjectileWeaponItem(Properties properties) {
        super(properties);
    }

    /** getSupportedHeldProjectiles: the ammunition it takes from the hands (by default all it takes). */
    public Predicate<ItemStack> m_6442_() {
        return m_6437_();
    }

    /** getAllSupportedProjectiles */
    public abstract Predicate<ItemStack> m_6437_();

    /** getHeldProjectile: the off-hand item if it fits, else the main-hand one, else EMPTY. */
    public static ItemStack m_43010_(LivingEntity entity, Predicate<ItemStack> isAmmo) {
        if (isAmmo.test(entity.m_21120_(InteractionHand.OFF_HAND))) {
            return entity.m_21120_(InteractionHand.OFF_HAND);
        }
        return isAmmo.test(entity.m_21120_(InteractionHand.MAIN_HAND)) ? entity.m_21120_(InteractionHand.MAIN_HAND) : ItemStack.f_41583_;
    }
}
