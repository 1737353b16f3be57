// Stand-in for Minecraft 1.20.4 (not the real class): a two-high door: opened by hand (if its set allows) or by redstone, its halves kept alike.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Unlike vanilla, this stub has no playerWillDestroy override, so breaking the upper half in
 * creative or without the right tool does not clear the lower half to stop its drop. It also has
 * no rotate or mirror overrides that turn the facing and flip the hinge.
 */
public class DoorBlock extends Block {
    public static final MapCodec<DoorBlock> CODEC = new MapCodec<>();
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /** OPEN */
    public static final BooleanProperty f_52727_ = BlockStateProperties.f_61446_;
    public static final EnumProperty<DoorHingeSide> HINGE = BlockStateProperties.DOOR_HINGE;
    /** POWERED */
    public static final BooleanProperty f_52729_ = BlockStateProperties.POWERED;
    /** HALF */
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = BlockStateProperties.DOUBLE_BLOCK_HALF;
    private static final VoxelShape SOUTH_AABB = Block.m_49796_(0, 0, 0, 16, 16, 3);
    private static final VoxelShape NORTH_AABB = Block.m_49796_(0, 0, 13, 16, 16, 16);
    private static final VoxelShape WEST_AABB = Block.m_49796_(13, 0, 0, 16, 16, 16);
    private static final VoxelShape EAST_AABB = Block.m_49796_(0, 0, 0, 3, 16, 16);

    private final BlockSetType type;

