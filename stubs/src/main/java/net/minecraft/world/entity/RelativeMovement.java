// Stand-in for Minecraft 1.20.4 (not the real class): which parts of a teleport the client applies relatively.
package net.minecraft.world.entity;

public enum RelativeMovement {
    X,
    Y,
    Z,
    Y_ROT,
    X_ROT
}
