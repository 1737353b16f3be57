// Stand-in for Minecraft 1.20.4 (not the real class): the spawning category of an entity type.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER,
    CREATURE,
    MISC
}
