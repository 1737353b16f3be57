// Stand-in for Minecraft 1.20.4 (not the real class): what moves an entity.
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}
