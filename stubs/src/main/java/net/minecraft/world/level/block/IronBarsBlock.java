// Stand-in for Minecraft 1.20.4 (not the real class): thin bars or a pane: joins other bars, walls and sturdy faces.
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
import net.minecraft.world.level.material.Fluids;

public class IronBarsBlock extends CrossCollisionBlock {
    public static final MapCodec<IronBarsBlock> CODEC = new MapCodec<>();

    public IronBarsBlock(BlockBehaviour.Properties properties) {
        super(1.0F, 1.0F, 16.0F, 16.0F, 16.0F, properties);
        m_49959_(f_49792_.m_61090_().m_61124_(NORTH, false).m_61124_(EAST, false).m_61124_(SOUTH, false).m_61124_(WEST, false).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends IronBarsBlock> m_304657_() {
        return CODEC;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(NORTH, EAST, WEST, SOUTH, WATERLOGGED);
    }

    public final boolean attachsTo(BlockState state, boolean sturdyFace) {
        // Unlike Minecraft, which matches walls by the walls block tag and excludes a whole set of
        // blocks from sturdy-face joins, this stub matches walls by the WallBlock class and
        // excludes only the one block Blocks.f_50375_.
        return !state.m_60713_(Blocks.f_50375_) && sturdyFace || state.m_60734_() instanceof IronBarsBlock || state.m_60734_() instanceof WallBlock;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockGetter level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = m_49966_().m_61124_(WATERLOGGED, context.m_43725_().m_6425_(pos).m_76152_() == Fluids.f_76193_);
        for (Direction direction : PROPERTY_BY_DIRECTION.keySet()) {
            BlockPos neighbor = pos.m_121945_(direction);
            BlockState neighborState = level.m_8055_(neighbor);
            state = state.m_61124_(PROPERTY_BY_DIRECTION.get(direction), attachsTo(neighborState, neighborState.m_60783_(level, neighbor, direction.m_122424_())));
        }
        return state;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (state.m_61143_(WATERLOGGED)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        if (direction.m_122434_().m_122479_()) {
            return state.m_61124_(PROPERTY_BY_DIRECTION.get(direction), attachsTo(neighborState, neighborState.m_60783_(level, neighborPos, direction.m_122424_())));
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }
}
