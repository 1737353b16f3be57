// Stand-in for Minecraft 1.20.4 (not the real class): a mob that charges and shoots a crossbow.
package net.minecraft.world.entity.monster;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public interface CrossbowAttackMob extends RangedAttackMob {
    /** setChargingCrossbow */
    void m_6136_(boolean charging);

    /** shootCrossbowProjectile: aims and shoots one projectile of a crossbow shot at the target. */
    void m_5811_(LivingEntity target, ItemStack crossbow, Projectile projectile, float projectileAngle);

    /** getTarget */
    @Nullable
    LivingEntity m_5448_();

    /** onCrossbowAttackPerformed */
    void m_5847_();

    /** getProjectileShotVector: the unit direction of the vector, turned sideways by the angle in degrees (multishot spread). */
    default Vector3f m_252851_(LivingEntity shooter, Vec3 vector, float angle) {
        Vector3f direction = vector.toVector3f().normalize();
        Vector3f side = new Vector3f(direction).cross(0.0F, 1.0F, 0.0F);
        if (side.lengthSquared() <= 1.0E-7) {
            side.set(1.0F, 0.0F, 0.0F);
        }
        Vector3f up = new Vector3f(side).cross(direction).normalize();
        return direction.rotateAxis(angle * ((float) Math.PI / 180.0F), up.x, up.y, up.z);
    }
}
