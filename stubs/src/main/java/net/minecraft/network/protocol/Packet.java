// Stand-in for Minecraft 1.20.4 (not the real class): a packet for the listener type T (the stand-in keeps packets as objects; none crosses a wire).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
