// Stand-in for Minecraft 1.20.4 (not the real class): marks hostile creatures.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
