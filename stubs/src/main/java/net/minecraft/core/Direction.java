// Stand-in for Minecraft 1.20.4 (not the real class): the six block faces with their axes and unit steps
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, new Vec3i(0, -1, 0)),
    UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, new Vec3i(0, 0, 1)),
    WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, new Vec3i(-1, 0, 0)),
    EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, new Vec3i(1, 0, 0));

    private static final Direction[] BY_3D_DATA = values();
    /** Horizontal directions ordered by their 2D data value: SOUTH, WEST, NORTH, EAST. */
    private static final Direction[] BY_2D_DATA = {SOUTH, WEST, NORTH, EAST};

    private final int data3d;
    private final int oppositeIndex;
    private final int data2d;
    private final String name;
    private final AxisDirection axisDirection;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int data3d, int oppositeIndex, int data2d, String name, AxisDirection axisDirection, Axis axis, Vec3i normal) {
        this.data3d = data3d;
        this.oppositeIndex = oppositeIndex;
        this.data2d = data2d;
        this.name = name;
        this.axisDirection = axisDirection;
        this.axis = axis;
        this.normal = normal;
    }

    public int get3DDataValue() {
        return data3d;
    }

    /** 0..3 for SOUTH, WEST, NORTH, EAST; -1 for UP and DOWN. */
    public int get2DDataValue() {
        return data2d;
    }

    public AxisDirection getAxisDirection() {
        return axisDirection;
    }

    /** getOpposite */
    public Direction m_122424_() {
        return BY_3D_DATA[oppositeIndex];
    }

    public Direction getOpposite() {
        return m_122424_();
    }

    /** getClockWise: rotates a horizontal direction 90 degrees clockwise seen from above. */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** getCounterClockWise */
    public Direction m_122428_() {
        return switch (this) {
            case NORTH -> WEST;
            case WEST -> SOUTH;
            case SOUTH -> EAST;
            case EAST -> NORTH;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    public int getStepX() {
        return normal.m_123341_();
    }

    public int getStepY() {
        return normal.m_123342_();
    }

    public int getStepZ() {
        return normal.m_123343_();
    }

    public Vec3i getNormal() {
        return normal;
    }

    public String getName() {
        return name;
    }

    /** getAxis */
    public Axis m_122434_() {
        return axis;
    }

    /** toYRot: SOUTH 0, WEST 90, NORTH 180, EAST 270 degrees. */
    public float m_122435_() {
        return (float) ((data2d & 3) * 90);
    }

    @Nullable
    public static Direction byName(@Nullable String name) {
        if (name == null) {
            return null;
        }
        for (Direction d : BY_3D_DATA) {
            if (d.name.equals(name.toLowerCase(Locale.ROOT))) {
                return d;
            }
        }
        return null;
    }

    public static Direction from3DDataValue(int value) {
        return BY_3D_DATA[Math.abs(value % BY_3D_DATA.length)];
    }

    public static Direction from2DDataValue(int value) {
        return BY_2D_DATA[Math.abs(value % BY_2D_DATA.length)];
    }

    /** fromYRot: the horizontal direction a yaw in degrees faces. */
    public static Direction m_122364_(double yRot) {
        return from2DDataValue(Mth.m_14107_(yRot / 90.0 + 0.5) & 3);
    }

    public static Direction fromAxisAndDirection(Axis axis, AxisDirection axisDirection) {
        return switch (axis) {
            case X -> axisDirection == AxisDirection.POSITIVE ? EAST : WEST;
            case Y -> axisDirection == AxisDirection.POSITIVE ? UP : DOWN;
            case Z -> axisDirection == AxisDirection.POSITIVE ? SOUTH : NORTH;
        };
    }

    public static Direction get(AxisDirection axisDirection, Axis axis) {
        return fromAxisAndDirection(axis, axisDirection);
    }

    /** The direction whose normal points closest to (x, y, z). */
    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : BY_3D_DATA) {
            double dot = x * d.normal.m_123341_() + y * d.normal.m_123342_() + z * d.normal.m_123343_();
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    public static Stream<Direction> stream() {
        return Arrays.stream(BY_3D_DATA);
    }

    /** getSerializedName */
    @Override
    public String m_7912_() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X("x"),
        Y("y"),
        Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        @Nullable
        public static Axis byName(String name) {
            for (Axis a : values()) {
                if (a.name.equals(name)) {
                    return a;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public boolean isVertical() {
            return this == Y;
        }

        /** isHorizontal */
        public boolean m_122479_() {
            return this != Y;
        }

        public int choose(int x, int y, int z) {
            return switch (this) {
                case X -> x;
                case Y -> y;
                case Z -> z;
            };
        }

        public double choose(double x, double y, double z) {
            return switch (this) {
                case X -> x;
                case Y -> y;
                case Z -> z;
            };
        }

        public Plane getPlane() {
            return this == Y ? Plane.VERTICAL : Plane.HORIZONTAL;
        }

        @Override
        public boolean test(@Nullable Direction direction) {
            return direction != null && direction.m_122434_() == this;
        }

        /** getSerializedName */
        @Override
        public String m_7912_() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum AxisDirection {
        POSITIVE(1, "Towards positive"),
        NEGATIVE(-1, "Towards negative");

        private final int step;
        private final String name;

        AxisDirection(int step, String name) {
            this.step = step;
            this.name = name;
        }

        public int getStep() {
            return step;
        }

        public String getName() {
            return name;
        }

        public AxisDirection opposite() {
            return this == POSITIVE ? NEGATIVE : POSITIVE;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(new Direction[] {NORTH, EAST, SOUTH, WEST}, new Axis[] {Axis.X, Axis.Z}),
        VERTICAL(new Direction[] {UP, DOWN}, new Axis[] {Axis.Y});

        private final Direction[] faces;
        private final Axis[] axes;

        Plane(Direction[] faces, Axis[] axes) {
            this.faces = faces;
            this.axes = axes;
        }

        @Override
        public boolean test(@Nullable Direction direction) {
            return direction != null && direction.m_122434_().getPlane() == this;
        }

        @Override
        public Iterator<Direction> iterator() {
            return Arrays.asList(faces).iterator();
        }

        public Stream<Direction> stream() {
            return Arrays.stream(faces);
        }

        public Axis[] axes() {
            return axes.clone();
        }

        public int length() {
            return faces.length;
        }
    }
}
