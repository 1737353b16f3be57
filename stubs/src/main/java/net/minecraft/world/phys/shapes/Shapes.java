// Stand-in for Minecraft 1.20.4 (not the real class): makes and joins block shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0.0, 0.0, 0.0, 1.0, 1.0, 1.0)));
    private static final VoxelShape EMPTY = new VoxelShape(List.of());

    private Shapes() {
    }

    /** block: the full cube. */
    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    public static VoxelShape block() {
        return m_83144_();
    }

    /** empty */
    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    /** A box in block coordinates (0 to 1); a flat one is empty. */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) {
            throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        }
        if (x2 - x1 < 1.0E-7 || y2 - y1 < 1.0E-7 || z2 - z1 < 1.0E-7) {
            return EMPTY;
        }
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    /** or: the union of two shapes. */
    public static VoxelShape m_83110_(VoxelShape first, VoxelShape second) {
        return m_83124_(first, second);
    }

    /** or: the union of the shapes. */
    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        List<AABB> boxes = new ArrayList<>(first.toAabbs());
        for (VoxelShape other : others) {
            for (AABB box : other.toAabbs()) {
                if (!boxes.contains(box)) {
                    boxes.add(box);
                }
            }
        }
        return new VoxelShape(boxes);
    }

    /** Whether the shape is exactly the unit cube. */
    public static boolean isFullBlock(VoxelShape shape) {
        if (shape.isEmpty()) {
            return false;
        }
        AABB bounds = shape.bounds();
        return bounds.minX >= 0.0 && bounds.minY >= 0.0 && bounds.minZ >= 0.0 && bounds.maxX <= 1.0 && bounds.maxY <= 1.0 && bounds.maxZ <= 1.0
                && shape.covers(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);
    }
}
