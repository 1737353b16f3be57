// Stand-in for Minecraft 1.20.4 (not the real class): what blocks and their states do, with the block properties.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ForgeHooks;

/**
 * Block states here cache nothing, unlike the game's: each query calls the owner block or reads
 * its properties afresh.
 */
public abstract class BlockBehaviour {
    protected final Properties properties;
    /** hasCollision */
    protected final boolean f_60443_;
    /** explosionResistance */
    protected final float f_60444_;
    protected final ToIntFunction<BlockState> lightEmission;
    protected final PushReaction pushReaction;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.f_60443_ = properties.hasCollision;
        this.f_60444_ = properties.explosionResistance;
        this.lightEmission = properties.lightEmission;
        this.pushReaction = properties.pushReaction;
    }

    /** codec */
    protected abstract MapCodec<? extends Block> m_304657_();

    /** simpleCodec: the codec of a block made from its properties alone (the stand-in encodes and decodes no blocks). */
    public static <B extends Block> MapCodec<B> m_306223_(Function<Properties, B> factory) {
        return new MapCodec<>();
    }

    /** defaultDestroyTime */
    public float m_155943_() {
        return properties.destroyTime;
    }

    public float defaultDestroyTime() {
        return m_155943_();
    }

    /** updateShape: the state this block takes when its neighbour on the side changed. */
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    /** neighborChanged */
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean isMoving) {
    }

    /** onPlace */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /** onRemove */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        onRemove(state, level, pos, newState, isMoving);
    }

    /** The block entity goes when the block changes to another. */
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    /** use: right-click on the block. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** A block event (Level.blockEvent) reaching the block. */
    public boolean triggerEvent(BlockState state, Level level, BlockPos pos, int id, int param) {
        return false;
    }

    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) {
        return getRenderShape(state);
    }

    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    /** getFluidState */
    public FluidState m_5888_(BlockState state) {
        return getFluidState(state);
    }

    public FluidState getFluidState(BlockState state) {
        return Fluids.f_76191_.m_76145_();
    }

    /** isSignalSource */
    public boolean m_7923_(BlockState state) {
        return false;
    }

    /** The weak redstone power the block gives to the neighbour on the opposite of the direction. */
    public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    /** The strong redstone power the block gives into the neighbour on the opposite of the direction. */
    public int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    /** hasAnalogOutputSignal */
    public boolean m_7278_(BlockState state) {
        return false;
    }

    /** getAnalogOutputSignal */
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return 0;
    }

    /** rotate */
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return rotate(state, rotation);
    }

    public BlockState rotate(BlockState state, Rotation rotation) {
        return state;
    }

    /** mirror */
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return mirror(state, mirror);
    }

    public BlockState mirror(BlockState state, Mirror mirror) {
        return state;
    }

    /** Whether placing the item of the context may put another block here (air, or a block marked replaceable). */
    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        return state.canBeReplaced() && (context.m_43722_().m_41619_() || !context.m_43722_().m_150930_(((Block) this).m_5456_()));
    }

    /** canSurvive */
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /** getShape: the outline shape. */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getShape(state, level, pos, context);
    }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    /** The shape entities collide with: the outline, unless the block has no collision. */
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return f_60443_ ? state.getShape(level, pos) : Shapes.m_83040_();
    }

    /** getVisualShape */
    public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getCollisionShape(state, level, pos, context);
    }

    /** getShadeBrightness */
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return getShadeBrightness(state, level, pos);
    }

    public float getShadeBrightness(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60838_(level, pos) ? 0.2F : 1.0F;
    }

    /** getDestroyProgress: the part of the block a player's hit breaks. */
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        return getDestroyProgress(state, player, level, pos);
    }

    public float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float speed = state.m_60800_(level, pos);
        if (speed == -1.0F) {
            return 0.0F;
        }
        int divisor = ForgeHooks.isCorrectToolForDrops(state, player) ? 30 : 100;
        return player.getDigSpeed(state, pos) / speed / divisor;
    }

    /** randomTick: nothing by default, as in 1.20.4 (a random tick no longer runs the block's tick). */
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** tick: a tick scheduled with LevelAccessor.scheduleTick. */
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** entityInside: an entity's box overlaps the block. */
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    /** skipRendering */
    public boolean m_6104_(BlockState state, BlockState adjacentState, Direction direction) {
        return false;
    }

    public static class Properties {
        MapColor mapColor = MapColor.f_283808_;
        boolean hasCollision = true;
        SoundType soundType = SoundType.f_56742_;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        float explosionResistance;
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        boolean isRandomlyTicking;
        boolean canOcclude = true;
        boolean isAir;
        boolean replaceable;
        PushReaction pushReaction = PushReaction.NORMAL;
        /**
         * The game's default also requires the state's light emission to be below 14; this stub
         * tests only that the top face is sturdy, so bright full blocks count as spawn spots here.
         */
        StateArgumentPredicate<EntityType<?>> isValidSpawn = (state, level, pos, type) -> state.m_60783_(level, pos, Direction.UP);

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** ofLegacyCopy: a copy of the block's properties. */
        public static Properties m_306071_(BlockBehaviour block) {
            Properties from = block.properties;
            Properties copy = new Properties();
            copy.mapColor = from.mapColor;
            copy.hasCollision = from.hasCollision;
            copy.soundType = from.soundType;
            copy.lightEmission = from.lightEmission;
            copy.explosionResistance = from.explosionResistance;
            copy.destroyTime = from.destroyTime;
            copy.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            copy.isRandomlyTicking = from.isRandomlyTicking;
            copy.canOcclude = from.canOcclude;
            copy.isAir = from.isAir;
            copy.replaceable = from.replaceable;
            copy.pushReaction = from.pushReaction;
            copy.isValidSpawn = from.isValidSpawn;
            return copy;
        }

        /** mapColor */
        public Properties m_284180_(MapColor color) {
            this.mapColor = color;
            return this;
        }

        /** strength */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        /** strength */
        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        /** sound */
        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        /** requiresCorrectToolForDrops */
        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        /** pushReaction */
        public Properties m_278166_(PushReaction reaction) {
            this.pushReaction = reaction;
            return this;
        }

        /** noOcclusion */
        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        /** lightLevel */
        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        /** noCollission */
        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        /** isValidSpawn */
        public Properties m_60922_(StateArgumentPredicate<EntityType<?>> predicate) {
            this.isValidSpawn = predicate;
            return this;
        }

        /** randomTicks */
        public Properties m_60977_() {
            this.isRandomlyTicking = true;
            return this;
        }

        public Properties air() {
            this.isAir = true;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }
    }

    @FunctionalInterface
    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, BlockGetter level, BlockPos pos, A argument);
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, ImmutableMap<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        private BlockState self() {
            return (BlockState) this;
        }

        /** getBlock */
        public Block m_60734_() {
            return owner;
        }

        public Block getBlock() {
            return m_60734_();
        }

        /** is */
        public boolean m_60713_(Block block) {
            return owner == block;
        }

        public boolean is(Block block) {
            return m_60713_(block);
        }

        /** is: whether the block is in the tag. */
        public boolean m_204336_(TagKey<Block> tag) {
            return TagLoader.contains(tag, owner);
        }

        /** isAir */
        public boolean m_60795_() {
            return owner.properties.isAir;
        }

        /** hasBlockEntity */
        public boolean m_155947_() {
            return owner instanceof EntityBlock;
        }

        public boolean canBeReplaced() {
            return owner.properties.replaceable;
        }

        public boolean canBeReplaced(BlockPlaceContext context) {
            return owner.canBeReplaced(self(), context);
        }

        public boolean canOcclude() {
            return owner.properties.canOcclude;
        }

        /** getMapColor */
        public MapColor m_284242_(BlockGetter level, BlockPos pos) {
            return owner.properties.mapColor;
        }

        public boolean isRandomlyTicking() {
            return owner.properties.isRandomlyTicking;
        }

        public boolean requiresCorrectToolForDrops() {
            return owner.properties.requiresCorrectToolForDrops;
        }

        /** isSolidRender: an occluding full cube. */
        public boolean m_60804_(BlockGetter level, BlockPos pos) {
            return canOcclude() && Shapes.isFullBlock(getShape(level, pos));
        }

        /** isCollisionShapeFullBlock */
        public boolean m_60838_(BlockGetter level, BlockPos pos) {
            return Shapes.isFullBlock(getCollisionShape(level, pos));
        }

        /** isFaceSturdy: the collision shape covers the whole face. */
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
            return getCollisionShape(level, pos).coversFace(face);
        }

        /** Whether redstone power passes through the block: a full colliding cube. */
        public boolean isRedstoneConductor(BlockGetter level, BlockPos pos) {
            return m_60838_(level, pos);
        }

        /** entityCanStandOn: the top face is sturdy. */
        public boolean m_60634_(BlockGetter level, BlockPos pos, Entity entity) {
            return m_60783_(level, pos, Direction.UP);
        }

        /** isPathfindable: walked or flown through unless it is a full colliding block; swum through only in a fluid. */
        public boolean m_60647_(BlockGetter level, BlockPos pos, PathComputationType type) {
            return switch (type) {
                case LAND, AIR -> !m_60838_(level, pos);
                // The game allows swimming only where the fluid is in the water tag; this stub
                // accepts any non-empty fluid, so lava counts too.
                case WATER -> !level.m_6425_(pos).m_76178_();
            };
        }

        /** getDestroySpeed */
        public float m_60800_(BlockGetter level, BlockPos pos) {
            return owner.properties.destroyTime;
        }

        public float getDestroySpeed(BlockGetter level, BlockPos pos) {
            return m_60800_(level, pos);
        }

        /** canSurvive */
        public boolean m_60710_(LevelReader level, BlockPos pos) {
            return owner.m_7898_(self(), level, pos);
        }

        /** rotate */
        public BlockState m_60717_(Rotation rotation) {
            return owner.m_6843_(self(), rotation);
        }

        public BlockState rotate(Rotation rotation) {
            return m_60717_(rotation);
        }

        public FluidState getFluidState() {
            return owner.m_5888_(self());
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos) {
            return owner.m_5940_(self(), level, pos, CollisionContext.empty());
        }

        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
            return owner.getCollisionShape(self(), level, pos, CollisionContext.empty());
        }

        public int getLightEmission(BlockGetter level, BlockPos pos) {
            return owner.getLightEmission(self(), level, pos);
        }

        public float getExplosionResistance(BlockGetter level, BlockPos pos, Explosion explosion) {
            return owner.getExplosionResistance(self(), level, pos, explosion);
        }

        public void onBlockExploded(Level level, BlockPos pos, Explosion explosion) {
            owner.onBlockExploded(self(), level, pos, explosion);
        }

        public boolean isFlammable(BlockGetter level, BlockPos pos, Direction direction) {
            return owner.isFlammable(self(), level, pos, direction);
        }

        public PushReaction getPistonPushReaction() {
            return owner.getPistonPushReaction(self());
        }

        public int getSignal(BlockGetter level, BlockPos pos, Direction direction) {
            return owner.getSignal(self(), level, pos, direction);
        }

        public int getDirectSignal(BlockGetter level, BlockPos pos, Direction direction) {
            return owner.getDirectSignal(self(), level, pos, direction);
        }

        public boolean hasAnalogOutputSignal() {
            return owner.m_7278_(self());
        }

        public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_(self(), level, hit.m_82425_(), player, hand, hit);
        }

        public boolean triggerEvent(Level level, BlockPos pos, int id, int param) {
            return owner.triggerEvent(self(), level, pos, id, param);
        }

        public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
            owner.m_213897_(self(), level, pos, random);
        }

        public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
            owner.m_213898_(self(), level, pos, random);
        }

        public void entityInside(Level level, BlockPos pos, Entity entity) {
            owner.m_7892_(self(), level, pos, entity);
        }

        /** neighborChanged */
        public void m_60690_(Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean isMoving) {
            owner.m_6861_(self(), level, pos, neighbor, neighborPos, isMoving);
        }

        /** onPlace */
        public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
            owner.m_6807_(self(), level, pos, oldState, isMoving);
        }

        /** onRemove */
        public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
            owner.m_6810_(self(), level, pos, newState, isMoving);
        }

        public BlockState updateShape(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
            return owner.m_7417_(self(), direction, neighborState, level, pos, neighborPos);
        }

        /** Lets each neighbour update its shape against this state (west, east, north, south, down, up, as the game goes). */
        public void updateNeighbourShapes(LevelAccessor level, BlockPos pos, int flags, int recursionLeft) {
            for (Direction direction : new Direction[] {Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP}) {
                BlockPos neighborPos = pos.m_121945_(direction);
                BlockState neighborState = level.m_8055_(neighborPos);
                BlockState updated = neighborState.updateShape(direction.m_122424_(), self(), level, neighborPos, pos);
                Block.updateOrDestroy(neighborState, updated, level, neighborPos, flags, recursionLeft);
            }
        }
    }
}
