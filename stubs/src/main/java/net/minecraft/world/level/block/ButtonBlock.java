// Stand-in for Minecraft 1.20.4 (not the real class): a button: pressed by a player (or an arrow, if its set allows) it powers redstone for a while.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ButtonBlock extends FaceAttachedHorizontalDirectionalBlock {
    /** POWERED */
    public static final BooleanProperty f_53179_ = BlockStateProperties.POWERED;
    private static final VoxelShape CEILING_X = Block.m_49796_(6, 14, 5, 10, 16, 11);
    private static final VoxelShape CEILING_Z = Block.m_49796_(5, 14, 6, 11, 16, 10);
    private static final VoxelShape FLOOR_X = Block.m_49796_(6, 0, 5, 10, 2, 11);
    private static final VoxelShape FLOOR_Z = Block.m_49796_(5, 0, 6, 11, 2, 10);
    private static final VoxelShape NORTH = Block.m_49796_(5, 6, 14, 11, 10, 16);
    private static final VoxelShape SOUTH = Block.m_49796_(5, 6, 0, 11, 10, 2);
    private static final VoxelShape WEST = Block.m_49796_(14, 6, 5, 16, 10, 11);
    private static final VoxelShape EAST = Block.m_49796_(0, 6, 5, 2, 10, 11);
    private static final VoxelShape PRESSED_CEILING_X = Block.m_49796_(6, 15, 5, 10, 16, 11);
    private static final VoxelShape PRESSED_CEILING_Z = Block.m_49796_(5, 15, 6, 11, 16, 10);
    private static final VoxelShape PRESSED_FLOOR_X = Block.m_49796_(6, 0, 5, 10, 1, 11);
    private static final VoxelShape PRESSED_FLOOR_Z = Block.m_49796_(5, 0, 6, 11, 1, 10);
    private static final VoxelShape PRESSED_NORTH = Block.m_49796_(5, 6, 15, 11, 10, 16);
    private static final VoxelShape PRESSED_SOUTH = Block.m_49796_(5, 6, 0, 11, 10, 1);
    private static final VoxelShape PRESSED_WEST = Block.m_49796_(15, 6, 5, 16, 10, 11);
    private static final VoxelShape PRESSED_EAST = Block.m_49796_(0, 6, 5, 1, 10, 11);

    public static final MapCodec<ButtonBlock> CODEC = new MapCodec<>();

    private final BlockSetType type;
    private final int ticksToStayPressed;

    public ButtonBlock(BlockSetType type, int ticksToStayPressed, BlockBehaviour.Properties properties) {
        super(properties);
        this.type = type;
        this.ticksToStayPressed = ticksToStayPressed;
        m_49959_(f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(f_53179_, false).m_61124_(f_51045_, AttachFace.WALL));
    }

    @Override
    protected MapCodec<? extends ButtonBlock> m_304657_() {
        return CODEC;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, f_53179_, f_51045_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction facing = state.m_61143_(f_54117_);
        boolean pressed = state.m_61143_(f_53179_);
        boolean alongX = facing.m_122434_() == Direction.Axis.X;
        return switch (state.m_61143_(f_51045_)) {
            case FLOOR -> alongX ? (pressed ? PRESSED_FLOOR_X : FLOOR_X) : (pressed ? PRESSED_FLOOR_Z : FLOOR_Z);
            case CEILING -> alongX ? (pressed ? PRESSED_CEILING_X : CEILING_X) : (pressed ? PRESSED_CEILING_Z : CEILING_Z);
            case WALL -> switch (facing) {
                case EAST -> pressed ? PRESSED_EAST : EAST;
                case WEST -> pressed ? PRESSED_WEST : WEST;
                case SOUTH -> pressed ? PRESSED_SOUTH : SOUTH;
                default -> pressed ? PRESSED_NORTH : NORTH;
            };
        };
    }

    /** use: presses the button (a pressed one stays as it is). */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (state.m_61143_(f_53179_)) {
            return InteractionResult.CONSUME;
        }
        press(state, level, pos);
        level.m_5594_(player, pos, type.buttonClickOn(), SoundSource.BLOCKS, 1.0F, 1.0F);
        // Vanilla also sends a BLOCK_ACTIVATE game event from the player before returning, but
        // this stub sends no game event, so listeners such as sculk sensors hear no press.
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }

    /** Powers the button and plans its release. */
    public void press(BlockState state, Level level, BlockPos pos) {
        level.m_7731_(pos, state.m_61124_(f_53179_, true), 3);
        updateNeighbours(state, level, pos);
        level.m_186460_(pos, this, ticksToStayPressed);
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!isMoving && !state.m_60713_(newState.m_60734_())) {
            if (state.m_61143_(f_53179_)) {
                updateNeighbours(state, level, pos);
            }
            super.onRemove(state, level, pos, newState, isMoving);
        }
    }

    @Override
    public boolean m_7923_(BlockState state) {
        return true;
    }

    @Override
    public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return state.m_61143_(f_53179_) ? 15 : 0;
    }

    /** Strong power only into the block it sits on. */
    @Override
    public int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return state.m_61143_(f_53179_) && getConnectedDirection(state) == direction ? 15 : 0;
    }

    /** The planned release: the button comes up unless an arrow still holds it. */
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.m_61143_(f_53179_)) {
            checkPressed(state, level, pos);
        }
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!level.f_46443_ && type.canButtonBeActivatedByArrows() && !state.m_61143_(f_53179_)) {
            checkPressed(state, level, pos);
        }
    }

    protected void checkPressed(BlockState state, Level level, BlockPos pos) {
        boolean arrow = false;
        if (type.canButtonBeActivatedByArrows()) {
            AABB area = state.getShape(level, pos).bounds().move(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            List<AbstractArrow> arrows = level.m_45976_(AbstractArrow.class, area);
            arrow = !arrows.isEmpty();
        }
        if (arrow != state.m_61143_(f_53179_)) {
            level.m_7731_(pos, state.m_61124_(f_53179_, arrow), 3);
            updateNeighbours(state, level, pos);
            // After this sound, vanilla also sends a BLOCK_ACTIVATE or BLOCK_DEACTIVATE game event
            // from the arrow, but this stub sends none.
            level.m_5594_(null, pos, arrow ? type.buttonClickOn() : type.buttonClickOff(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        if (arrow) {
            level.m_186460_(pos, this, ticksToStayPressed);
        }
    }

    private void updateNeighbours(BlockState state, Level level, BlockPos pos) {
        level.m_46672_(pos, this);
        level.m_46672_(pos.m_121945_(getConnectedDirection(state).m_122424_()), this);
    }
}
