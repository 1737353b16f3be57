// Stand-in for Minecraft 1.20.4 (not the real class): a sign hanging from a bracket between sturdy faces beside it.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.Fluids;

/**
 * This class is abstract here, unlike Minecraft's WallHangingSignBlock, which is a concrete class.
 */
public abstract class WallHangingSignBlock extends SignBlock {
    public static final MapCodec<WallHangingSignBlock> CODEC = new MapCodec<>();
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public WallHangingSignBlock(WoodType type, BlockBehaviour.Properties properties) {
        super(type, properties);
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends WallHangingSignBlock> m_304657_() {
        return CODEC;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, WATERLOGGED);
    }

    /** Held by a sturdy face (or a wall hanging sign along the same line) on either side. */
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction right = state.m_61143_(FACING).m_122427_();
        Direction left = state.m_61143_(FACING).m_122428_();
        return canAttachTo(level, state, pos.m_121945_(right), left) || canAttachTo(level, state, pos.m_121945_(left), right);
    }

    private static boolean canAttachTo(LevelReader level, BlockState state, BlockPos neighborPos, Direction face) {
        BlockState neighbor = level.m_8055_(neighborPos);
        // Neighbouring hanging signs are found by class here, where Minecraft checks the wall
        // hanging signs block tag.
        if (neighbor.m_60734_() instanceof WallHangingSignBlock) {
            return neighbor.m_61143_(FACING).m_122434_() == state.m_61143_(FACING).m_122434_();
        }
        return neighbor.m_60783_(level, neighborPos, face);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        LevelReader level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        for (Direction direction : context.m_6232_()) {
            if (direction.m_122434_().m_122479_() && direction.m_122434_() != context.m_43719_().m_122434_()) {
                BlockState state = m_49966_().m_61124_(FACING, direction.m_122424_());
                if (state.m_60710_(level, pos)) {
                    return state.m_61124_(WATERLOGGED, level.m_6425_(pos).m_76152_() == Fluids.f_76193_);
                }
            }
        }
        return null;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return direction.m_122434_() == state.m_61143_(FACING).m_122427_().m_122434_() && !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_()
                : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }
}
