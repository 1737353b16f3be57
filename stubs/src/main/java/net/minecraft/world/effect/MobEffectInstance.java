// Stand-in for Minecraft 1.20.4 (not the real class): an effect on an entity with its time left (ticks) and amplifier.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** getEffect */
    public MobEffect m_19544_() {
        return effect;
    }

    /** getDuration */
    public int m_19557_() {
        return duration;
    }

    /** getAmplifier */
    public int m_19564_() {
        return amplifier;
    }

    /** update: the same effect again: a stronger one replaces this, an equally strong longer one extends it. */
    public boolean m_19558_(MobEffectInstance other) {
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            return true;
        }
        if (other.amplifier == amplifier && other.duration > duration) {
            duration = other.duration;
            return true;
        }
        return false;
    }

    /** One tick on the entity: acts if due, counts down; false once the time is up. */
    public boolean tick(LivingEntity entity) {
        if (duration > 0) {
            if (effect.m_6584_(duration, amplifier)) {
                effect.m_6742_(entity, amplifier);
            }
            duration--;
        }
        return duration > 0;
    }

    @Override
    public String toString() {
        return "MobEffectInstance{amplifier=" + amplifier + ", duration=" + duration + "}";
    }
}
