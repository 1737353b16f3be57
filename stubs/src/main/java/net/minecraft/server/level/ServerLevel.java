// Stand-in for Minecraft 1.20.4 (not the real class): a level run by the server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.ticks.LevelTicks;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final LevelTicks<Block> blockTicks = new LevelTicks<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    public LevelTicks<Block> m_183326_() {
        return blockTicks;
    }

    public void m_143334_(Entity entity) {
        m_7967_(entity);
    }

    /** getDifficulty: the dedicated server's default (server.properties difficulty=easy); the stand-in has no way to change it. */
    public Difficulty m_46791_() {
        return Difficulty.EASY;
    }

    /** getCurrentDifficultyAt: the level's difficulty raised by its age and the moon (the stand-in keeps no time spent per chunk). */
    public DifficultyInstance m_6436_(BlockPos pos) {
        float[] moonBrightness = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};
        int moonPhase = (int) (m_46467_() / 24000L % 8L);
        return new DifficultyInstance(m_46791_(), m_46467_(), 0L, moonBrightness[moonPhase]);
    }

    @Nullable
    public Entity m_8791_(UUID uuid) {
        return getEntityByUuid(uuid);
    }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity instanceof ServerPlayer player) {
                players.add(player);
            }
        }
        return players;
    }

    @Override
    public String toString() {
        return "ServerLevel[" + m_46472_().m_135782_() + "]";
    }
}
