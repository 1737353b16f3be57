// Stand-in for Minecraft 1.20.4 (not the real class): the client's handler of game packets (the type of the clientbound packets).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
