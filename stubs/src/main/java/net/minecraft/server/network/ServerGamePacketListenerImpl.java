// Stand-in for Minecraft 1.20.4 (not the real class): a player's connection on the server; teleports move the player at once.
package net.minecraft.server.network;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.RelativeMovement;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_;
    private Set<RelativeMovement> lastTeleportRelatives = EnumSet.noneOf(RelativeMovement.class);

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

    public Set<RelativeMovement> getLastTeleportRelatives() {
        return lastTeleportRelatives;
    }
}
