// Stand-in for Minecraft 1.20.4 (not the real class): a particle to show, with its options.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
