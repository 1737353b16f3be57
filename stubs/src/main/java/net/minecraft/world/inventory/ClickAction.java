// Stand-in for Minecraft 1.20.4 (not the real class): which mouse button clicked a slot (left: PRIMARY, right: SECONDARY).
package net.minecraft.world.inventory;

public enum ClickAction {
    PRIMARY,
    SECONDARY
}
