// Stand-in for Minecraft 1.20.4 (not the real class): a wall: joins walls, bars, fence gates across it and sturdy faces; rises to full height under a block and raises its post where it is not a straight run.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WallBlock extends Block implements SimpleWaterloggedBlock {
    public static final MapCodec<WallBlock> CODEC = new MapCodec<>();
    public static final BooleanProperty UP = BlockStateProperties.UP;
    public static final EnumProperty<WallSide> EAST_WALL = BlockStateProperties.EAST_WALL;
    public static final EnumProperty<WallSide> NORTH_WALL = BlockStateProperties.NORTH_WALL;
    public static final EnumProperty<WallSide> SOUTH_WALL = BlockStateProperties.SOUTH_WALL;
    public static final EnumProperty<WallSide> WEST_WALL = BlockStateProperties.WEST_WALL;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    private static final Map<Direction, EnumProperty<WallSide>> SIDES = Map.of(Direction.NORTH, NORTH_WALL, Direction.EAST, EAST_WALL, Direction.SOUTH, SOUTH_WALL, Direction.WEST, WEST_WALL);

    public WallBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(UP, true).m_61124_(NORTH_WALL, WallSide.NONE).m_61124_(EAST_WALL, WallSide.NONE)
                .m_61124_(SOUTH_WALL, WallSide.NONE).m_61124_(WEST_WALL, WallSide.NONE).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<WallBlock> m_304657_() {
        return CODEC;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(UP, NORTH_WALL, EAST_WALL, WEST_WALL, SOUTH_WALL, WATERLOGGED);
    }

    /** The post (if raised) and the arms, low (14 pixels) or tall (16), or all 24 high for collisions. */
    private VoxelShape shape(BlockState state, boolean collision) {
        VoxelShape shape = state.m_61143_(UP) ? Block.m_49796_(4, 0, 4, 12, collision ? 24 : 16, 12) : Shapes.m_83040_();
        for (Map.Entry<Direction, EnumProperty<WallSide>> side : SIDES.entrySet()) {
            WallSide wallSide = state.m_61143_(side.getValue());
            if (wallSide == WallSide.NONE) {
                continue;
            }
            double height = collision ? 24 : wallSide == WallSide.TALL ? 16 : 14;
            VoxelShape arm = switch (side.getKey()) {
                case NORTH -> Block.m_49796_(5, 0, 0, 11, height, 11);
                case SOUTH -> Block.m_49796_(5, 0, 5, 11, height, 16);
                case WEST -> Block.m_49796_(0, 0, 5, 11, height, 11);
                default -> Block.m_49796_(5, 0, 5, 16, height, 11);
            };
            shape = Shapes.m_83110_(shape, arm);
        }
        return shape;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape(state, false);
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape(state, true);
    }

    private boolean connectsTo(BlockState state, boolean sturdyFace, Direction direction) {
        Block block = state.m_60734_();
        boolean fenceGate = block instanceof FenceGateBlock && FenceGateBlock.connectsToDirection(state, direction);
        // Walls are matched by class here rather than by Minecraft's walls block tag, and only one
        // block is kept from joining by its sturdy face, where Minecraft excludes a list that
        // includes leaves, barriers, pumpkins and shulker boxes.
        return block instanceof WallBlock || !state.m_60713_(Blocks.f_50375_) && sturdyFace || block instanceof IronBarsBlock || fenceGate;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        BlockState state = m_49966_().m_61124_(WATERLOGGED, context.m_43725_().m_6425_(pos).m_76152_() == Fluids.f_76193_);
        return updateSides(context.m_43725_(), pos, state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (state.m_61143_(WATERLOGGED)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return direction == Direction.DOWN ? super.m_7417_(state, direction, neighborState, level, pos, neighborPos) : updateSides(level, pos, state);
    }

    private BlockState updateSides(LevelReader level, BlockPos pos, BlockState state) {
        BlockPos abovePos = pos.m_7494_();
        BlockState above = level.m_8055_(abovePos);
        // Here a single full sturdy bottom face above sets the height of every arm, unlike
        // Minecraft, which checks for each arm whether the bottom shape of the block above covers
        // that arm.
        boolean coveredAbove = above.m_60783_(level, abovePos, Direction.DOWN);
        for (Map.Entry<Direction, EnumProperty<WallSide>> side : SIDES.entrySet()) {
            BlockPos neighbor = pos.m_121945_(side.getKey());
            BlockState neighborState = level.m_8055_(neighbor);
            boolean connected = connectsTo(neighborState, neighborState.m_60783_(level, neighbor, side.getKey().m_122424_()), side.getKey().m_122424_());
            state = state.m_61124_(side.getValue(), !connected ? WallSide.NONE : coveredAbove ? WallSide.TALL : WallSide.LOW);
        }
        return state.m_61124_(UP, shouldRaisePost(state, above, coveredAbove));
    }

    private boolean shouldRaisePost(BlockState state, BlockState above, boolean coveredAbove) {
        if (above.m_60734_() instanceof WallBlock && above.m_61143_(UP)) {
            return true;
        }
        boolean north = state.m_61143_(NORTH_WALL) == WallSide.NONE;
        boolean east = state.m_61143_(EAST_WALL) == WallSide.NONE;
        boolean south = state.m_61143_(SOUTH_WALL) == WallSide.NONE;
        boolean west = state.m_61143_(WEST_WALL) == WallSide.NONE;
        if (north && south && west && east || north != south || west != east) {
            return true;
        }
        boolean tallRun = state.m_61143_(NORTH_WALL) == WallSide.TALL && state.m_61143_(SOUTH_WALL) == WallSide.TALL
                || state.m_61143_(EAST_WALL) == WallSide.TALL && state.m_61143_(WEST_WALL) == WallSide.TALL;
        // Minecraft also raises the post under blocks in its wall post override tag and checks
        // only whether the post area is covered from above, while this code needs a full sturdy
        // face.
        return !tallRun && coveredAbove;
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }
}
