// Stand-in for Minecraft 1.20.4 (not the real class): a fence gate: opened by hand or redstone, it lets entities through when open.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FenceGateBlock extends HorizontalDirectionalBlock {
    public static final MapCodec<FenceGateBlock> CODEC = new MapCodec<>();
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    public static final BooleanProperty IN_WALL = BlockStateProperties.IN_WALL;
    private static final VoxelShape Z_SHAPE = Block.m_49796_(0, 0, 6, 16, 16, 10);
    private static final VoxelShape X_SHAPE = Block.m_49796_(6, 0, 0, 10, 16, 16);
    private static final VoxelShape Z_SHAPE_LOW = Block.m_49796_(0, 0, 6, 16, 13, 10);
    private static final VoxelShape X_SHAPE_LOW = Block.m_49796_(6, 0, 0, 10, 13, 16);
    private static final VoxelShape Z_COLLISION = Block.m_49796_(0, 0, 6, 16, 24, 10);
    private static final VoxelShape X_COLLISION = Block.m_49796_(6, 0, 0, 10, 24, 16);

    private final WoodType type;

    public FenceGateBlock(WoodType type, BlockBehaviour.Properties properties) {
        super(properties);
        this.type = type;
        m_49959_(f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(OPEN, false).m_61124_(POWERED, false).m_61124_(IN_WALL, false));
    }

    @Override
    protected MapCodec<? extends FenceGateBlock> m_304657_() {
        return CODEC;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, OPEN, POWERED, IN_WALL);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean alongX = state.m_61143_(f_54117_).m_122434_() == Direction.Axis.X;
        return state.m_61143_(IN_WALL) ? (alongX ? X_SHAPE_LOW : Z_SHAPE_LOW) : (alongX ? X_SHAPE : Z_SHAPE);
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        if (state.m_61143_(OPEN)) {
            return Shapes.m_83040_();
        }
        return state.m_61143_(f_54117_).m_122434_() == Direction.Axis.Z ? Z_COLLISION : X_COLLISION;
    }

    /** Whether a gate facing as in the state joins a fence on the side. */
    public static boolean connectsToDirection(BlockState state, Direction direction) {
        return state.m_61143_(f_54117_).m_122434_() == direction.m_122427_().m_122434_();
    }

    private static boolean isWall(BlockState state) {
        return state.m_60734_() instanceof WallBlock;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        boolean powered = level.m_276867_(pos);
        Direction direction = context.m_8125_();
        Direction.Axis axis = direction.m_122434_();
        boolean inWall = axis == Direction.Axis.Z && (isWall(level.m_8055_(pos.m_121945_(Direction.WEST))) || isWall(level.m_8055_(pos.m_121945_(Direction.EAST))))
                || axis == Direction.Axis.X && (isWall(level.m_8055_(pos.m_121945_(Direction.NORTH))) || isWall(level.m_8055_(pos.m_121945_(Direction.SOUTH))));
        return m_49966_().m_61124_(f_54117_, direction).m_61124_(OPEN, powered).m_61124_(POWERED, powered).m_61124_(IN_WALL, inWall);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        Direction.Axis axis = direction.m_122434_();
        if (state.m_61143_(f_54117_).m_122427_().m_122434_() != axis) {
            return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
        }
        boolean inWall = isWall(neighborState) || isWall(level.m_8055_(pos.m_121945_(direction.m_122424_())));
        return state.m_61124_(IN_WALL, inWall);
    }

    /** Opening swings the gate away from the player. */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (state.m_61143_(OPEN)) {
            state = state.m_61124_(OPEN, false);
        } else {
            Direction facing = Direction.m_122364_(player.m_146908_());
            if (state.m_61143_(f_54117_) == facing.m_122424_()) {
                state = state.m_61124_(f_54117_, facing);
            }
            state = state.m_61124_(OPEN, true);
        }
        // Unlike Minecraft, which also plays the wood type's open or close sound and sends a block
        // open or close game event here, this stub only sets the new state.
        level.m_7731_(pos, state, 10);
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean isMoving) {
        if (!level.f_46443_) {
            boolean powered = level.m_276867_(pos);
            if (state.m_61143_(POWERED) != powered) {
                // Unlike Minecraft, which also plays the open or close sound and sends a game
                // event when a redstone change flips OPEN, this stub only writes the state.
                level.m_7731_(pos, state.m_61124_(POWERED, powered).m_61124_(OPEN, powered), 2);
            }
        }
    }
}
