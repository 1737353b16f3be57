// Stand-in for Minecraft 1.20.4 (not the real class): the difficulty at a place, as handed to a mob's finalizeSpawn (nothing reads it, so it holds nothing).
package net.minecraft.world;

public class DifficultyInstance {
}
