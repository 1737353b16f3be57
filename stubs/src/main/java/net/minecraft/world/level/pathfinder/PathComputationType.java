// Stand-in for Minecraft 1.20.4 (not the real class): how a path is travelled (walking, swimming, flying).
package net.minecraft.world.level.pathfinder;

public enum PathComputationType {
    LAND,
    WATER,
    AIR
}
