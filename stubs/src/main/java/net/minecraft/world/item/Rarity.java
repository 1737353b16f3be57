// Stand-in for Minecraft 1.20.4 (not the real class): how rare an item is (the colour of its name).
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    RARE
}
