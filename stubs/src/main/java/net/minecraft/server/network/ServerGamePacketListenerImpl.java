// Stand-in for Minecraft 1.20.4 (not the real class): a player's connection on the server; teleports move the player at once, packets sent are kept.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.RelativeMovement;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_;
    private Set<RelativeMovement> lastTeleportRelatives = EnumSet.noneOf(RelativeMovement.class);
    private final List<Packet<?>> sentPackets = new ArrayList<>();

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.f_9743_ = player;
    }

    public void m_9774_(double x, double y, double z, float yRot, float xRot) {
        m_9780_(x, y, z, yRot, xRot, EnumSet.noneOf(RelativeMovement.class));
    }

    public void m_9780_(double x, double y, double z, float yRot, float xRot, Set<RelativeMovement> relatives) {
        this.lastTeleportRelatives = relatives;
        f_9743_.m_7678_(x, y, z, yRot, xRot);
    }

    /** send: the stand-in client takes no vanilla packets; they are kept in the order sent. */
    public void m_141995_(Packet<?> packet) {
        sentPackets.add(packet);
    }
}
