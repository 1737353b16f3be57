// Stand-in for Minecraft 1.20.4 (not the real class): an explosion in a level: it hurts and pushes the entities near it and blows up the blocks it is strong enough for.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    @Nullable
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final boolean fire;
    private final BlockInteraction blockInteraction;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction blockInteraction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.blockInteraction = blockInteraction;
    }

    /**
     * Finds the blocks to blow up and hurts the entities. As in the game, the blast loses 0.75 of its strength per block it
     * travels and a block gives way if what is left beats (resistance + 0.3) * 0.3; the stand-in's blast is a plain sphere
     * of the explosion's mean strength (no randomness, no shelter behind other blocks, every entity fully exposed).
     */
    @Nullable
    public Entity getDirectSourceEntity() {
        return source;
    }

    public void explode() {
        if (blockInteraction != BlockInteraction.KEEP) {
            for (Map.Entry<BlockPos, BlockState> entry : level.blockStates()) {
                BlockPos pos = entry.getKey();
                double distance = Math.sqrt(pos.distToLowCornerSqr(x - 0.5, y - 0.5, z - 0.5));
                double strength = radius - 0.75 * distance;
                if (strength > 0.0 && strength > (entry.getValue().getExplosionResistance(level, pos, this) + 0.3F) * 0.3F) {
                    toBlow.add(pos);
                }
            }
        }
        double reach = radius * 2.0;
        AABB area = new AABB(x - reach - 1.0, y - reach - 1.0, z - reach - 1.0, x + reach + 1.0, y + reach + 1.0, z + reach + 1.0);
        // Every entity in the box but the source is hit; Minecraft skips entities that ignore
        // explosions.
        for (Entity entity : level.m_6249_(source, area, entity -> true)) {
            double distance = Math.sqrt(entity.m_20275_(x, y, z)) / reach;
            if (distance > 1.0) {
                continue;
            }
            Vec3 push = new Vec3(entity.m_20185_() - x, entity.m_20188_() - y, entity.m_20189_() - z);
            double length = Math.sqrt(push.f_82479_ * push.f_82479_ + push.f_82480_ * push.f_82480_ + push.f_82481_ * push.f_82481_);
            if (length == 0.0) {
                continue;
            }
            double impact = 1.0 - distance;
            entity.m_6469_(level.m_269111_().explosion(this), (float) (int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            entity.m_20256_(entity.m_20184_().m_82549_(push.m_82490_(impact / length)));
        }
    }

    /** Blows up the blocks found (each one still there hears of it through onBlockExploded). Fire is not lit. */
    public void finalizeExplosion(boolean spawnParticles) {
        // spawnParticles is ignored; Minecraft plays the sound and shows particles here.
        for (BlockPos pos : toBlow) {
            BlockState state = level.m_8055_(pos);
            if (!state.m_60795_()) {
                state.onBlockExploded(level, pos, this);
            }
        }
    }

    public enum BlockInteraction {
        KEEP,
        DESTROY,
        DESTROY_WITH_DECAY,
        TRIGGER_BLOCK
    }
}
