// Stand-in for Minecraft 1.20.4 (not the real class): the crossbow: charged over 25 ticks, it loads an arrow, then shoots it.
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CrossbowItem extends ProjectileWeaponItem {
    private static final String TAG_CHARGED = "Charged";
    private static final String TAG_CHARGED_PROJECTILES = "ChargedProjectiles";
    private static final int CHARGE_DURATION = 25;

    public CrossbowItem(Properties properties) {
        super(properties);
    }

    @Override
    public Predicate<ItemStack> m_6437_() {
        return ARROW_ONLY;
    }

    public static boolean isCharged(ItemStack crossbow) {
        CompoundTag tag = crossbow.m_41783_();
        return tag != null && tag.m_128471_(TAG_CHARGED);
    }

    /** setCharged */
    public static void m_40884_(ItemStack crossbow, boolean charged) {
        crossbow.m_41784_().m_128379_(TAG_CHARGED, charged);
    }

    /** getChargeDuration: 25 ticks (the stand-in has no Quick Charge enchantment). */
    public static int m_40939_(ItemStack crossbow) {
        return CHARGE_DURATION;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return m_40939_(stack) + 3;
    }

    @Override
    public boolean useOnRelease(ItemStack stack) {
        return stack.m_150930_(this);
    }

    /** Let go after a full charge: loads one of the user's arrows (the user's getProjectile) and is charged. */
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
        int used = m_8105_(stack) - timeLeft;
        if (used >= m_40939_(stack) && !isCharged(stack) && loadProjectile(user, stack)) {
            m_40884_(stack, true);
        }
    }

    private static boolean loadProjectile(LivingEntity user, ItemStack crossbow) {
        ItemStack ammo = user.m_6298_(crossbow);
        if (ammo.m_41619_()) {
            return false;
        }
        ListTag projectiles = crossbow.m_41784_().m_128437_(TAG_CHARGED_PROJECTILES, Tag.TAG_COMPOUND);
        projectiles.add(ammo.m_41620_(1).m_41739_(new CompoundTag()));
        crossbow.m_41784_().m_128365_(TAG_CHARGED_PROJECTILES, projectiles);
        return true;
    }

    /**
     * performShooting: shoots each loaded projectile (spread -10/+10 degrees after the first) and empties the crossbow.
     * A crossbow mob aims each at its target itself; anyone else shoots where it looks.
     */
    public static void m_40887_(Level level, LivingEntity shooter, InteractionHand hand, ItemStack crossbow, float velocity, float inaccuracy) {
        CompoundTag tag = crossbow.m_41783_();
        if (tag == null) {
            return;
        }
        ListTag projectiles = tag.m_128437_(TAG_CHARGED_PROJECTILES, Tag.TAG_COMPOUND);
        for (int i = 0; i < projectiles.size(); i++) {
            float angle = i == 0 ? 0.0F : i % 2 == 1 ? -10.0F : 10.0F;
            AbstractArrow arrow = new Arrow(level, shooter);
            if (shooter instanceof CrossbowAttackMob mob) {
                mob.m_5811_(mob.m_5448_(), crossbow, arrow, angle);
            } else {
                Vec3 look = Vec3.directionFromRotation(shooter.m_146909_(), shooter.m_146908_() + angle);
                arrow.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, velocity, inaccuracy);
            }
            level.m_7967_(arrow);
        }
        tag.m_128473_(TAG_CHARGED_PROJECTILES);
    }
}
