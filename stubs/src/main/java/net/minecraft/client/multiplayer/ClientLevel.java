// Stand-in for Minecraft 1.20.4 (not the real class): the level the stand-in client sees: the server level's blocks and time, read through (one process, no chunk packets); its block entities are its own copies, made from their update tag when first seen and kept up by the update packets the server sends; its players are the client's own.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final Level serverLevel;
    private final Map<BlockPos, Copy> blockEntities = new HashMap<>();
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

    /** The client's copy of the block entity the server has here; a new one when the server's was replaced. */
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        BlockPos at = pos.m_7949_();
        BlockEntity server = serverLevel.m_7702_(at);
        if (server == null) {
            blockEntities.remove(at);
            return null;
        }
        BlockState state = m_8055_(at);
        Copy copy = blockEntities.get(at);
        if (copy == null || copy.server() != server) {
            BlockEntity client = server.m_58903_().m_155264_(at, state);
            client.m_142339_(this);
            client.handleUpdateTag(server.m_5995_());
            copy = new Copy(server, client);
            blockEntities.put(at, copy);
        } else if (copy.client().m_58900_() != state) {
            copy.client().m_155250_(state);
        }
        return copy.client();
    }

    @Override
    public long m_46467_() {
        return serverLevel.m_46467_();
    }

    private record Copy(BlockEntity server, BlockEntity client) {
    }
}
