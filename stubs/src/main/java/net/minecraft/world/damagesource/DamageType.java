// Stand-in for Minecraft 1.20.4 (not the real class): a kind of damage, an entry of the data-driven damage_type registry.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, DamageScaling scaling, float exhaustion) {
}
