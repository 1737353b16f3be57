// Stand-in for Minecraft 1.20.4 (not the real class): how the arm moves while an item is used (only the default the mod gets).
package net.minecraft.world.item;

public enum UseAnim {
    NONE
}
