// Stand-in for Minecraft 1.20.4 (not the real class): now and then (2% a tick) looks for a while at the nearest entity of a kind (or the target).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final float lookDistance;
    protected final float probability;
    private final TargetingConditions lookAtContext;
    @Nullable
    protected Entity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this(mob, lookAtType, lookDistance, 0.02F);
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.probability = probability;
        // The game keeps forNonCombat's line-of-sight check here; this stub drops it, so a mob may
        // look at an entity behind a wall.
        this.lookAtContext = TargetingConditions.forNonCombat().range(lookDistance).ignoreLineOfSight();
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188501_() >= probability) {
            return false;
        }
        // This stub settles on the target at once, while the game then replaces it with the
        // nearest entity of the kind.
        if (mob.m_5448_() != null) {
            this.lookAt = mob.m_5448_();
            return true;
        }
        List<? extends LivingEntity> candidates = mob.m_9236_().m_6443_(lookAtType, mob.m_20191_().m_82377_(lookDistance, 3.0, lookDistance),
                entity -> entity != mob.m_20202_() && lookAtContext.test(mob, entity));
        LivingEntity nearest = null;
        for (LivingEntity candidate : candidates) {
            if (nearest == null || mob.m_20280_(candidate) < mob.m_20280_(nearest)) {
                nearest = candidate;
            }
        }
        this.lookAt = nearest;
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        return lookAt != null && lookAt.m_6084_() && mob.m_20280_(lookAt) <= (double) (lookDistance * lookDistance) && lookTime > 0;
    }

    @Override
    public void m_8056_() {
        this.lookTime = 40 + mob.m_217043_().m_188503_(40);
    }

    @Override
    public void m_8041_() {
        this.lookAt = null;
    }

    @Override
    public void m_8037_() {
        if (lookAt != null && lookAt.m_6084_()) {
            mob.m_21563_().setLookAt(lookAt.m_20185_(), lookAt.m_20188_(), lookAt.m_20189_());
            lookTime--;
        }
    }
}
