// Stand-in for Minecraft 1.20.4 (not the real class): write access to a level's blocks and entities.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelWriter {
    /** Sets the block; flags: 1 neighbours hear of it, 2 clients are sent it, 16 neighbours keep their shapes, 64 it is being moved. */
    boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft);

    /** setBlock */
    default boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    /** removeBlock */
    boolean m_7471_(BlockPos pos, boolean isMoving);

    /** destroyBlock: breaks the block (dropping it if asked) and leaves air. */
    default boolean m_46961_(BlockPos pos, boolean dropBlock) {
        return destroyBlock(pos, dropBlock, null);
    }

    default boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity) {
        return destroyBlock(pos, dropBlock, entity, 512);
    }

    boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft);

    /** addFreshEntity */
    boolean m_7967_(Entity entity);
}
