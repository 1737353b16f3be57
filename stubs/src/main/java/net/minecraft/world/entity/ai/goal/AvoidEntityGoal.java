// Stand-in for Minecraft 1.20.4 (not the real class): runs away from the nearest entity of a kind within a distance; faster when it is within 7 blocks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob mob;
    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;
    @Nullable
    protected T toAvoid;
    protected final float maxDist;
    @Nullable
    protected Path path;
    protected final Class<T> avoidClass;
    private final TargetingConditions avoidEntityTargeting;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        // Ignoring line of sight is a stub difference, since the game's avoid goal only flees from
        // an entity it can see.
        this.avoidEntityTargeting = TargetingConditions.forCombat().range(maxDist).ignoreLineOfSight();
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        this.toAvoid = null;
        for (T candidate : mob.m_9236_().m_6443_(avoidClass, mob.m_20191_().m_82377_(maxDist, 3.0, maxDist), entity -> avoidEntityTargeting.test(mob, entity))) {
            if (toAvoid == null || mob.m_20280_(candidate) < mob.m_20280_(toAvoid)) {
                this.toAvoid = candidate;
            }
        }
        if (toAvoid == null) {
            return false;
        }
        Vec3 pos = RandomPos.getPosAway(mob, 16, toAvoid.m_20182_());
        if (pos == null || toAvoid.m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_) < toAvoid.m_20280_(mob)) {
            return false;
        }
        this.path = mob.m_21573_().createPath(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        return path != null;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().moveTo(path, walkSpeedModifier);
    }

    @Override
    public void m_8041_() {
        this.toAvoid = null;
    }

    @Override
    public void m_8037_() {
        if (toAvoid != null) {
            mob.m_21573_().setSpeedModifier(mob.m_20280_(toAvoid) < 49.0 ? sprintSpeedModifier : walkSpeedModifier);
        }
    }
}
