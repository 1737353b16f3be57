// Stand-in for Minecraft 1.20.4 (not the real class): a block stuck to the floor, a wall or the ceiling (buttons); it falls off when its support goes.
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
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public abstract class FaceAttachedHorizontalDirectionalBlock extends HorizontalDirectionalBlock {
    /** FACE */
    public static final EnumProperty<AttachFace> f_51045_ = BlockStateProperties.ATTACH_FACE;

    protected FaceAttachedHorizontalDirectionalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected abstract MapCodec<? extends FaceAttachedHorizontalDirectionalBlock> m_304657_();

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return canAttach(level, pos, getConnectedDirection(state).m_122424_());
    }

    /** Whether the neighbour in the direction has a sturdy face towards the block. */
    public static boolean canAttach(LevelReader level, BlockPos pos, Direction direction) {
        BlockPos neighbor = pos.m_121945_(direction);
        return level.m_8055_(neighbor).m_60783_(level, neighbor, direction.m_122424_());
    }

    /** Placed on the first face, in the order the placer looks, that it can hold to. */
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        for (Direction direction : context.m_6232_()) {
            BlockState state;
            if (direction.m_122434_() == Direction.Axis.Y) {
                state = m_49966_().m_61124_(f_51045_, direction == Direction.UP ? AttachFace.CEILING : AttachFace.FLOOR).m_61124_(f_54117_, context.m_8125_());
            } else {
                state = m_49966_().m_61124_(f_51045_, AttachFace.WALL).m_61124_(f_54117_, direction.m_122424_());
            }
            if (state.m_60710_(context.m_43725_(), context.m_8083_())) {
                return state;
            }
        }
        return null;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return getConnectedDirection(state).m_122424_() == direction && !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_()
                : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    /** The direction from the supporting block to this one. */
    protected static Direction getConnectedDirection(BlockState state) {
        return switch (state.m_61143_(f_51045_)) {
            case CEILING -> Direction.DOWN;
            case FLOOR -> Direction.UP;
            default -> state.m_61143_(f_54117_);
        };
    }
}
