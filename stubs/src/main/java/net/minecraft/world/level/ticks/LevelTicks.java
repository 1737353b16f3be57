// Stand-in for Minecraft 1.20.4 (not the real class): the ticks scheduled in a level, run when their game time comes.
package net.minecraft.world.level.ticks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class LevelTicks<T> {
    private final List<ScheduledTick<T>> ticks = new ArrayList<>();

    /** Plans the tick, unless one of the same type is already planned at the position. */
    public void schedule(ScheduledTick<T> tick) {
        if (!hasScheduledTick(tick.pos(), tick.type())) {
            ticks.add(tick);
        }
    }

    public boolean hasScheduledTick(BlockPos pos, T type) {
        return ticks.stream().anyMatch(t -> t.pos().equals(pos) && t.type() == type);
    }

    /** Runs (in planned order) the ticks whose time has come; those planned meanwhile wait for a later call. */
    public void tick(long gameTime, BiConsumer<BlockPos, T> ticker) {
        List<ScheduledTick<T>> due = new ArrayList<>();
        for (ScheduledTick<T> tick : ticks) {
            if (tick.triggerTick() <= gameTime) {
                due.add(tick);
            }
        }
        ticks.removeAll(due);
        due.sort(Comparator.comparingLong(ScheduledTick::triggerTick));
        for (ScheduledTick<T> tick : due) {
            ticker.accept(tick.pos(), tick.type());
        }
    }

    public void m_193242_(BoundingBox box, Vec3i offset) {
        List<ScheduledTick<T>> copies = new ArrayList<>();
        for (ScheduledTick<T> tick : ticks) {
            if (box.m_71051_(tick.pos())) {
                copies.add(new ScheduledTick<>(tick.type(), tick.pos().m_121955_(offset), tick.triggerTick()));
            }
        }
        ticks.addAll(copies);
    }
}
