// Stand-in for Minecraft 1.20.4 (not the real class): a dimension that keeps block states, block entities and entities, and updates them as the game does.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    private static final Logger LOGGER = LogManager.getLogger();
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"));
    public static final int MAX_LEVEL_SIZE = 30000000;

    public final boolean f_46443_;
    public final RandomSource random = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockEntity, BoundTicker> tickers = new IdentityHashMap<>();
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final Set<ChunkPos> unsavedChunks = new HashSet<>();
    private final Map<BlockPos, CompoundTag> savedBlockEntities = new HashMap<>();
    protected long gameTime;
    private DamageSources damageSources;
    private final List<PlayedSound> soundsPlayed = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** getServer */
    @Nullable
    public MinecraftServer m_7654_() {
        return null;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public int m_141937_() {
        return -64;
    }

    @Override
    public int m_151558_() {
        return 320;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** getSeaLevel: the overworld's. */
    public int m_5736_() {
        return 63;
    }

    /** registryAccess: the server's registries. */
    @Override
    public RegistryAccess m_9598_() {
        return RegistryAccess.serverRegistries();
    }

    /** damageSources */
    public DamageSources m_269111_() {
        if (damageSources == null) {
            damageSources = new DamageSources(m_9598_());
        }
        return damageSources;
    }

    /** isInSpawnableBounds */
    public static boolean m_46741_(BlockPos pos) {
        return pos.m_123342_() >= -20000000 && pos.m_123342_() < 20000000 && isInWorldBoundsHorizontal(pos);
    }

    private static boolean isInWorldBoundsHorizontal(BlockPos pos) {
        return pos.m_123341_() >= -MAX_LEVEL_SIZE && pos.m_123343_() >= -MAX_LEVEL_SIZE && pos.m_123341_() < MAX_LEVEL_SIZE && pos.m_123343_() < MAX_LEVEL_SIZE;
    }

    /** isInWorldBounds */
    public boolean m_46739_(BlockPos pos) {
        return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_() && isInWorldBoundsHorizontal(pos);
    }

    // ---- blocks ----

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    /** The non-air blocks the level holds. */
    public List<Map.Entry<BlockPos, BlockState>> blockStates() {
        return new ArrayList<>(blocks.entrySet());
    }

    /**
     * Sets the block as the game does: the old block hears onRemove and the new one onPlace (on the server), the block
     * entity is made or handed the new state; then by the flags clients are sent it (2), the neighbours hear
     * neighborChanged (1) and, unless 16 is set, each neighbour's shape is updated against it.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (!m_46739_(pos)) {
            return false;
        }
        BlockPos at = pos.m_7949_();
        BlockState old = m_8055_(at);
        if (old == state) {
            return false;
        }
        boolean isMoving = (flags & 64) != 0;
        if (state.m_60795_()) {
            blocks.remove(at);
        } else {
            blocks.put(at, state);
        }
        markChanged(at);
        if (!f_46443_) {
            old.m_60753_(this, at, state, isMoving);
        } else if (!old.m_60713_(state.m_60734_()) && old.m_155947_()) {
            m_46747_(at);
        }
        if (!m_8055_(at).m_60713_(state.m_60734_())) {
            return false;
        }
        if (!f_46443_) {
            state.m_60696_(this, at, old, isMoving);
        }
        if (state.m_155947_()) {
            BlockEntity existing = blockEntities.get(at);
            if (existing == null) {
                BlockEntity created = ((EntityBlock) state.m_60734_()).m_142194_(at, state);
                if (created != null) {
                    m_151523_(created);
                }
            } else {
                existing.m_155250_(state);
            }
        }
        if ((flags & 2) != 0) {
            m_7260_(at, old, state, flags);
        }
        if ((flags & 1) != 0) {
            m_6289_(at, old.m_60734_());
            if (!f_46443_ && state.hasAnalogOutputSignal()) {
                m_46717_(at, state.m_60734_());
            }
        }
        if ((flags & 16) == 0 && recursionLeft > 0) {
            state.updateNeighbourShapes(this, at, flags & ~(1 | 32), recursionLeft - 1);
        }
        return true;
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    /** Breaks the block, dropping it (its own item; the stand-in reads no loot tables) if asked, and leaves air. */
    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        if (dropBlock) {
            Block.dropResources(state, this, pos, m_7702_(pos), entity, ItemStack.f_41583_);
        }
        return setBlock(pos, Blocks.f_50016_.m_49966_(), 3, recursionLeft);
    }

    /** sendBlockUpdated: tells clients of the change (the stand-in has no connected clients). */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** scheduleTick: a level without a server keeps no ticks. */
    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
    }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
    }

    /** blockEvent: the block at the position (if still the same) handles the event. */
    public void m_7696_(BlockPos pos, Block block, int id, int param) {
        BlockState state = m_8055_(pos);
        if (state.m_60713_(block)) {
            state.triggerEvent(this, pos, id, param);
        }
    }

    // ---- neighbours and redstone ----

    @Override
    public void m_6289_(BlockPos pos, Block block) {
        m_46672_(pos, block);
    }

    /** updateNeighborsAt: the six neighbours hear neighborChanged from the block at the position. */
    public void m_46672_(BlockPos pos, Block block) {
        for (Direction direction : new Direction[] {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH}) {
            neighborChanged(pos.m_121945_(direction), block, pos);
        }
    }

    public void neighborChanged(BlockPos pos, Block neighbor, BlockPos neighborPos) {
        m_8055_(pos).m_60690_(this, pos, neighbor, neighborPos, false);
    }

    /** updateNeighbourForOutputSignal: comparators beside the block re-read its analog output (the stand-in has no comparators). */
    public void m_46717_(BlockPos pos, Block block) {
    }

    public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {
        m_46717_(pos, block);
    }

    /** The power the block at the position sends towards the direction: its own, or for a conductor the strong power in it. */
    public int getSignal(BlockPos pos, Direction direction) {
        BlockState state = m_8055_(pos);
        int signal = state.getSignal(this, pos, direction);
        return state.isRedstoneConductor(this, pos) ? Math.max(signal, getDirectSignalTo(pos)) : signal;
    }

    /** The strong power that reaches the block at the position from its neighbours. */
    public int getDirectSignalTo(BlockPos pos) {
        int signal = 0;
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = pos.m_121945_(direction);
            signal = Math.max(signal, m_8055_(neighbor).getDirectSignal(this, neighbor, direction));
            if (signal >= 15) {
                return 15;
            }
        }
        return signal;
    }

    /** hasNeighborSignal: any neighbour powers the block. */
    public boolean m_276867_(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (getSignal(pos.m_121945_(direction), direction) > 0) {
                return true;
            }
        }
        return false;
    }

    // ---- block entities ----

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** setBlockEntity */
    public void m_151523_(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.m_58899_();
        blockEntity.m_142339_(this);
        blockEntity.m_6339_();
        BlockEntity old = blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) {
            old.m_7651_();
            tickers.remove(old);
        }
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.m_7651_();
            tickers.remove(removed);
        }
    }

    /** The chunk holding the position has changes its next save writes (a block set there, or a block entity's setChanged). */
    public void markChanged(BlockPos pos) {
        unsavedChunks.add(new ChunkPos(pos));
    }

    /** Saves as the game's autosave does: only the chunks changed since their last save write their block entities again. */
    public void save() {
        savedBlockEntities.keySet().removeIf(pos -> unsavedChunks.contains(new ChunkPos(pos)));
        for (BlockEntity blockEntity : blockEntities.values()) {
            if (unsavedChunks.contains(new ChunkPos(blockEntity.m_58899_()))) {
                savedBlockEntities.put(blockEntity.m_58899_(), blockEntity.m_187480_());
            }
        }
        unsavedChunks.clear();
    }

    /** What the last save holds for the block entity at the position (what a restarted server loads), or null. */
    @Nullable
    public CompoundTag savedBlockEntity(BlockPos pos) {
        return savedBlockEntities.get(pos);
    }

    /**
     * Runs the ticker each block entity's block gives for its current state (asked again when the state changes); as in
     * the game a block entity whose type does not list its block is not ticked.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            if (blockEntity.m_58901_() || blockEntities.get(blockEntity.m_58899_()) != blockEntity) {
                continue;
            }
            BlockPos pos = blockEntity.m_58899_();
            BlockState state = m_8055_(pos);
            BoundTicker bound = tickers.get(blockEntity);
            if (bound == null || bound.state != state) {
                BlockEntityTicker<?> ticker = state.m_60734_() instanceof EntityBlock entityBlock ? entityBlock.m_142354_(this, state, blockEntity.m_58903_()) : null;
                bound = new BoundTicker(state, ticker);
                tickers.put(blockEntity, bound);
            }
            if (bound.ticker == null) {
                continue;
            }
            if (blockEntity.m_58903_().m_155262_(state)) {
                ((BlockEntityTicker) bound.ticker).tick(this, pos, state, blockEntity);
            } else if (!bound.loggedInvalid) {
                bound.loggedInvalid = true;
                LOGGER.warn("Block entity {} @ {} state {} invalid for ticking:", BlockEntityType.m_58954_(blockEntity.m_58903_()), pos, state);
            }
        }
    }

    private static final class BoundTicker {
        final BlockState state;
        @Nullable
        final BlockEntityTicker<?> ticker;
        boolean loggedInvalid;

        BoundTicker(BlockState state, @Nullable BlockEntityTicker<?> ticker) {
            this.state = state;
            this.ticker = ticker;
        }
    }

    // ---- entities ----

    @Override
    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.put(entity.m_20148_(), entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.m_20148_(), entity);
    }

    @Nullable
    public Entity getEntityByUuid(UUID uuid) {
        return entities.get(uuid);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity != except && entity.m_20191_().intersects(box) && predicate.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    /** getEntitiesOfClass(Class, AABB): the entities of the class whose boxes touch the area. */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    /** getEntitiesOfClass(Class, AABB, Predicate) */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** loadedAndEntityCanStandOn */
    public boolean m_46575_(BlockPos pos, Entity entity) {
        return m_46739_(pos) && m_8055_(pos).m_60634_(this, pos, entity);
    }

    /** Each block the entity's box is in hears entityInside (the game does this as the entity moves). */
    protected void checkInsideBlocks(Entity entity) {
        AABB box = entity.m_20191_();
        BlockPos from = BlockPos.m_274561_(box.minX + 1.0E-7, box.minY + 1.0E-7, box.minZ + 1.0E-7);
        BlockPos to = BlockPos.m_274561_(box.maxX - 1.0E-7, box.maxY - 1.0E-7, box.maxZ - 1.0E-7);
        for (BlockPos pos : BlockPos.m_121976_(from.m_123341_(), from.m_123342_(), from.m_123343_(), to.m_123341_(), to.m_123342_(), to.m_123343_())) {
            BlockPos at = pos.m_7949_();
            m_8055_(at).entityInside(this, at, entity);
            if (entity.m_213877_()) {
                return;
            }
        }
    }

    // ---- effects: sounds, particles and block breaking progress are not played in the stand-in (sounds are kept) ----

    /** playSound: not played, but kept for a check to read. */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        soundsPlayed.add(new PlayedSound(pos.m_7949_(), sound));
    }

    /** The sounds played at blocks of this level so far, oldest first. */
    public List<PlayedSound> soundsPlayed() {
        return soundsPlayed;
    }

    public record PlayedSound(BlockPos pos, SoundEvent sound) {
    }

    /** addParticle */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** destroyBlockProgress */
    public void m_6801_(int breakerId, BlockPos pos, int progress) {
    }

    // ---- explosions ----

    /** explode: the explosion hurts the entities near it and blows up the blocks it can (none with NONE). */
    public Explosion m_255391_(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Explosion.BlockInteraction blockInteraction = switch (interaction) {
            case NONE -> Explosion.BlockInteraction.KEEP;
            case BLOCK, MOB, TNT -> Explosion.BlockInteraction.DESTROY_WITH_DECAY;
            case BLOW -> Explosion.BlockInteraction.TRIGGER_BLOCK;
        };
        Explosion explosion = new Explosion(this, source, x, y, z, radius, fire, blockInteraction);
        explosion.explode();
        explosion.finalizeExplosion(true);
        return explosion;
    }

    // ---- ticking ----

    /** One game tick: the time goes on, the level's own block updates run, then each entity and each block entity ticks. */
    public void tick() {
        gameTime++;
        tickBlocks();
        for (Entity entity : getAllEntities()) {
            if (!entity.m_213877_()) {
                entity.f_19859_ = entity.m_146908_();
                entity.setOldPos();
                entity.f_19797_++;
                entity.m_8119_();
                if (!entity.m_213877_()) {
                    checkInsideBlocks(entity);
                }
            }
        }
        tickBlockEntities();
    }

    /** The block updates a level runs each tick before its entities (a server level's scheduled and random ticks). */
    protected void tickBlocks() {
    }

    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT,
        BLOW
    }
}
