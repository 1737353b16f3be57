// Stand-in for Minecraft 1.20.4 (not the real class): targets whoever last hurt the mob, and may alert nearby mobs of its own class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.forCombat().ignoreLineOfSight();

    private boolean alertSameType;
    private int timestamp;
    private final Class<?>[] toIgnoreDamage;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    /** A new hit by an attacker the mob may attack, unless the attacker is of a class to ignore. */
    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        if (f_26135_.m_21213_() == timestamp || attacker == null) {
            return false;
        }
        for (Class<?> ignored : toIgnoreDamage) {
            if (ignored.isAssignableFrom(attacker.getClass())) {
                return false;
            }
        }
        return m_26150_(attacker, HURT_BY_TARGETING);
    }

    /** setAlertOthers: also alert nearby mobs of the same class, except those of the given classes. */
    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26135_.m_21188_());
        this.targetMob = f_26135_.m_5448_();
        this.timestamp = f_26135_.m_21213_();
        this.unseenMemoryTicks = 300;
        if (alertSameType) {
            alertOthers();
        }
        super.m_8056_();
    }

    /** Each mob of the mob's own class within the follow range (10 blocks up and down) that has no target is alerted. */
    protected void alertOthers() {
        double range = getFollowDistance();
        AABB area = AABB.m_82333_(f_26135_.m_20182_()).m_82377_(range, 10.0, range);
        for (Mob other : f_26135_.m_9236_().m_6443_(f_26135_.getClass(), area, EntitySelector.f_20408_)) {
            if (other == f_26135_ || other.m_5448_() != null || other.m_7307_(f_26135_.m_21188_())) {
                continue;
            }
            boolean ignored = false;
            for (Class<?> ignoredClass : toIgnoreAlert) {
                if (other.getClass() == ignoredClass) {
                    ignored = true;
                    break;
                }
            }
            if (!ignored) {
                m_5766_(other, f_26135_.m_21188_());
            }
        }
    }

    /** alertOther */
    protected void m_5766_(Mob mob, LivingEntity target) {
        mob.m_6710_(target);
    }
}
