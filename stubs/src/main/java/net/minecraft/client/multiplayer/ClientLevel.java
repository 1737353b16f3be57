// Stand-in for Minecraft 1.20.4 (not the real class): the level the stand-in client sees: the server level's blocks, block entities and time, read through (one process, no chunk packets); its players are the client's own.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final Level serverLevel;
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    public ClientLevel(Level serverLevel) {
        super(serverLevel.m_46472_(), true);
        this.serverLevel = serverLevel;
    }

    public Level getServerLevel() {
        return serverLevel;
    }

    /** addPlayer */
    public void addPlayer(AbstractClientPlayer player) {
        players.add(player);
    }

    /** players: the players this client knows (the stand-in client knows only its own). */
    public List<AbstractClientPlayer> m_6907_() {
        return players;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return serverLevel.m_8055_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return serverLevel.m_7702_(pos);
    }

    @Override
    public long m_46467_() {
        return serverLevel.m_46467_();
    }
}
