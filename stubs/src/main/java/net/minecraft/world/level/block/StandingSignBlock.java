// Stand-in for Minecraft 1.20.4 (not the real class): a sign standing on a block, turned towards its placer in sixteenths.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.Fluids;

/**
 * This class is abstract here, so it cannot be created directly, unlike Minecraft's
 * StandingSignBlock, which is a concrete class.
 */
public abstract class StandingSignBlock extends SignBlock {
    public static final MapCodec<StandingSignBlock> CODEC = new MapCodec<>();
    public static final IntegerProperty ROTATION = BlockStateProperties.ROTATION_16;

    public StandingSignBlock(WoodType type, BlockBehaviour.Properties properties) {
        super(type, properties);
        m_49959_(f_49792_.m_61090_().m_61124_(ROTATION, 0).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends StandingSignBlock> m_304657_() {
        return CODEC;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ROTATION, WATERLOGGED);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        // This needs a sturdy top face on the block below, unlike Minecraft, which accepts any
        // block below whose state counts as solid.
        return level.m_8055_(below).m_60783_(level, below, Direction.UP);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_().m_61124_(ROTATION, rotationFacing(context.getRotation()))
                .m_61124_(WATERLOGGED, context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return direction == Direction.DOWN && !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }
}
