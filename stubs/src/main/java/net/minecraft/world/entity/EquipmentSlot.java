// Stand-in for Minecraft 1.20.4 (not the real class): where an entity holds or wears an item (the stand-in models the hands).
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND,
    OFFHAND
}
