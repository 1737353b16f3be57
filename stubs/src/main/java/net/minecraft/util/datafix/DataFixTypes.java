// Stand-in for Minecraft 1.20.4 (not the real class): the kinds of saved data the game's data fixers upgrade (the stand-in upgrades nothing).
package net.minecraft.util.datafix;

public enum DataFixTypes {
    LEVEL
}
