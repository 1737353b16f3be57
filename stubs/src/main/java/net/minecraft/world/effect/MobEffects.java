// Stand-in for Minecraft 1.20.4 (not the real class): the vanilla status effects the mod names.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffects {
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = new MobEffect(false);
    /** WEAKNESS */
    public static final MobEffect f_19613_ = new MobEffect(false);
    /** HEAL: instant; heals 4 << amplifier. */
    public static final MobEffect f_19601_ = new MobEffect(true) {
        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            // Heals undead too in this stub; Minecraft harms them instead.
            entity.m_5634_(Math.max(4 << amplifier, 0));
        }
    };
}
