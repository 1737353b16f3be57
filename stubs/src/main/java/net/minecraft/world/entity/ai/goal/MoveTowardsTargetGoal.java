// Stand-in for Minecraft 1.20.4 (not the real class): walks toward the target while it is within a distance.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class MoveTowardsTargetGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private final float within;
    @Nullable
    private LivingEntity target;
    private Vec3 wanted;

    public MoveTowardsTargetGoal(PathfinderMob mob, double speedModifier, float within) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.within = within;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        this.target = mob.m_5448_();
        if (target == null || target.m_20280_(mob) > (double) (within * within)) {
            return false;
        }
        // The game picks a random spot roughly toward the target and does not start when it finds
        // none; this stub's spot is never null.
        this.wanted = RandomPos.getPosTowards(mob, 16, target.m_20182_());
        return true;
    }

    @Override
    public boolean m_8045_() {
        return target != null && !mob.m_21573_().m_26571_() && target.m_6084_() && target.m_20280_(mob) < (double) (within * within);
    }

    @Override
    public void m_8041_() {
        this.target = null;
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(wanted.f_82479_, wanted.f_82480_, wanted.f_82481_, speedModifier);
    }
}
