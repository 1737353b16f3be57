// Stand-in for Minecraft 1.20.4 (not the real class): read access to blocks and block entities, and rays cast through them.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Reads blocks by position and casts a ray through the block grid one cell at a time, giving the
 * first shape hit or a miss at the ray's end.
 */
public interface BlockGetter {
    /** getBlockEntity */
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    @Nullable
    default BlockEntity getBlockEntity(BlockPos pos) {
        return m_7702_(pos);
    }

    /** getBlockState */
    BlockState m_8055_(BlockPos pos);

    default BlockState getBlockState(BlockPos pos) {
        return m_8055_(pos);
    }

    /** getFluidState: the fluid the block there holds (water in a waterlogged block). */
    default FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).getFluidState();
    }

    default FluidState getFluidState(BlockPos pos) {
        return m_6425_(pos);
    }

    /** clip: the first block shape the ray meets, walking the blocks along it; a miss at the end point if none. */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double dx = to.f_82479_ - from.f_82479_;
        double dy = to.f_82480_ - from.f_82480_;
        double dz = to.f_82481_ - from.f_82481_;
        if (dx != 0.0 || dy != 0.0 || dz != 0.0) {
            int x = (int) Math.floor(from.f_82479_);
            int y = (int) Math.floor(from.f_82480_);
            int z = (int) Math.floor(from.f_82481_);
            int stepX = (int) Math.signum(dx);
            int stepY = (int) Math.signum(dy);
            int stepZ = (int) Math.signum(dz);
            double deltaX = stepX == 0 ? Double.MAX_VALUE : stepX / dx;
            double deltaY = stepY == 0 ? Double.MAX_VALUE : stepY / dy;
            double deltaZ = stepZ == 0 ? Double.MAX_VALUE : stepZ / dz;
            double nextX = stepX > 0 ? (x + 1 - from.f_82479_) / dx : stepX < 0 ? (x - from.f_82479_) / dx : Double.MAX_VALUE;
            double nextY = stepY > 0 ? (y + 1 - from.f_82480_) / dy : stepY < 0 ? (y - from.f_82480_) / dy : Double.MAX_VALUE;
            double nextZ = stepZ > 0 ? (z + 1 - from.f_82481_) / dz : stepZ < 0 ? (z - from.f_82481_) / dz : Double.MAX_VALUE;
            while (true) {
                BlockPos pos = new BlockPos(x, y, z);
                // Only the block shape is tested here, while vanilla also lets the interaction
                // shape change the hit face and stretches the walked segment a tiny margin past
                // both ends.
                BlockHitResult hit = context.getBlockShape(m_8055_(pos), this, pos).clip(from, to, pos);
                if (hit != null) {
                    return hit;
                }
                if (nextX <= nextY && nextX <= nextZ) {
                    if (nextX > 1.0) {
                        break;
                    }
                    x += stepX;
                    nextX += deltaX;
                } else if (nextY <= nextZ) {
                    if (nextY > 1.0) {
                        break;
                    }
                    y += stepY;
                    nextY += deltaY;
                } else {
                    if (nextZ > 1.0) {
                        break;
                    }
                    z += stepZ;
                    nextZ += deltaZ;
                }
            }
        }
        double bx = -dx;
        double by = -dy;
        double bz = -dz;
        Direction back = Math.abs(bx) >= Math.abs(by) && Math.abs(bx) >= Math.abs(bz) ? (bx > 0 ? Direction.EAST : Direction.WEST)
                : Math.abs(by) >= Math.abs(bz) ? (by > 0 ? Direction.UP : Direction.DOWN) : (bz > 0 ? Direction.SOUTH : Direction.NORTH);
        return BlockHitResult.miss(to, back, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }
}
