// Stand-in for Minecraft 1.20.4 (not the real class): a block position in a level, with its state and block entity read on demand.
package net.minecraft.world.level.block.state.pattern;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class BlockInWorld {
    private final LevelReader level;
    private final BlockPos pos;
    private final boolean loadChunks;
    @Nullable
    private BlockState state;

    public BlockInWorld(LevelReader level, BlockPos pos, boolean loadChunks) {
        this.level = level;
        this.pos = pos;
        this.loadChunks = loadChunks;
    }

    @Nullable
    public BlockState m_61168_() {
        if (state == null && (loadChunks || level.m_46749_(pos))) {
            state = level.m_8055_(pos);
        }
        return state;
    }
}
