// Stand-in for Minecraft 1.20.4 (not the real class): write access to a level's blocks and entities.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelWriter {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    boolean m_7471_(BlockPos pos, boolean isMoving);

    boolean m_7967_(Entity entity);
}
