// Stand-in for Minecraft 1.20.4 (not the real class): a pressure plate: entities on it press it, and it powers redstone until they leave.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Entities in the plate's touch box press it and set its signal, and while it is pressed it checks
 * again every 20 ticks whether any are still there.
 */
public abstract class BasePressurePlateBlock extends Block {
    protected static final VoxelShape PRESSED_AABB = Block.m_49796_(1, 0, 1, 15, 0.5, 15);
    protected static final VoxelShape AABB = Block.m_49796_(1, 0, 1, 15, 1, 15);
    /** Where entities press the plate. */
    protected static final AABB TOUCH_AABB = new AABB(0.0625, 0.0, 0.0625, 0.9375, 0.25, 0.9375);
    protected final BlockSetType type;

    protected BasePressurePlateBlock(BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties);
        this.type = type;
    }

    @Override
    protected abstract MapCodec<? extends BasePressurePlateBlock> m_304657_();

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getSignalForState(state) > 0 ? PRESSED_AABB : AABB;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return direction == Direction.DOWN && !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    /** It needs a sturdy top below it. */
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        // Only a sturdy top face below counts here, unlike Minecraft, which also accepts a block
        // below that can support a plate at its centre.
        return level.m_8055_(below).m_60783_(level, below, Direction.UP);
    }

    /** While pressed it checks again every 20 ticks whether anything still stands on it. */
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int signal = getSignalForState(state);
        if (signal > 0) {
            checkPressed(null, level, pos, state, signal);
        }
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!level.f_46443_) {
            int signal = getSignalForState(state);
            if (signal == 0) {
                checkPressed(entity, level, pos, state, signal);
            }
        }
    }

    private void checkPressed(@Nullable Entity entity, Level level, BlockPos pos, BlockState state, int currentSignal) {
        int signal = getSignalStrength(level, pos);
        boolean wasPressed = currentSignal > 0;
        boolean pressed = signal > 0;
        if (currentSignal != signal) {
            // Unlike Minecraft, no game event is sent when the plate is pressed or released, and
            // the position is not marked dirty for rendering.
            level.m_7731_(pos, setSignalForState(state, signal), 2);
            updateNeighbours(level, pos);
        }
        if (!pressed && wasPressed) {
            level.m_5594_(null, pos, type.pressurePlateClickOff(), SoundSource.BLOCKS, 1.0F, 1.0F);
        } else if (pressed && !wasPressed) {
            level.m_5594_(null, pos, type.pressurePlateClickOn(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        if (pressed) {
            level.m_186460_(pos, this, 20);
        }
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!isMoving && !state.m_60713_(newState.m_60734_())) {
            if (getSignalForState(state) > 0) {
                updateNeighbours(level, pos);
            }
            super.onRemove(state, level, pos, newState, isMoving);
        }
    }

    protected void updateNeighbours(Level level, BlockPos pos) {
        level.m_46672_(pos, this);
        level.m_46672_(pos.m_7495_(), this);
    }

    @Override
    public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return getSignalForState(state);
    }

    /** Strong power only into the block below. */
    @Override
    public int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return direction == Direction.UP ? getSignalForState(state) : 0;
    }

    @Override
    public boolean m_7923_(BlockState state) {
        return true;
    }

    /** How many entities of the class (not spectators) are in the box. */
    protected static int getEntityCount(Level level, AABB box, Class<? extends Entity> type) {
        // Only spectators are left out here; Minecraft also leaves out entities that ignore block
        // triggers.
        return level.m_6443_(type, box, entity -> !entity.m_5833_()).size();
    }

    protected abstract int getSignalStrength(Level level, BlockPos pos);

    protected abstract int getSignalForState(BlockState state);

    protected abstract BlockState setSignalForState(BlockState state, int signal);
}
