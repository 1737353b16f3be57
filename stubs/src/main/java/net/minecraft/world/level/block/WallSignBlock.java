// Stand-in for Minecraft 1.20.4 (not the real class): a sign on the side of a block.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * This class is abstract here, unlike Minecraft's WallSignBlock, which is a concrete class.
 */
public abstract class WallSignBlock extends SignBlock {
    public static final MapCodec<WallSignBlock> CODEC = new MapCodec<>();
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    private static final VoxelShape NORTH_AABB = Block.m_49796_(0, 4.5, 14, 16, 12.5, 16);
    private static final VoxelShape SOUTH_AABB = Block.m_49796_(0, 4.5, 0, 16, 12.5, 2);
    private static final VoxelShape EAST_AABB = Block.m_49796_(0, 4.5, 0, 2, 12.5, 16);
    private static final VoxelShape WEST_AABB = Block.m_49796_(14, 4.5, 0, 16, 12.5, 16);

    public WallSignBlock(WoodType type, BlockBehaviour.Properties properties) {
        super(type, properties);
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends WallSignBlock> m_304657_() {
        return CODEC;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, WATERLOGGED);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(FACING)) {
            case SOUTH -> SOUTH_AABB;
            case WEST -> WEST_AABB;
            case EAST -> EAST_AABB;
            default -> NORTH_AABB;
        };
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction facing = state.m_61143_(FACING);
        BlockPos behind = pos.m_121945_(facing.m_122424_());
        // This needs a sturdy face on the block behind, unlike Minecraft, which accepts any block
        // behind whose state counts as solid.
        return level.m_8055_(behind).m_60783_(level, behind, facing);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState state = m_49966_();
        LevelReader level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        for (Direction direction : context.m_6232_()) {
            if (direction.m_122434_().m_122479_()) {
                state = state.m_61124_(FACING, direction.m_122424_());
                if (state.m_60710_(level, pos)) {
                    return state.m_61124_(WATERLOGGED, level.m_6425_(pos).m_76152_() == Fluids.f_76193_);
                }
            }
        }
        return null;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return direction.m_122424_() == state.m_61143_(FACING) && !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_()
                : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }
}
