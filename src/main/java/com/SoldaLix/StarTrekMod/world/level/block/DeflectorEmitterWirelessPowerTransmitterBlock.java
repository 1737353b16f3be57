/*
 * Defines a directional, waterloggable block with its own block entity. Placement records the
 * facing and whether the spot already holds the fluid that WATERLOGGED stands for, and HAS_POWER
 * sets the light level. When level.f_46443_ is false, a ticker calls tick() on the
 * DeflectorEmitterWirelessPowerTransmitterBlockEntity each run. Using the block with an
 * IsolinearChipItem copies the chip's deflector emitter position list into that entity. The facing
 * property picks one of six precomputed shapes, and replacing the block with a different block
 * drops any Container contents.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.item.IsolinearChipItem;
import com.SoldaLix.StarTrekMod.world.level.block.entity.DeflectorEmitterWirelessPowerTransmitterBlockEntity;
import com.mojang.serialization.MapCodec;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DeflectorEmitterWirelessPowerTransmitterBlock extends DirectionalBlock implements EntityBlock, SimpleWaterloggedBlock{
	/**
	 * Codec built from the properties constructor; m_304657_ returns this shared instance.
	 */
	public static final MapCodec<DeflectorEmitterWirelessPowerTransmitterBlock> CODEC = m_306223_(DeflectorEmitterWirelessPowerTransmitterBlock::new);
	protected static final Logger LOGGER = LogManager.getLogger();

	@Override
	public MapCodec<DeflectorEmitterWirelessPowerTransmitterBlock> m_304657_() {
		return CODEC;
	}

	/**
	 * Starts false in the default state; getLightEmission reads it to return 15 or 0.
	 */
	public static final BooleanProperty HAS_POWER = BooleanProperty.m_61465_("has_power");
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	
	/**
	 * Each shape joins a 12-wide body with a 14-wide, 2-thick plate on the side the facing points
	 * to, in 0 to 16 block coordinates; for UP the body spans y 0 to 14 and the plate y 14 to 16,
	 * while for DOWN the plate sits at y 0 to 2 and the body above it.
	 */
	protected static final VoxelShape SHAPE_UP = Shapes.m_83110_(Block.m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 8.0D+6.0D,
			14.0D), Block.m_49796_(1.0D, 8.0D + 6.0D, 1.0D, 15.0D, 8.0D + 8.0D, 15.0D));
	protected static final VoxelShape SHAPE_DOWN = Shapes.m_83110_(Block.m_49796_(2.0D, 2.0D, 2.0D, 14.0D, 8.0D + 8.0D,
			14.0D), Block.m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 2.0D, 15.0D));
	protected static final VoxelShape SHAPE_SOUTH = Shapes.m_83110_(Block.m_49796_(2.0D, 2.0D, 0.0D, 14.0D, 14.0D,
			6.0D+8.0D), Block.m_49796_(1.0D, 1.0D, 8.0D + 6.0D, 15.0D, 8.0D + 7.0D, 16.0D));
	protected static final VoxelShape SHAPE_WEST = Shapes.m_83110_(Block.m_49796_(2.0D, 2.0D, 2.0D, 8.0D + 8.0D, 14.0D,
			14.0D), Block.m_49796_(0.0D, 1.0D, 1.0D, 2.0D, 15.0D, 15.0D));
	protected static final VoxelShape SHAPE_NORTH = Shapes.m_83110_(Block.m_49796_(2.0D, 2.0D, 2.0D, 14.0D, 14.0D,
			8.0D + 8.0D), Block.m_49796_(1.0D, 1.0D, 0.0D, 15.0D, 15.0D, 2.0D));

	protected static final VoxelShape SHAPE_EAST  = Shapes.m_83110_(Block.m_49796_(0.0D, 2.0D, 2.0D, 8.0D + 6.0D, 14.0D,
			14.0D), Block.m_49796_(8.0D + 6.0D, 1.0D, 1.0D, 8.0D + 8.0D, 15.0D, 15.0D));

	public DeflectorEmitterWirelessPowerTransmitterBlock(BlockBehaviour.Properties builder) {
		super(builder);
		// Default state has HAS_POWER and WATERLOGGED both false, and the facing keeps the state
		// definition's default.
		this.m_49959_(
				this.f_49792_.m_61090_().m_61124_(HAS_POWER, false).m_61124_(WATERLOGGED, false));
	}

	/**
	 * Registers HAS_POWER, the facing property f_52588_ and WATERLOGGED; every state value this
	 * class sets is one of these three, so all must be listed here.
	 */
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(HAS_POWER, f_52588_, WATERLOGGED);
	}

	@Override
	@SuppressWarnings("deprecation")
	public FluidState m_5888_(BlockState state) {
		// When WATERLOGGED is true, reports the same fluid that placement tests for, so the block
		// keeps holding it; otherwise defers to the parent.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false)	
				: super.m_5888_(state);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Facing comes straight from the context's direction, and WATERLOGGED is true only when
		// the fluid already at the target position is of type Fluids.f_76193_.
		Direction direction = context.m_43719_();
		BlockPos blockPos = context.m_8083_();
		FluidState fluidState = context	
				.m_43725_()	
				.m_6425_(blockPos);
		return this.m_49966_().m_61124_(f_52588_, direction).m_61124_(WATERLOGGED,
				Boolean.valueOf(fluidState.m_76152_() == Fluids.f_76193_));
	}

	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
		// The light level is read from each state, so changing HAS_POWER alone switches between 15
		// and 0.
		if (state.m_61143_(DeflectorEmitterWirelessPowerTransmitterBlock.HAS_POWER)) {
			return 15;
		} else {
			return 0;
		}
	}
	
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return STMBlockEntities.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER.get().m_155264_(pos, state);
	}
	
	@Nullable
	@Override
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) {
	  // Returns no ticker when level.f_46443_ is true; otherwise the ticker ignores
	  // blockEntityTypeIn and ticks only entities that are a
	  // DeflectorEmitterWirelessPowerTransmitterBlockEntity, doing nothing for any other.
	  return levelIn.f_46443_ ? null : (level, pos, state,
	      be) -> {
	    if (be instanceof DeflectorEmitterWirelessPowerTransmitterBlockEntity blockEntity) {
	      blockEntity.tick();
	    }
	  };
	}
	
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// Direction has six constants and each has a case, so the final return of SHAPE_UP is
		// there only to satisfy Java's rule that every path returns a value.
		switch ((Direction) state.m_61143_(f_52588_)) {
		case DOWN:
			return SHAPE_DOWN;
		case UP:
			return SHAPE_UP;
		case NORTH:
			return SHAPE_NORTH;
		case SOUTH:
			return SHAPE_SOUTH;
		case WEST:
			return SHAPE_WEST;
		case EAST:
			return SHAPE_EAST;
		}

		return SHAPE_UP;
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Rotates only the facing; HAS_POWER and WATERLOGGED carry over unchanged.
        return state.m_61124_(f_52588_, rotation.m_55954_(state.m_61143_(f_52588_)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Applies to the state the Rotation that the mirror gives for the current facing, so other
        // properties are kept.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(f_52588_)));
     }
    
    
	@Override	
	@SuppressWarnings("deprecation")
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos blockPos, Player player, InteractionHand handIn, BlockHitResult hit) {
		// The list is copied only when level.f_46443_ is false, the entity at the position is the
		// transmitter entity, and the item in the used hand is an IsolinearChipItem.
		if (!level.f_46443_) {
			BlockEntity blockEntity = level.m_7702_(blockPos);
			if (blockEntity instanceof DeflectorEmitterWirelessPowerTransmitterBlockEntity && player.m_21120_(handIn).m_41720_() instanceof IsolinearChipItem) {
				List<BlockPos> deflectorEmitterList = IsolinearChipItem.getBlockPosList(level, player.m_21120_(handIn), IsolinearChipItem.BLOCKPOS_LIST_TYPES.DEFLECTOR_EMITTER_POS_LIST.name());
				// An empty list from the chip leaves the entity's current list as it was.
				if (!deflectorEmitterList.isEmpty()) {
					((DeflectorEmitterWirelessPowerTransmitterBlockEntity) blockEntity).setListFromAbsolute(deflectorEmitterList);
				}
			}
		}
		
		// The result depends only on level.f_46443_, not on whether a list was copied.
		return InteractionResult.m_19078_(level.f_46443_);
	}
	
	@Override
	public void m_6810_(BlockState currentBlockState, Level level, BlockPos blockPos, BlockState newBlockState, boolean isMoving) {
		// Acts only when the block itself changes; a change of HAS_POWER, WATERLOGGED or facing on
		// the same block skips this, so no contents are dropped.
		if (!currentBlockState.m_60713_(newBlockState.m_60734_())) {
			BlockEntity blockentity = level.m_7702_(blockPos);
			if (blockentity instanceof Container) {
				// Drops the container's items at the position, then calls m_46717_ with this block
				// for that position.
				Containers.m_19002_(level, blockPos, (Container)blockentity);
				level.m_46717_(blockPos, this);
			}

			super.m_6810_(currentBlockState, level, blockPos, newBlockState, isMoving);
		}
	}
	
}
