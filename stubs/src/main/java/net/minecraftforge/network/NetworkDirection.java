// Stand-in for Forge 49 (not the real class): which way a play message goes.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER,
    PLAY_TO_CLIENT
}
