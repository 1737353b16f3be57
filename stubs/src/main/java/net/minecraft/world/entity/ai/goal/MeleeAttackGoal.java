// Stand-in for Minecraft 1.20.4 (not the real class): walks to the target and hits it when in reach, once every 20 ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.pathfinder.Path;

/**
 * Walks the mob to its target and hits it when in reach, at most once per 20 ticks.
 */
public class MeleeAttackGoal extends Goal {
    private static final int ATTACK_INTERVAL = 20;
    private static final long CAN_USE_INTERVAL = 20L;

    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private Path path;
    private int ticksUntilNextPathRecalculation;
    private int ticksUntilNextAttack;
    private long lastCanUseCheck = -CAN_USE_INTERVAL;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /** Checked at most once a second: a living target the mob can walk to. */
    @Override
    public boolean m_8036_() {
        long gameTime = mob.m_9236_().m_46467_();
        if (gameTime - lastCanUseCheck < CAN_USE_INTERVAL) {
            return false;
        }
        this.lastCanUseCheck = gameTime;
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        this.path = mob.m_21573_().createPath(target);
        return path != null || mob.isWithinMeleeAttackRange(target);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_() || target.m_5833_()) {
            return false;
        }
        if (!followingTargetEvenIfNotSeen) {
            return !mob.m_21573_().m_26571_();
        }
        return mob.isWithinRestriction(target.m_20183_());
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().moveTo(path, speedModifier);
        mob.m_21561_(true);
        this.ticksUntilNextPathRecalculation = 0;
        this.ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        LivingEntity target = mob.m_5448_();
        if (target != null && (!target.m_6084_() || target.m_5833_())) {
            mob.m_6710_(null);
        }
        mob.m_21561_(false);
        mob.m_21573_().m_26573_();
    }

    /** Looks at the target, walks to where it is now (every 4 to 11 ticks, or when the way is done), and hits it when in reach. */
    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) {
            return;
        }
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        ticksUntilNextPathRecalculation = Math.max(ticksUntilNextPathRecalculation - 1, 0);
        if ((followingTargetEvenIfNotSeen || mob.m_21574_().m_148306_(target))
                && (ticksUntilNextPathRecalculation == 0 || mob.m_21573_().m_26571_())) {
            // This stub always waits 4 to 10 ticks, while the game adds 5 or 10 more for a far
            // target and 15 when the move fails.
            this.ticksUntilNextPathRecalculation = 4 + mob.m_217043_().m_188503_(7);
            mob.m_21573_().m_5624_(target, speedModifier);
        }
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        checkAndPerformAttack(target);
    }

    protected void checkAndPerformAttack(LivingEntity target) {
        if (mob.isWithinMeleeAttackRange(target) && ticksUntilNextAttack <= 0 && mob.m_21574_().m_148306_(target)) {
            this.ticksUntilNextAttack = ATTACK_INTERVAL;
            // This stub does not swing the arm, while the game swings the main hand before the
            // hit.
            mob.m_7327_(target);
        }
    }
}
