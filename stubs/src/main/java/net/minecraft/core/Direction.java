// Stand-in for Minecraft 1.20.4 (not the real class): the six block faces with their axes and unit steps
package net.minecraft.core;

import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(1, -1, "down", Axis.Y, new Vec3i(0, -1, 0)),
    UP(0, -1, "up", Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(3, 2, "north", Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(2, 0, "south", Axis.Z, new Vec3i(0, 0, 1)),
    WEST(5, 1, "west", Axis.X, new Vec3i(-1, 0, 0)),
    EAST(4, 3, "east", Axis.X, new Vec3i(1, 0, 0));

    private static final Direction[] BY_3D_DATA = values();
    /** Horizontal directions ordered by their 2D data value: SOUTH, WEST, NORTH, EAST. */
    private static final Direction[] BY_2D_DATA = {SOUTH, WEST, NORTH, EAST};

    private final int oppositeIndex;
    private final int data2d;
    private final String name;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int oppositeIndex, int data2d, String name, Axis axis, Vec3i normal) {
        this.oppositeIndex = oppositeIndex;
        this.data2d = data2d;
        this.name = name;
        this.axis = axis;
        this.normal = normal;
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

    /** getAxis */
    public Axis m_122434_() {
        return axis;
    }

    /** toYRot: SOUTH 0, WEST 90, NORTH 180, EAST 270 degrees. */
    public float m_122435_() {
        return (float) ((data2d & 3) * 90);
    }

    public static Direction from2DDataValue(int value) {
        return BY_2D_DATA[Math.abs(value % BY_2D_DATA.length)];
    }

    /** fromYRot: the horizontal direction a yaw in degrees faces. */
    public static Direction m_122364_(double yRot) {
        return from2DDataValue(Mth.m_14107_(yRot / 90.0 + 0.5) & 3);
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

    public enum Axis implements StringRepresentable {
        X("x"),
        Y("y"),
        Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        /** isHorizontal */
        public boolean m_122479_() {
            return this != Y;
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
}
