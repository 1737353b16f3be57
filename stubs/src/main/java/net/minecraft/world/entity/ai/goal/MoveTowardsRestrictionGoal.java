// Stand-in for Minecraft 1.20.4 (not the real class): walks back toward the home (restriction) centre when outside its radius.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class MoveTowardsRestrictionGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private Vec3 wanted;

    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (mob.isWithinRestriction()) {
            return false;
        }
        // The game picks a random spot roughly toward the centre and does not start when it finds
        // none; this stub always starts.
        this.wanted = RandomPos.getPosTowards(mob, 16, Vec3.atBottomCenterOf(mob.m_21534_()));
        return true;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(wanted.f_82479_, wanted.f_82480_, wanted.f_82481_, speedModifier);
    }
}
