// Stand-in for Minecraft 1.20.4 (not the real class): read and write access to a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;

public interface LevelAccessor extends LevelReader, LevelWriter {
    void m_6289_(BlockPos pos, Block block);
}
