// Stand-in for Minecraft 1.20.4 (not the real class): the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * Adds a player to a list and to their level, and finds a player by name, ignoring case.
 */
public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public void m_11261_(ServerPlayer player) {
        players.add(player);
        player.m_284548_().m_7967_(player);
    }

    @Nullable
    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer player : players) {
            if (player.m_36316_().getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }
}
