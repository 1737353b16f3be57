// Stand-in for Minecraft 1.20.4 (not the real class): the ticks scheduled in a level.
package net.minecraft.world.level.ticks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class LevelTicks<T> {
    private final List<ScheduledTick<T>> ticks = new ArrayList<>();

    public void schedule(ScheduledTick<T> tick) {
        ticks.add(tick);
    }

    public boolean hasScheduledTick(BlockPos pos, T type) {
        return ticks.stream().anyMatch(t -> t.pos().equals(pos) && t.type() == type);
    }

    public List<ScheduledTick<T>> getTicks() {
        return ticks;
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
