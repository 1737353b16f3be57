// Stand-in for Minecraft 1.20.4 (not the real class): a tick of one block or fluid type planned at a game time.
package net.minecraft.world.level.ticks;

import net.minecraft.core.BlockPos;

public record ScheduledTick<T>(T type, BlockPos pos, long triggerTick) {
}
