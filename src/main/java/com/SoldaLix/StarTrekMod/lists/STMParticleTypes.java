/*
 * Registers three basic particle types for dripping, falling and landing molten gold in a deferred
 * particle register under the stm namespace. Each entry's supplier builds a new BasicParticleType
 * with its constructor flag set to true, and the RegistryObject fields give later access to the
 * registered types.
 */
package com.SoldaLix.StarTrekMod.lists;

import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.ParticleType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class STMParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "stm");

    public static final RegistryObject<BasicParticleType> DRIPPING_MOLTEN_GOLD = PARTICLES.register("dripping_molten_gold_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> FALLING_MOLTEN_GOLD = PARTICLES.register("falling_molten_gold_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> LANDING_MOLTEN_GOLD = PARTICLES.register("landing_molten_gold_particle", () -> new BasicParticleType(true));
}
