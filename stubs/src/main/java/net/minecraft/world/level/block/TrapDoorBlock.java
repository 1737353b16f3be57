// Stand-in for Minecraft 1.20.4 (not the real class): a trapdoor: opened by hand (if its set allows) or by redstone.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TrapDoorBlock extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock {
    public static final MapCodec<TrapDoorBlock> CODEC = new MapCodec<>();
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    private static final VoxelShape EAST_OPEN = Block.m_49796_(0, 0, 0, 3, 16, 16);
    private static final VoxelShape WEST_OPEN = Block.m_49796_(13, 0, 0, 16, 16, 16);
    private static final VoxelShape SOUTH_OPEN = Block.m_49796_(0, 0, 0, 16, 16, 3);
    private static final VoxelShape NORTH_OPEN = Block.m_49796_(0, 0, 13, 16, 16, 16);
    private static final VoxelShape BOTTOM = Block.m_49796_(0, 0, 0, 16, 3, 16);
    private static final VoxelShape TOP = Block.m_49796_(0, 13, 0, 16, 16, 16);

    private final BlockSetType type;

    public TrapDoorBlock(BlockSetType type, BlockBehaviour.Properties properties) {
        super(properties);
        this.type = type;
        m_49959_(f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(OPEN, false).m_61124_(HALF, Half.BOTTOM)
                .m_61124_(POWERED, false).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends TrapDoorBlock> m_304657_() {
        return CODEC;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, OPEN, HALF, POWERED, WATERLOGGED);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        if (!state.m_61143_(OPEN)) {
            return state.m_61143_(HALF) == Half.TOP ? TOP : BOTTOM;
        }
        return switch (state.m_61143_(f_54117_)) {
            case SOUTH -> SOUTH_OPEN;
            case WEST -> WEST_OPEN;
            case EAST -> EAST_OPEN;
            default -> NORTH_OPEN;
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!type.canOpenByHand()) {
            return InteractionResult.PASS;
        }
        state = state.m_61122_(OPEN);
        // This only sets the block, unlike Minecraft, which also schedules a water tick when the
        // trapdoor is waterlogged; the redstone path in the neighbour update below skips that tick
        // too.
        level.m_7731_(pos, state, 2);
        playSound(player, level, pos, state.m_61143_(OPEN));
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean isMoving) {
        if (!level.f_46443_) {
            boolean powered = level.m_276867_(pos);
            if (powered != state.m_61143_(POWERED)) {
                if (state.m_61143_(OPEN) != powered) {
                    state = state.m_61124_(OPEN, powered);
                    playSound(null, level, pos, powered);
                }
                level.m_7731_(pos, state.m_61124_(POWERED, powered), 2);
            }
        }
    }

    /** Against a wall it sits at the half clicked; on a floor at the bottom, under a ceiling at the top. */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState state = m_49966_();
        Direction face = context.m_43719_();
        BlockPos pos = context.m_8083_();
        if (!context.replacingClickedOnBlock() && face.m_122434_().m_122479_()) {
            state = state.m_61124_(f_54117_, face).m_61124_(HALF, context.getClickLocation().f_82480_ - pos.m_123342_() > 0.5 ? Half.TOP : Half.BOTTOM);
        } else {
            state = state.m_61124_(f_54117_, context.m_8125_().m_122424_()).m_61124_(HALF, face == Direction.UP ? Half.BOTTOM : Half.TOP);
        }
        if (context.m_43725_().m_276867_(pos)) {
            state = state.m_61124_(OPEN, true).m_61124_(POWERED, true);
        }
        return state.m_61124_(WATERLOGGED, context.m_43725_().m_6425_(pos).m_76152_() == Fluids.f_76193_);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (state.m_61143_(WATERLOGGED)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    private void playSound(Player player, Level level, BlockPos pos, boolean open) {
        // The pitch is fixed at 1.0 and no game event is sent, unlike Minecraft, which picks a
        // pitch between 0.9 and 1.0 and sends a block open or close game event.
        level.m_5594_(player, pos, open ? type.trapdoorOpen() : type.trapdoorClose(), SoundSource.BLOCKS, 1.0F, 1.0F);
    }
}
