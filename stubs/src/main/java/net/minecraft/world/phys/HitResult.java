// Stand-in for Minecraft 1.20.4 (not the real class): what a ray met, and where.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    /** distanceTo: the squared distance from the entity's position to the hit. */
    public double m_82448_(Entity entity) {
        double dx = location.f_82479_ - entity.m_20185_();
        double dy = location.f_82480_ - entity.m_20186_();
        double dz = location.f_82481_ - entity.m_20189_();
        return dx * dx + dy * dy + dz * dz;
    }

    /** getType */
    public abstract Type m_6662_();

    public Vec3 getLocation() {
        return location;
    }

    /** getLocation */
    public Vec3 m_82450_() {
        return getLocation();
    }

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
