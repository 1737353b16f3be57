// Stand-in for Minecraft 1.20.4 (not the real class): a hand that holds and uses items.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
