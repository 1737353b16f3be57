// Stand-in for Minecraft 1.20.4 (not the real class): a status effect; what it does each tick it is due (attribute changes are not modelled).
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final boolean instantaneous;

    protected MobEffect(boolean instantaneous) {
        this.instantaneous = instantaneous;
    }

    /** isDurationEffectTick: whether it acts this tick; an instant effect acts while it has time left. */
    public boolean m_6584_(int duration, int amplifier) {
        return instantaneous && duration >= 1;
    }

    /** applyEffectTick */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }
}
