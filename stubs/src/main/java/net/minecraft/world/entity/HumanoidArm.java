// Stand-in for Minecraft 1.20.4 (not the real class): a humanoid's left or right arm.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT
}
