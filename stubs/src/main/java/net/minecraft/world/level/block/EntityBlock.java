// Stand-in for Minecraft 1.20.4 (not the real class): a block that holds a block entity, and the ticker that runs it.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public interface EntityBlock {
    /** newBlockEntity */
    @Nullable
    BlockEntity m_142194_(BlockPos pos, BlockState state);

    @Nullable
    default BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return m_142194_(pos, state);
    }

    /** getTicker: what runs the block entity each tick (none by default). */
    @Nullable
    default <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return getTicker(level, state, type);
    }

    @Nullable
    default <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return null;
    }
}
