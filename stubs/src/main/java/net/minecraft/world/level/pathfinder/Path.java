// Stand-in for Minecraft 1.20.4 (not the real class): a way to a target: the stand-in's paths are straight lines to the target point.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Path {
    private final List<Vec3> points;
    private final BlockPos target;
    private int nextIndex;

    public Path(List<Vec3> points, BlockPos target) {
        this.points = List.copyOf(points);
        this.target = target;
    }

    public boolean isDone() {
        return nextIndex >= points.size();
    }

    public Vec3 getNextPoint() {
        return points.get(nextIndex);
    }

    public void advance() {
        nextIndex++;
    }

    @Override
    public String toString() {
        return "Path" + points.subList(nextIndex, points.size()) + " to " + target;
    }
}
