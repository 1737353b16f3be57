// Stand-in for Minecraft 1.20.4 (not the real class): an immutable float 2D vector (also a pitch/yaw pair)
package net.minecraft.world.phys;

public class Vec2 {
    public static final Vec2 ZERO = new Vec2(0.0F, 0.0F);
    public static final Vec2 ONE = new Vec2(1.0F, 1.0F);
    /** x (pitch when used as a rotation) */
    public final float f_82470_;
    /** y (yaw when used as a rotation) */
    public final float f_82471_;

    public Vec2(float x, float y) {
        this.f_82470_ = x;
        this.f_82471_ = y;
    }

    public Vec2 scale(float factor) {
        return new Vec2(f_82470_ * factor, f_82471_ * factor);
    }

    public float dot(Vec2 v) {
        return f_82470_ * v.f_82470_ + f_82471_ * v.f_82471_;
    }

    public Vec2 add(Vec2 v) {
        return new Vec2(f_82470_ + v.f_82470_, f_82471_ + v.f_82471_);
    }

    public Vec2 add(float amount) {
        return new Vec2(f_82470_ + amount, f_82471_ + amount);
    }

    public Vec2 negated() {
        return new Vec2(-f_82470_, -f_82471_);
    }

    public float length() {
        return (float) Math.sqrt(lengthSquared());
    }

    public float lengthSquared() {
        return f_82470_ * f_82470_ + f_82471_ * f_82471_;
    }

    public Vec2 normalized() {
        float len = length();
        return len < 1.0E-4F ? ZERO : new Vec2(f_82470_ / len, f_82471_ / len);
    }

    public float distanceToSqr(Vec2 v) {
        float dx = v.f_82470_ - f_82470_;
        float dy = v.f_82471_ - f_82471_;
        return dx * dx + dy * dy;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Vec2 v && Float.compare(v.f_82470_, f_82470_) == 0 && Float.compare(v.f_82471_, f_82471_) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(f_82470_) + Float.hashCode(f_82471_);
    }

    @Override
    public String toString() {
        return "(" + f_82470_ + ", " + f_82471_ + ")";
    }
}
