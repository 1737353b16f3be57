// Stand-in for Minecraft 1.20.4 (not the real class): a level run by the server, with its scheduled ticks, random ticks and block events.
package net.minecraft.server.level;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.ticks.LevelTicks;
import net.minecraft.world.level.ticks.ScheduledTick;

public class ServerLevel extends Level implements ServerLevelAccessor {
    /** The randomTickSpeed game rule's default: random ticks per 16x16x16 section and tick. */
    private static final int RANDOM_TICK_SPEED = 3;

    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final LevelTicks<Block> blockTicks = new LevelTicks<>();
    private final LevelTicks<Fluid> fluidTicks = new LevelTicks<>();
    private final Deque<BlockEvent> blockEvents = new ArrayDeque<>();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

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

    /** getBlockTicks */
    public LevelTicks<Block> m_183326_() {
        return blockTicks;
    }

    /** getDataStorage: the saved data of this level. */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        blockTicks.schedule(new ScheduledTick<>(block, pos.m_7949_(), m_46467_() + delay));
    }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
        fluidTicks.schedule(new ScheduledTick<>(fluid, pos.m_7949_(), m_46467_() + delay));
    }

    /** sendBlockUpdated: each client whose player is in this level is sent the block entity's update packet, if it has one. */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        for (ServerPlayer player : m_6907_()) {
            Connection connection = Connection.toClientOf(player);
            BlockEntity blockEntity = connection == null ? null : m_7702_(pos);
            if (blockEntity != null && blockEntity.m_58483_() instanceof ClientboundBlockEntityDataPacket packet) {
                connection.runOnClient(() -> connection.getClient().handleBlockEntityData(packet));
            }
        }
    }

    /** blockEvent: queued and handled at the end of the level's block updates in this tick, as the game does. */
    @Override
    public void m_7696_(BlockPos pos, Block block, int id, int param) {
        blockEvents.add(new BlockEvent(pos.m_7949_(), block, id, param));
    }

    /**
     * The scheduled block ticks that are due (the block there must still be the one that planned it), the due fluid
     * ticks (the stand-in's fluids do not flow), the random ticks (three random places in each 16x16x16 section that
     * holds randomly ticking blocks) and the queued block events.
     */
    @Override
    protected void tickBlocks() {
        blockTicks.tick(m_46467_(), (pos, block) -> {
            BlockState state = m_8055_(pos);
            if (state.m_60713_(block)) {
                state.tick(this, pos, random);
            }
        });
        fluidTicks.tick(m_46467_(), (pos, fluid) -> {
        });
        Set<BlockPos> sections = new LinkedHashSet<>();
        for (Map.Entry<BlockPos, BlockState> entry : blockStates()) {
            if (entry.getValue().isRandomlyTicking()) {
                BlockPos pos = entry.getKey();
                sections.add(new BlockPos(pos.m_123341_() & ~15, pos.m_123342_() & ~15, pos.m_123343_() & ~15));
            }
        }
        for (BlockPos corner : sections) {
            for (int i = 0; i < RANDOM_TICK_SPEED; i++) {
                BlockPos pos = corner.m_7918_(random.m_188503_(16), random.m_188503_(16), random.m_188503_(16));
                BlockState state = m_8055_(pos);
                if (state.isRandomlyTicking()) {
                    state.randomTick(this, pos, random);
                }
            }
        }
        while (!blockEvents.isEmpty()) {
            BlockEvent event = blockEvents.poll();
            BlockState state = m_8055_(event.pos());
            if (state.m_60713_(event.block())) {
                state.triggerEvent(this, event.pos(), event.id(), event.param());
            }
        }
    }

    public void m_143334_(Entity entity) {
        m_7967_(entity);
    }

    /** getCurrentDifficultyAt: the difficulty a mob spawned here is handed. */
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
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

    private record BlockEvent(BlockPos pos, Block block, int id, int param) {
    }
}
