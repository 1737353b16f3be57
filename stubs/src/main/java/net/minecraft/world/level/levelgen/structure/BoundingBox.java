// Stand-in for Minecraft 1.20.4 (not the real class): an inclusive integer block box (min and max both inside)
package net.minecraft.world.level.levelgen.structure;

import com.google.common.base.MoreObjects;
import net.minecraft.core.Vec3i;

public class BoundingBox {
    private int minX;
    private int minY;
    private int minZ;
    private int maxX;
    private int maxY;
    private int maxZ;

    /** Throws IllegalStateException when a max is below its min; fromCorners orders the corners first. */
    public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        if (maxX < minX || maxY < minY || maxZ < minZ) {
            throw new IllegalStateException("Invalid bounding box data, inverted bounds for: " + minX + " " + minY + " " + minZ + " " + maxX + " " + maxY + " " + maxZ);
        }
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /** fromCorners: the box spanned by two corners given in any order. */
    public static BoundingBox m_162375_(Vec3i a, Vec3i b) {
        return new BoundingBox(Math.min(a.m_123341_(), b.m_123341_()), Math.min(a.m_123342_(), b.m_123342_()), Math.min(a.m_123343_(), b.m_123343_()),
                Math.max(a.m_123341_(), b.m_123341_()), Math.max(a.m_123342_(), b.m_123342_()), Math.max(a.m_123343_(), b.m_123343_()));
    }

    /** intersects */
    public boolean m_71049_(BoundingBox o) {
        return maxX >= o.minX && minX <= o.maxX && maxZ >= o.minZ && minZ <= o.maxZ && maxY >= o.minY && minY <= o.maxY;
    }

    /** isInside */
    public boolean m_71051_(Vec3i v) {
        return v.m_123341_() >= minX && v.m_123341_() <= maxX && v.m_123343_() >= minZ && v.m_123343_() <= maxZ
                && v.m_123342_() >= minY && v.m_123342_() <= maxY;
    }

    /** getLength: max minus min on each axis. */
    public Vec3i m_71053_() {
        return new Vec3i(maxX - minX, maxY - minY, maxZ - minZ);
    }

    /** getXSpan: number of blocks along x. */
    public int m_71056_() {
        return maxX - minX + 1;
    }

    /** getYSpan */
    public int m_71057_() {
        return maxY - minY + 1;
    }

    /** getZSpan */
    public int m_71058_() {
        return maxZ - minZ + 1;
    }

    /** move: shifts this box in place and returns it. */
    public BoundingBox m_162367_(int dx, int dy, int dz) {
        minX += dx;
        minY += dy;
        minZ += dz;
        maxX += dx;
        maxY += dy;
        maxZ += dz;
        return this;
    }

    /** minX */
    public int m_162395_() {
        return minX;
    }

    /** minY */
    public int m_162396_() {
        return minY;
    }

    /** minZ */
    public int m_162398_() {
        return minZ;
    }

    /** maxX */
    public int m_162399_() {
        return maxX;
    }

    /** maxY */
    public int m_162400_() {
        return maxY;
    }

    /** maxZ */
    public int m_162401_() {
        return maxZ;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof BoundingBox b && minX == b.minX && minY == b.minY && minZ == b.minZ
                && maxX == b.maxX && maxY == b.maxY && maxZ == b.maxZ;
    }

    @Override
    public int hashCode() {
        int h = minX;
        h = 31 * h + minY;
        h = 31 * h + minZ;
        h = 31 * h + maxX;
        h = 31 * h + maxY;
        return 31 * h + maxZ;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("minX", minX).add("minY", minY).add("minZ", minZ)
                .add("maxX", maxX).add("maxY", maxY).add("maxZ", maxZ).toString();
    }
}
