// Stand-in for Minecraft 1.20.4 (not the real class): read and write access to a level, with its scheduled ticks and game events.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;

public interface LevelAccessor extends LevelReader, LevelWriter {
    /** blockUpdated: the neighbours hear that the block changed. */
    void m_6289_(BlockPos pos, Block block);

    /** scheduleTick: the block's tick runs after the delay (in game ticks). */
    void m_186460_(BlockPos pos, Block block, int delay);

    /** scheduleTick: the fluid's tick runs after the delay. */
    void m_186469_(BlockPos pos, Fluid fluid, int delay);

    /** gameEvent: heard by vibration listeners, which the stand-in does not have. */
    default void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos) {
    }
}
