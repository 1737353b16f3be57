// Stand-in for Minecraft 1.20.4 (not the real class): stairs, which turn into corners beside other stairs, made of a base block.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Stairs that take their half and facing from the placing click and their corner shape from
 * neighbouring stairs, as Minecraft's do, but with no rotate or mirror overrides, unlike
 * Minecraft, where rotating turns the facing and mirroring also swaps left and right corners; only
 * explosion resistance comes from the base block here, while Minecraft also hands ticking, use,
 * stepping on and being hit or destroyed to it.
 */
public class StairBlock extends Block implements SimpleWaterloggedBlock {
    public static final MapCodec<StairBlock> CODEC = new MapCodec<>();
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;
    public static final EnumProperty<StairsShape> SHAPE = BlockStateProperties.STAIRS_SHAPE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    private final Block base;

    public StairBlock(BlockState baseState, BlockBehaviour.Properties properties) {
        super(properties);
        this.base = baseState.m_60734_();
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(HALF, Half.BOTTOM).m_61124_(SHAPE, StairsShape.STRAIGHT).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends StairBlock> m_304657_() {
        return CODEC;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, HALF, SHAPE, WATERLOGGED);
    }

    /** Stairs hold up to explosions as their base block does. */
    @Override
    public float m_7325_() {
        return base.m_7325_();
    }

    /** The half slab and, above or below it, the step: half the block towards the facing side (a quarter or three for corners). */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean top = state.m_61143_(HALF) == Half.TOP;
        VoxelShape slab = top ? Block.m_49796_(0, 8, 0, 16, 16, 16) : Block.m_49796_(0, 0, 0, 16, 8, 16);
        double y1 = top ? 0 : 8;
        double y2 = top ? 8 : 16;
        Direction facing = state.m_61143_(FACING);
        VoxelShape step = switch (state.m_61143_(SHAPE)) {
            case STRAIGHT -> part(facing, null, y1, y2);
            case OUTER_LEFT -> part(facing, facing.m_122428_(), y1, y2);
            case OUTER_RIGHT -> part(facing, facing.m_122427_(), y1, y2);
            case INNER_LEFT -> Shapes.m_83110_(part(facing, null, y1, y2), part(facing.m_122428_(), null, y1, y2));
            case INNER_RIGHT -> Shapes.m_83110_(part(facing, null, y1, y2), part(facing.m_122427_(), null, y1, y2));
        };
        return Shapes.m_83110_(slab, step);
    }

    /** The half of the block towards the direction, cut to the half towards the second one if given. */
    private static VoxelShape part(Direction first, Direction second, double y1, double y2) {
        double[] box = {0, 0, 16, 16};
        for (Direction direction : second == null ? new Direction[] {first} : new Direction[] {first, second}) {
            switch (direction) {
                case NORTH -> box[3] = Math.min(box[3], 8);
                case SOUTH -> box[1] = Math.max(box[1], 8);
                case WEST -> box[2] = Math.min(box[2], 8);
                default -> box[0] = Math.max(box[0], 8);
            }
        }
        return Block.m_49796_(box[0], y1, box[1], box[2], y2, box[3]);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction face = context.m_43719_();
        BlockPos pos = context.m_8083_();
        BlockState state = m_49966_().m_61124_(FACING, context.m_8125_())
                .m_61124_(HALF, face != Direction.DOWN && (face == Direction.UP || context.getClickLocation().f_82480_ - pos.m_123342_() <= 0.5) ? Half.BOTTOM : Half.TOP)
                .m_61124_(WATERLOGGED, context.m_43725_().m_6425_(pos).m_76152_() == Fluids.f_76193_);
        return state.m_61124_(SHAPE, getStairsShape(state, context.m_43725_(), pos));
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (state.m_61143_(WATERLOGGED)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return direction.m_122434_().m_122479_() ? state.m_61124_(SHAPE, getStairsShape(state, level, pos))
                : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    /** Outer corner behind a turned stair, inner corner in front of one; straight otherwise. */
    private static StairsShape getStairsShape(BlockState state, BlockGetter level, BlockPos pos) {
        Direction facing = state.m_61143_(FACING);
        BlockState behind = level.m_8055_(pos.m_121945_(facing));
        if (isStairs(behind) && state.m_61143_(HALF) == behind.m_61143_(HALF)) {
            Direction behindFacing = behind.m_61143_(FACING);
            if (behindFacing.m_122434_() != facing.m_122434_() && canTakeShape(state, level, pos, behindFacing.m_122424_())) {
                return behindFacing == facing.m_122428_() ? StairsShape.OUTER_LEFT : StairsShape.OUTER_RIGHT;
            }
        }
        BlockState front = level.m_8055_(pos.m_121945_(facing.m_122424_()));
        if (isStairs(front) && state.m_61143_(HALF) == front.m_61143_(HALF)) {
            Direction frontFacing = front.m_61143_(FACING);
            if (frontFacing.m_122434_() != facing.m_122434_() && canTakeShape(state, level, pos, frontFacing)) {
                return frontFacing == facing.m_122428_() ? StairsShape.INNER_LEFT : StairsShape.INNER_RIGHT;
            }
        }
        return StairsShape.STRAIGHT;
    }

    private static boolean canTakeShape(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        BlockState neighbor = level.m_8055_(pos.m_121945_(direction));
        return !isStairs(neighbor) || neighbor.m_61143_(FACING) != state.m_61143_(FACING) || neighbor.m_61143_(HALF) != state.m_61143_(HALF);
    }

    public static boolean isStairs(BlockState state) {
        return state.m_60734_() instanceof StairBlock;
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }
}
