// Stand-in for Minecraft 1.20.4 (not the real class): an entity's body pose.
package net.minecraft.world.entity;

public enum Pose {
    STANDING,
    SWIMMING
}
