// Stand-in for Minecraft 1.20.4 (not the real class): the kinds of slot click the stand-in menus carry out (a plain click, a shift-click).
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP,
    QUICK_MOVE
}
