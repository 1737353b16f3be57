// Stand-in for Minecraft 1.20.4 (not the real class): a block shape, kept as the boxes it is the union of.
package net.minecraft.world.phys.shapes;

import java.util.List;
import java.util.TreeSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The game's VoxelShape is abstract and built over a voxel grid; this stub is a concrete class
 * that keeps exactly the boxes it was made from.
 */
public class VoxelShape {
    private static final double EPSILON = 1.0E-7;
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    /**
     * Returns the same unmodifiable list on every call, whereas the game's toAabbs builds a new
     * mutable list each time.
     */
    public List<AABB> toAabbs() {
        return boxes;
    }

    /** bounds: the smallest box around the shape. */
    public AABB bounds() {
        if (boxes.isEmpty()) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        double x1 = Double.MAX_VALUE, y1 = Double.MAX_VALUE, z1 = Double.MAX_VALUE;
        double x2 = -Double.MAX_VALUE, y2 = -Double.MAX_VALUE, z2 = -Double.MAX_VALUE;
        for (AABB box : boxes) {
            x1 = Math.min(x1, box.minX);
            y1 = Math.min(y1, box.minY);
            z1 = Math.min(z1, box.minZ);
            x2 = Math.max(x2, box.maxX);
            y2 = Math.max(y2, box.maxY);
            z2 = Math.max(z2, box.maxZ);
        }
        return new AABB(x1, y1, z1, x2, y2, z2);
    }

    /** Whether the boxes together fill the region (checked cell by cell between all box edges). */
    boolean covers(double x1, double y1, double z1, double x2, double y2, double z2) {
        double[] xs = edges(x1, x2, 0);
        double[] ys = edges(y1, y2, 1);
        double[] zs = edges(z1, z2, 2);
        for (int i = 0; i + 1 < xs.length; i++) {
            for (int j = 0; j + 1 < ys.length; j++) {
                for (int k = 0; k + 1 < zs.length; k++) {
                    if (!contains((xs[i] + xs[i + 1]) / 2, (ys[j] + ys[j + 1]) / 2, (zs[k] + zs[k + 1]) / 2)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private double[] edges(double from, double to, int axis) {
        TreeSet<Double> edges = new TreeSet<>();
        edges.add(from);
        edges.add(to);
        for (AABB box : boxes) {
            double min = axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ;
            double max = axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ;
            if (min > from && min < to) {
                edges.add(min);
            }
            if (max > from && max < to) {
                edges.add(max);
            }
        }
        return edges.stream().mapToDouble(Double::doubleValue).toArray();
    }

    private boolean contains(double x, double y, double z) {
        for (AABB box : boxes) {
            if (x >= box.minX && x <= box.maxX && y >= box.minY && y <= box.maxY && z >= box.minZ && z <= box.maxZ) {
                return true;
            }
        }
        return false;
    }

    /** Whether the boxes that reach the block's face cover all of it (a sturdy face). */
    public boolean coversFace(Direction face) {
        List<AABB> touching = boxes.stream().filter(box -> switch (face) {
            case DOWN -> box.minY <= EPSILON;
            case UP -> box.maxY >= 1.0 - EPSILON;
            case NORTH -> box.minZ <= EPSILON;
            case SOUTH -> box.maxZ >= 1.0 - EPSILON;
            case WEST -> box.minX <= EPSILON;
            case EAST -> box.maxX >= 1.0 - EPSILON;
        }).map(box -> switch (face.m_122434_()) {
            case X -> new AABB(0.0, box.minY, box.minZ, 1.0, box.maxY, box.maxZ);
            case Y -> new AABB(box.minX, 0.0, box.minZ, box.maxX, 1.0, box.maxZ);
            case Z -> new AABB(box.minX, box.minY, 0.0, box.maxX, box.maxY, 1.0);
        }).toList();
        return !touching.isEmpty() && new VoxelShape(touching).covers(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);
    }

    /** clip: where the ray from one point to another first meets the shape placed at the position, or null. */
    @Nullable
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        if (boxes.isEmpty()) {
            return null;
        }
        double dx = to.f_82479_ - from.f_82479_;
        double dy = to.f_82480_ - from.f_82480_;
        double dz = to.f_82481_ - from.f_82481_;
        if (dx * dx + dy * dy + dz * dz < EPSILON) {
            return null;
        }
        double sx = from.f_82479_ + dx * 0.001 - pos.m_123341_();
        double sy = from.f_82480_ + dy * 0.001 - pos.m_123342_();
        double sz = from.f_82481_ + dz * 0.001 - pos.m_123343_();
        if (containsStrictly(sx, sy, sz)) {
            Direction along = Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) >= Math.abs(dz) ? (dx > 0 ? Direction.EAST : Direction.WEST)
                    : Math.abs(dy) >= Math.abs(dz) ? (dy > 0 ? Direction.UP : Direction.DOWN) : (dz > 0 ? Direction.SOUTH : Direction.NORTH);
            return new BlockHitResult(new Vec3(sx + pos.m_123341_(), sy + pos.m_123342_(), sz + pos.m_123343_()), along.m_122424_(), pos, true);
        }
        double best = 1.0;
        Direction bestFace = null;
        for (AABB local : boxes) {
            AABB box = local.move(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            double[][] planes = {
                    {dx > EPSILON ? box.minX : box.maxX, dx, 0},
                    {dy > EPSILON ? box.minY : box.maxY, dy, 1},
                    {dz > EPSILON ? box.minZ : box.maxZ, dz, 2}};
            for (double[] plane : planes) {
                double delta = plane[1];
                if (Math.abs(delta) <= EPSILON) {
                    continue;
                }
                int axis = (int) plane[2];
                double start = axis == 0 ? from.f_82479_ : axis == 1 ? from.f_82480_ : from.f_82481_;
                double t = (plane[0] - start) / delta;
                if (t < 0.0 || t >= best) {
                    continue;
                }
                double x = from.f_82479_ + dx * t;
                double y = from.f_82480_ + dy * t;
                double z = from.f_82481_ + dz * t;
                boolean inside = (axis == 0 || x >= box.minX - EPSILON && x <= box.maxX + EPSILON)
                        && (axis == 1 || y >= box.minY - EPSILON && y <= box.maxY + EPSILON)
                        && (axis == 2 || z >= box.minZ - EPSILON && z <= box.maxZ + EPSILON);
                if (inside) {
                    best = t;
                    bestFace = switch (axis) {
                        case 0 -> delta > 0 ? Direction.WEST : Direction.EAST;
                        case 1 -> delta > 0 ? Direction.DOWN : Direction.UP;
                        default -> delta > 0 ? Direction.NORTH : Direction.SOUTH;
                    };
                }
            }
        }
        if (bestFace == null) {
            return null;
        }
        return new BlockHitResult(new Vec3(from.f_82479_ + dx * best, from.f_82480_ + dy * best, from.f_82481_ + dz * best), bestFace, pos, false);
    }

    private boolean containsStrictly(double x, double y, double z) {
        for (AABB box : boxes) {
            if (x > box.minX && x < box.maxX && y > box.minY && y < box.maxY && z > box.minZ && z < box.maxZ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