    public DoorBlock(BlockSetType type, BlockBehaviour.Properties properties) {
        super(properties);
        this.type = type;
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(f_52727_, false).m_61124_(HINGE, DoorHingeSide.LEFT)
                .m_61124_(f_52729_, false).m_61124_(f_52730_, DoubleBlockHalf.LOWER));
    }

    @Override
    protected MapCodec<? extends DoorBlock> m_304657_() {
        return CODEC;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52730_, FACING, f_52727_, HINGE, f_52729_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction facing = state.m_61143_(FACING);
        boolean closed = !state.m_61143_(f_52727_);
        boolean right = state.m_61143_(HINGE) == DoorHingeSide.RIGHT;
        return switch (facing) {
            case SOUTH -> closed ? SOUTH_AABB : (right ? EAST_AABB : WEST_AABB);
            case WEST -> closed ? WEST_AABB : (right ? SOUTH_AABB : NORTH_AABB);
            case NORTH -> closed ? NORTH_AABB : (right ? WEST_AABB : EAST_AABB);
            default -> closed ? EAST_AABB : (right ? NORTH_AABB : SOUTH_AABB);
        };
    }

    /** The halves follow each other; a half whose partner is gone goes too, and the lower one needs ground. */
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        DoubleBlockHalf half = state.m_61143_(f_52730_);
        if (direction.m_122434_() == Direction.Axis.Y && (half == DoubleBlockHalf.LOWER) == (direction == Direction.UP)) {
            return neighborState.m_60713_(this) && neighborState.m_61143_(f_52730_) != half ? neighborState.m_61124_(f_52730_, half) : Blocks.f_50016_.m_49966_();
        }
        return half == DoubleBlockHalf.LOWER && direction == Direction.DOWN && !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_()
                : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    /** Needs room above; faces the way the placer looks, opened and powered if redstone powers it. */
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        if (pos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(pos.m_7494_()).canBeReplaced(context)) {
            boolean powered = level.m_276867_(pos) || level.m_276867_(pos.m_7494_());
            return m_49966_().m_61124_(FACING, context.m_8125_()).m_61124_(HINGE, getHinge(context)).m_61124_(f_52729_, powered)
                    .m_61124_(f_52727_, powered).m_61124_(f_52730_, DoubleBlockHalf.LOWER);
        }
        return null;
    }

    /** The upper half goes on top. */
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        level.m_7731_(pos.m_7494_(), state.m_61124_(f_52730_, DoubleBlockHalf.UPPER), 3);
    }

    /** The hinge goes away from solid blocks and towards a door beside it; else by where the placer clicked. */
    private DoorHingeSide getHinge(BlockPlaceContext context) {
        BlockGetter level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Direction direction = context.m_8125_();
        BlockPos above = pos.m_7494_();
        Direction left = direction.m_122428_();
        BlockPos leftPos = pos.m_121945_(left);
        BlockState leftState = level.m_8055_(leftPos);
        BlockPos leftAbove = above.m_121945_(left);
        Direction right = direction.m_122427_();
        BlockPos rightPos = pos.m_121945_(right);
        BlockState rightState = level.m_8055_(rightPos);
        BlockPos rightAbove = above.m_121945_(right);
        int solid = (leftState.m_60838_(level, leftPos) ? -1 : 0) + (level.m_8055_(leftAbove).m_60838_(level, leftAbove) ? -1 : 0)
                + (rightState.m_60838_(level, rightPos) ? 1 : 0) + (level.m_8055_(rightAbove).m_60838_(level, rightAbove) ? 1 : 0);
        boolean doorLeft = leftState.m_60713_(this) && leftState.m_61143_(f_52730_) == DoubleBlockHalf.LOWER;
        boolean doorRight = rightState.m_60713_(this) && rightState.m_61143_(f_52730_) == DoubleBlockHalf.LOWER;
        if ((!doorLeft || doorRight) && solid <= 0) {
            if ((!doorRight || doorLeft) && solid >= 0) {
                int stepX = direction.getStepX();
                int stepZ = direction.getStepZ();
                Vec3 click = context.getClickLocation();
                double dx = click.f_82479_ - pos.m_123341_();
                double dz = click.f_82481_ - pos.m_123343_();
                return (stepX >= 0 || dz >= 0.5) && (stepX <= 0 || dz <= 0.5) && (stepZ >= 0 || dx <= 0.5) && (stepZ <= 0 || dx >= 0.5)
                        ? DoorHingeSide.LEFT : DoorHingeSide.RIGHT;
            }
            return DoorHingeSide.LEFT;
        }
        return DoorHingeSide.RIGHT;
    }

    /** use: opens or closes the door, if its set lets hands do it. */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!type.canOpenByHand()) {
            return InteractionResult.PASS;
        }
        state = state.m_61122_(f_52727_);
        level.m_7731_(pos, state, 10);
        playSound(player, level, pos, state.m_61143_(f_52727_));
        level.m_142346_(player, state.m_61143_(f_52727_) ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }

    /** setOpen: what mobs and villagers open and close doors with. */
    public void m_153165_(@Nullable Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
        if (state.m_60713_(this) && state.m_61143_(f_52727_) != open) {
            level.m_7731_(pos, state.m_61124_(f_52727_, open), 10);
            playSound(entity, level, pos, open);
            level.m_142346_(entity, open ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);
        }
    }

    /** Redstone on either half opens the door; its going closes it. */
    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean isMoving) {
        boolean powered = level.m_276867_(pos) || level.m_276867_(pos.m_121945_(state.m_61143_(f_52730_) == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN));
        if (!m_49966_().m_60713_(neighbor) && powered != state.m_61143_(f_52729_)) {
            if (powered != state.m_61143_(f_52727_)) {
                playSound(null, level, pos, powered);
                level.m_142346_(null, powered ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);
            }
            level.m_7731_(pos, state.m_61124_(f_52729_, powered).m_61124_(f_52727_, powered), 2);
        }
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        BlockState belowState = level.m_8055_(below);
        return state.m_61143_(f_52730_) == DoubleBlockHalf.LOWER ? belowState.m_60783_(level, below, Direction.UP) : belowState.m_60713_(this);
    }

    private void playSound(@Nullable Entity source, Level level, BlockPos pos, boolean open) {
        // Vanilla plays door sounds at a random pitch between 0.9 and 1.0, but this stub always
        // plays them at pitch 1.0.
        level.m_5594_(source instanceof Player player ? player : null, pos, open ? type.doorOpen() : type.doorClose(), SoundSource.BLOCKS, 1.0F, 1.0F);
    }
}
