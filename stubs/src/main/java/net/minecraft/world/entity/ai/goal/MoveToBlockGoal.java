// Stand-in for Minecraft 1.20.4 (not the real class): every 10 to 20 seconds looks for the nearest fitting block around the mob and walks onto it.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.phys.Vec3;

public abstract class MoveToBlockGoal extends Goal {
    protected final PathfinderMob mob;
    public final double speedModifier;
    protected int nextStartTick;
    protected int tryTicks;
    private int maxStayTicks;
    protected BlockPos blockPos = BlockPos.f_121853_;
    private final int searchRange;
    private final int verticalSearchRange;

    public MoveToBlockGoal(PathfinderMob mob, double speedModifier, int searchRange, int verticalSearchRange) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.searchRange = searchRange;
        this.verticalSearchRange = verticalSearchRange;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if (nextStartTick > 0) {
            nextStartTick--;
            return false;
        }
        this.nextStartTick = 200 + mob.m_217043_().m_188503_(200);
        return findNearestBlock();
    }

    @Override
    public boolean m_8045_() {
        return tryTicks >= -maxStayTicks && tryTicks <= 1200 && m_6465_(mob.m_9236_(), blockPos);
    }

    @Override
    public void m_8056_() {
        moveMobToBlock();
        this.tryTicks = 0;
        this.maxStayTicks = mob.m_217043_().m_188503_(mob.m_217043_().m_188503_(1200) + 1200) + 1200;
    }

    protected void moveMobToBlock() {
        mob.m_21573_().m_26519_(blockPos.m_123341_() + 0.5, blockPos.m_123342_() + 1, blockPos.m_123343_() + 0.5, speedModifier);
    }

    /** acceptedDistance: how near the spot above the block counts as there. */
    public double m_8052_() {
        return 1.0;
    }

    /** Walks on (every 40 ticks again) until the spot above the block is within the accepted distance. */
    @Override
    public void m_8037_() {
        BlockPos above = blockPos.m_7494_();
        if (!Vec3.m_82512_(above).m_82509_(mob.m_20182_(), m_8052_())) {
            tryTicks++;
            if (tryTicks % 40 == 0) {
                moveMobToBlock();
            }
        } else {
            tryTicks--;
        }
    }

    /** The nearest valid block within the search box (by layers outward), inside the mob's restriction. */
    protected boolean findNearestBlock() {
        BlockPos origin = mob.m_20183_();
        for (int dy = 0; dy <= verticalSearchRange; dy = dy > 0 ? -dy : 1 - dy) {
            for (int ring = 0; ring <= searchRange; ring++) {
                for (int dx = -ring; dx <= ring; dx++) {
                    for (int dz = -ring; dz <= ring; dz++) {
                        if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) {
                            continue;
                        }
                        BlockPos pos = origin.m_7918_(dx, dy - 1, dz);
                        if (mob.isWithinRestriction(pos) && m_6465_(mob.m_9236_(), pos)) {
                            this.blockPos = pos;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** isValidTarget */
    protected abstract boolean m_6465_(LevelReader level, BlockPos pos);
}
