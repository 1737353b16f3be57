// Stand-in for Minecraft 1.20.4 (not the real class): kinds of places a path may lead through, with the cost a mob gives them by default.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    WATER(8.0F);

    private final float malus;

    BlockPathTypes(float malus) {
        this.malus = malus;
    }
}
