// Stand-in for Minecraft 1.20.4 (not the real class): a sign hanging from the block above; on chains (attached) unless it hangs from a full face, when it turns in quarter turns.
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.Fluids;

public abstract class CeilingHangingSignBlock extends SignBlock {
    public static final MapCodec<CeilingHangingSignBlock> CODEC = new MapCodec<>();
    public static final IntegerProperty ROTATION = BlockStateProperties.ROTATION_16;
    public static final BooleanProperty ATTACHED = BlockStateProperties.ATTACHED;

    public CeilingHangingSignBlock(WoodType type, BlockBehaviour.Properties properties) {
        super(type, properties);
        m_49959_(f_49792_.m_61090_().m_61124_(ATTACHED, false).m_61124_(ROTATION, 0).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends CeilingHangingSignBlock> m_304657_() {
        return CODEC;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ROTATION, ATTACHED, WATERLOGGED);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos above = pos.m_7494_();
        // Vanilla needs only center support under the block above, but this stub needs that whole
        // face to be sturdy.
        return level.m_8055_(above).m_60783_(level, above, Direction.DOWN);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos above = context.m_8083_().m_7494_();
        BlockState aboveState = context.m_43725_().m_8055_(above);
        // Vanilla also attaches the sign while the placer sneaks, and hangs it unattached under a
        // hanging sign lined up on the same axis, but this stub looks only at the face above.
        boolean attached = !aboveState.m_60783_(context.m_43725_(), above, Direction.DOWN);
        int rotation = rotationFacing(context.getRotation());
        if (!attached) {
            rotation = (rotation + 2) / 4 * 4 & 15;
        }
        return m_49966_().m_61124_(ATTACHED, attached).m_61124_(ROTATION, rotation)
                .m_61124_(WATERLOGGED, context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return direction == Direction.UP && !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }
}
