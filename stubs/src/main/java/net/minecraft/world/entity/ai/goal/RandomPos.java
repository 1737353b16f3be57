// Stand-in for Minecraft 1.20.4 (not the real class; the game spreads this over DefaultRandomPos/LandRandomPos/RandomPos): random places for a mob to walk to, on its own height (the stand-in's levels are flat: no climbing or falling).
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

final class RandomPos {
    private static final int TRIES = 10;

    private RandomPos() {
    }

    /** A random spot up to range blocks away in x and z, inside the mob's restriction if it has one. */
    @Nullable
    static Vec3 getPos(PathfinderMob mob, int range) {
        return pick(mob, range, null);
    }

    /** A random spot up to range blocks away, on the side of the mob facing away from the point. */
    @Nullable
    static Vec3 getPosAway(PathfinderMob mob, int range, Vec3 awayFrom) {
        return pick(mob, range, mob.m_20182_().m_82546_(awayFrom));
    }

    /** A spot up to range blocks toward the point (the point itself when nearer). */
    static Vec3 getPosTowards(PathfinderMob mob, int range, Vec3 towards) {
        Vec3 offset = new Vec3(towards.f_82479_ - mob.m_20185_(), 0.0, towards.f_82481_ - mob.m_20189_());
        if (offset.m_82553_() > range) {
            offset = offset.m_82541_().m_82490_(range);
        }
        return mob.m_20182_().m_82549_(offset);
    }

    @Nullable
    private static Vec3 pick(PathfinderMob mob, int range, @Nullable Vec3 direction) {
        RandomSource random = mob.m_217043_();
        for (int i = 0; i < TRIES; i++) {
            double dx = random.m_188503_(2 * range + 1) - range;
            double dz = random.m_188503_(2 * range + 1) - range;
            if (direction != null && dx * direction.f_82479_ + dz * direction.f_82481_ <= 0.0) {
                continue;
            }
            Vec3 pos = new Vec3(mob.m_20185_() + dx, mob.m_20186_(), mob.m_20189_() + dz);
            if (mob.hasRestriction() && !mob.isWithinRestriction(BlockPos.m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_))) {
                continue;
            }
            return pos;
        }
        return null;
    }
}
