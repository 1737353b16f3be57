// Stand-in for Minecraft 1.20.4 (not the real class): turns a mob toward where it wants to go and sets its walking inputs (or strafes).
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    /** mob */
    protected final Mob f_24974_;
    /** wantedX */
    protected double f_24975_;
    /** wantedY */
    protected double f_24976_;
    /** wantedZ */
    protected double f_24977_;
    /** speedModifier */
    protected double f_24978_;
    /** strafeForwards */
    protected float f_24979_;
    /** strafeRight */
    protected float f_24980_;
    /** operation */
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speedModifier) {
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speedModifier;
        this.f_24981_ = Operation.MOVE_TO;
    }

    /** strafe: walk forward/backward and sideways (each -1..1) at the speed modifier, facing as the mob faces. */
    public void m_24988_(float forward, float sideways) {
        this.f_24981_ = Operation.STRAFE;
        this.f_24979_ = forward;
        this.f_24980_ = sideways;
        this.f_24978_ = 0.25;
    }

    /**
     * tick: for a wanted position, turns toward it (at most 90 degrees) and walks at the MOVEMENT_SPEED attribute times
     * the speed modifier, no further than the position; for a strafe, walks by the strafe inputs at that speed; else stands.
     * One tick per order: the navigation or goal gives the next one.
     */
    public void m_8126_() {
        if (f_24981_ == Operation.STRAFE) {
            float speed = speed();
            float forward = f_24979_;
            float sideways = f_24980_;
            float length = Mth.sqrt(forward * forward + sideways * sideways);
            if (length > 1.0F) {
                forward /= length;
                sideways /= length;
            }
            f_24974_.m_7910_(speed);
            f_24974_.m_21564_(forward * speed);
            f_24974_.m_21570_(sideways * speed);
            this.f_24981_ = Operation.WAIT;
        } else if (f_24981_ == Operation.MOVE_TO) {
            this.f_24981_ = Operation.WAIT;
            float speed = speed();
            double dx = f_24975_ - f_24974_.m_20185_();
            double dz = f_24977_ - f_24974_.m_20189_();
            double distance = Math.sqrt(dx * dx + dz * dz);
            if (distance < 1.0E-4) {
                f_24974_.m_21564_(0.0F);
                return;
            }
            float yaw = (float) (Mth.m_14136_(dz, dx) * Mth.RAD_TO_DEG) - 90.0F;
            f_24974_.m_146922_(m_24991_(f_24974_.m_146908_(), yaw, 90.0F));
            f_24974_.m_7910_(speed);
            f_24974_.m_21564_((float) Math.min(speed, distance));
            f_24974_.m_21570_(0.0F);
        } else {
            f_24974_.m_21564_(0.0F);
            f_24974_.m_21570_(0.0F);
        }
    }

    private float speed() {
        return (float) (f_24978_ * f_24974_.m_21133_(Attributes.f_22279_));
    }

    /** rotlerp: from the current angle toward the target, by at most maxChange degrees; the result is kept in 0..360. */
    protected float m_24991_(float current, float target, float maxChange) {
        float change = Mth.m_14036_(Mth.m_14177_(target - current), -maxChange, maxChange);
        float result = current + change;
        if (result < 0.0F) {
            result += 360.0F;
        } else if (result > 360.0F) {
            result -= 360.0F;
        }
        return result;
    }

    public enum Operation {
        WAIT,
        MOVE_TO,
        STRAFE
    }
}
