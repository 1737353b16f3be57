// Stand-in for Minecraft 1.20.4 (not the real class): turns a mob's head (and pitch) toward what it wants to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(double x, double y, double z) {
        setLookAt(x, y, z, 10.0F, 40.0F);
    }

    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        this.lookAtCooldown = 2;
    }

    /** setLookAt(Entity, yMaxRotSpeed, xMaxRotAngle): at the entity's eyes. */
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        double y = entity instanceof LivingEntity ? entity.m_20188_() : (entity.m_20191_().minY + entity.m_20191_().maxY) / 2.0;
        setLookAt(entity.m_20185_(), y, entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    /** While a look target is fresh (2 ticks), turns the head toward it. */
    public void tick() {
        if (lookAtCooldown <= 0) {
            // With no fresh target, the stub leaves the head alone. The game resets pitch to zero
            // each tick, turns the head back toward the body, and keeps it within its turn limit
            // while walking.
            return;
        }
        lookAtCooldown--;
        double dx = wantedX - mob.m_20185_();
        double dy = wantedY - mob.m_20188_();
        double dz = wantedZ - mob.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (horizontal > 1.0E-5 || Math.abs(dy) > 1.0E-5) {
            float yaw = (float) (Mth.m_14136_(dz, dx) * Mth.RAD_TO_DEG) - 90.0F;
            float pitch = (float) (-(Mth.m_14136_(dy, horizontal) * Mth.RAD_TO_DEG));
            mob.m_5616_(rotateTowards(mob.m_6080_(), yaw, yMaxRotSpeed));
            mob.m_146926_(rotateTowards(mob.m_146909_(), pitch, xMaxRotAngle));
        }
    }

    private static float rotateTowards(float from, float to, float maxChange) {
        return from + Mth.m_14036_(Mth.m_14177_(to - from), -maxChange, maxChange);
    }
}
