// Stand-in for Minecraft 1.20.4 (not the real class): the vanilla particle kinds the mod shows (the stand-in draws no particles).
package net.minecraft.core.particles;

public class ParticleTypes {
    /** ELECTRIC_SPARK */
    public static final SimpleParticleType f_175830_ = new SimpleParticleType(true);
}
