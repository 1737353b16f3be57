/*
 * Defines a facing-aware, waterloggable transmitter block whose state holds HAS_POWER, the facing
 * f_52588_ and WATERLOGGED. Placement sets the facing and water from the context, the facing picks
 * one of six precomputed outline shapes, and HAS_POWER decides the light level. Right-clicking
 * with an IsolinearChipItem copies the chip's medical coil position list into the
 * MedicalCoilWirelessPowerTransmitterBlockEntity, which is ticked through the lambda from
 * m_142354_. Replacing the block with a different block drops any Container contents before the
 * base removal runs.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.item.IsolinearChipItem;
import com.SoldaLix.StarTrekMod.world.level.block.entity.MedicalCoilWirelessPowerTransmitterBlockEntity;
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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MedicalCoilWirelessPowerTransmitterBlock extends DirectionalBlock implements EntityBlock, SimpleWaterloggedBlock {

	/**
	 * Built from the Properties constructor below and handed out by m_304657_.
	 */
	public static final MapCodec<MedicalCoilWirelessPowerTransmitterBlock> CODEC = m_306223_(MedicalCoilWirelessPowerTransmitterBlock::new);
	protected static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Starts false in the constructor and is read by getLightEmission to pick the light level.
	 */
	public static final BooleanProperty HAS_POWER = BooleanProperty.m_61465_("has_power");
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	/**
	 * Shape coordinates run 0 to 16 across one block. Each antenna is four 1-by-1 posts, 2 long,
	 * pointing along the facing; for UP they stand at x and z 4 to 5 and 11 to 12, y 4 to 6, on
	 * the 10-wide layer just outside the 6-wide top step.
	 */
	protected static final VoxelShape SHAPE_ANTENNA_UP = Shapes.m_83124_(Block.m_49796_(4.0D, 4.0D, 4.0D, 5.0D, 6.0D, 5.0D), Block.m_49796_(11.0D, 4.0D, 4.0D, 12.0D, 6.0D, 5.0D), Block.m_49796_(11.0D, 4.0D, 11.0D, 12.0D, 6.0D, 12.0D), Block.m_49796_(4.0D, 4.0D, 11.0D, 5.0D, 6.0D, 12.0D));
	protected static final VoxelShape SHAPE_ANTENNA_DOWN = Shapes.m_83124_(Block.m_49796_(4.0D, 10.0D, 11.0D, 5.0D, 12.0D, 12.0D), Block.m_49796_(11.0D, 10.0D, 11.0D, 12.0D, 12.0D, 12.0D), Block.m_49796_(11.0D, 10.0D, 4.0D, 12.0D, 12.0D, 5.0D), Block.m_49796_(4.0D, 10.0D, 4.0D, 5.0D, 12.0D, 5.0D));
	protected static final VoxelShape SHAPE_ANTENNA_SOUTH = Shapes.m_83124_(Block.m_49796_(4.0D, 11.0D, 4.0D, 5.0D, 12.0D, 6.0D), Block.m_49796_(11.0D, 11.0D, 4.0D, 12.0D, 12.0D, 6.0D), Block.m_49796_(11.0D, 4.0D, 4.0D, 12.0D, 5.0D, 6.0D), Block.m_49796_(4.0D, 4.0D, 4.0D, 5.0D, 5.0D, 6.0D));
	protected static final VoxelShape SHAPE_ANTENNA_WEST = Shapes.m_83124_(Block.m_49796_(10.0D, 4.0D, 4.0D, 12.0D, 5.0D, 5.0D), Block.m_49796_(10.0D, 11.0D, 4.0D, 12.0D, 12.0D, 5.0D), Block.m_49796_(10.0D, 11.0D, 11.0D, 12.0D, 12.0D, 12.0D), Block.m_49796_(10.0D, 4.0D, 11.0D, 12.0D, 5.0D, 12.0D));
	protected static final VoxelShape SHAPE_ANTENNA_NORTH = Shapes.m_83124_(Block.m_49796_(4.0D, 4.0D, 10.0D, 5.0D, 5.0D, 12.0D), Block.m_49796_(11.0D, 4.0D, 10.0D, 12.0D, 5.0D, 12.0D), Block.m_49796_(11.0D, 11.0D, 10.0D, 12.0D, 12.0D, 12.0D), Block.m_49796_(4.0D, 11.0D, 10.0D, 5.0D, 12.0D, 12.0D));
	protected static final VoxelShape SHAPE_ANTENNA_EAST = Shapes.m_83124_(Block.m_49796_(4.0D, 11.0D, 4.0D, 6.0D, 12.0D, 5.0D), Block.m_49796_(4.0D, 4.0D, 4.0D, 6.0D, 5.0D, 5.0D), Block.m_49796_(4.0D, 4.0D, 11.0D, 6.0D, 5.0D, 12.0D), Block.m_49796_(4.0D, 11.0D, 11.0D, 6.0D, 12.0D, 12.0D));

	/**
	 * Each body stacks, from its mounting face outward: a 1-thick plate of crossed 14-by-12 and
	 * 12-by-14 boxes, a 12-by-12 block 3 deep, a 10-by-10 layer 1 deep, a 6-by-6 layer 1 deep,
	 * plus the matching antenna. The mounting face is opposite the facing: SHAPE_UP sits on y 0,
	 * SHAPE_DOWN hangs from y 16, SHAPE_SOUTH rests on z 0 and SHAPE_EAST on x 0.
	 */
	protected static final VoxelShape SHAPE_UP = Shapes.m_83124_(Block.m_49796_(1.0D, 0.0D, 2.0D, 15.0D, 1.0D, 14.0D), Block.m_49796_(2.0D, 0.0D, 1.0D, 14.0D, 1.0D, 15.0D), Block.m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 3.0D, 14.0D), Block.m_49796_(3.0D, 3.0D, 3.0D, 13.0D, 4.0D, 13.0D), Block.m_49796_(5.0D, 4.0D, 5.0D, 11.0D, 5.0D, 11.0D), SHAPE_ANTENNA_UP);
	protected static final VoxelShape SHAPE_DOWN = Shapes.m_83124_(Block.m_49796_(1.0D, 15.0D, 2.0D, 15.0D, 16.0D, 14.0D), Block.m_49796_(2.0D, 15.0D, 1.0D, 14.0D, 16.0D, 15.0D), Block.m_49796_(2.0D, 13.0D, 2.0D, 14.0D, 16.0D, 14.0D), Block.m_49796_(3.0D, 12.0D, 3.0D, 13.0D, 13.0D, 13.0D), Block.m_49796_(5.0D, 11.0D, 5.0D, 11.0D, 12.0D, 11.0D), SHAPE_ANTENNA_DOWN);
	protected static final VoxelShape SHAPE_SOUTH = Shapes.m_83124_(Block.m_49796_(1.0D, 2.0D, 0.0D, 15.0D, 14.0D, 1.0D), Block.m_49796_(2.0D, 1.0D, 0.0D, 14.0D, 15.0D, 1.0D), Block.m_49796_(2.0D, 2.0D, 0.0D, 14.0D, 14.0D, 3.0D), Block.m_49796_(3.0D, 3.0D, 3.0D, 13.0D, 13.0D, 4.0D), Block.m_49796_(5.0D, 5.0D, 4.0D, 11.0D, 11.0D, 5.0D), SHAPE_ANTENNA_SOUTH);
	protected static final VoxelShape SHAPE_WEST = Shapes.m_83124_(Block.m_49796_(15.0D, 1.0D, 2.0D, 16.0D, 15.0D, 14.0D), Block.m_49796_(15.0D, 2.0D, 1.0D, 16.0D, 14.0D, 15.0D), Block.m_49796_(13.0D, 2.0D, 2.0D, 16.0D, 14.0D, 14.0D), Block.m_49796_(12.0D, 3.0D, 3.0D, 13.0D, 13.0D, 13.0D), Block.m_49796_(11.0D, 5.0D, 5.0D, 12.0D, 11.0D, 11.0D), SHAPE_ANTENNA_WEST);
	protected static final VoxelShape SHAPE_NORTH = Shapes.m_83124_(Block.m_49796_(1.0D, 2.0D, 15.0D, 15.0D, 14.0D, 16.0D), Block.m_49796_(2.0D, 1.0D, 15.0D, 14.0D, 15.0D, 16.0D), Block.m_49796_(2.0D, 2.0D, 13.0D, 14.0D, 14.0D, 16.0D), Block.m_49796_(3.0D, 3.0D, 12.0D, 13.0D, 13.0D, 13.0D), Block.m_49796_(5.0D, 5.0D, 11.0D, 11.0D, 11.0D, 12.0D), SHAPE_ANTENNA_NORTH);
	protected static final VoxelShape SHAPE_EAST = Shapes.m_83124_(Block.m_49796_(0.0D, 1.0D, 2.0D, 1.0D, 15.0D, 14.0D), Block.m_49796_(0.0D, 2.0D, 1.0D, 1.0D, 14.0D, 15.0D), Block.m_49796_(0.0D, 2.0D, 2.0D, 3.0D, 14.0D, 14.0D), Block.m_49796_(3.0D, 3.0D, 3.0D, 4.0D, 13.0D, 13.0D), Block.m_49796_(4.0D, 5.0D, 5.0D, 5.0D, 11.0D, 11.0D), SHAPE_ANTENNA_EAST);

	public MapCodec<MedicalCoilWirelessPowerTransmitterBlock> m_304657_() {
		return CODEC;
	}

	public MedicalCoilWirelessPowerTransmitterBlock(BlockBehaviour.Properties builder) {
		super(builder);
		// Both extra properties start false; the facing stays as in the state taken from f_49792_
		// until m_5573_ sets it on placement.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(HAS_POWER, false).m_61124_(WATERLOGGED, false));
	}

	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Every property set in the constructor and in m_5573_ must be listed here, since a state
		// only carries the properties declared for it.
		builder.m_61104_(new Property[]{HAS_POWER, f_52588_, WATERLOGGED});
	}

	@Override
	public FluidState m_5888_(BlockState state) {
		// A waterlogged state reports the fluid state from Fluids.f_76193_.m_76068_(false); any
		// other state defers to the parent's answer.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		Direction direction = context.m_43719_();
		BlockPos blockpos = context.m_8083_();
		FluidState fluidstate = context.m_43725_().m_6425_(blockpos);

		// The facing comes straight from context.m_43719_(), and WATERLOGGED is true only when the
		// fluid already at the placement position has type Fluids.f_76193_; any other fluid, or
		// none, gives false. HAS_POWER keeps the false from the default state.
		return this.m_49966_().m_61124_(f_52588_, direction).m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
	}

	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
		// 15 is the brightest light value, so a powered transmitter lights fully and an unpowered
		// one emits nothing.
		if (state.m_61143_(HAS_POWER)) {
			return 15;
		} else {
			return 0;
		}
	}

	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return STMBlockEntities.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER.get().m_155264_(pos, state);
	}

	@Nullable
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) {
		// Ticking happens only when f_46443_ is false, and only for a
		// MedicalCoilWirelessPowerTransmitterBlockEntity.
		return levelIn.f_46443_ ? null : (level, blockpos, blockstate, be) -> {
			if (be instanceof MedicalCoilWirelessPowerTransmitterBlockEntity blockEntity) blockEntity.tick();
		};
	}

	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {

		// Picks the outline by facing; each case returns a shape whose base lies against the face
		// opposite that direction, and the default falls back to SHAPE_UP.
		switch (state.m_61143_(f_52588_)) {

		case DOWN:
			return SHAPE_DOWN;

		case EAST:
			return SHAPE_EAST;

		case NORTH:
			return SHAPE_NORTH;

		case SOUTH:
			return SHAPE_SOUTH;

		case UP:
			return SHAPE_UP;

		case WEST:
			return SHAPE_WEST;

		default:
			return SHAPE_UP;
		}
	}

	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	public BlockState m_6843_(BlockState blockState, Rotation rotation) {
		// Only the facing changes under rotation; HAS_POWER and WATERLOGGED carry over as they
		// were.
		return blockState.m_61124_(f_52588_, rotation.m_55954_(blockState.m_61143_(f_52588_)));
	}

	public BlockState m_6943_(BlockState blockState, Mirror mirror) {
		// The mirrored result depends only on the current facing value.
		return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(f_52588_)));
	}

	/**
	 * Called when the block is right-clicked by a player.
	 */
	public InteractionResult m_6227_(BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand handIn, BlockHitResult hit) {
		// All work happens only when f_46443_ is false; otherwise the call just produces the
		// result below.
		if (!level.f_46443_) {
			BlockEntity blockEntity = level.m_7702_(blockPos);

			// Both conditions must hold: the block entity at blockPos must be the transmitter type
			// and the item in the clicking hand must be an IsolinearChipItem. When the list read
			// from the chip is empty, the transmitter keeps its current targets, so a chip without
			// coil positions cannot clear them.
			if (blockEntity instanceof MedicalCoilWirelessPowerTransmitterBlockEntity && player.m_21120_(handIn).m_41720_() instanceof IsolinearChipItem) {

				// get the pos list from stack nbt
				List<BlockPos> medicalCoilList = IsolinearChipItem.getBlockPosList(level, player.m_21120_(handIn), IsolinearChipItem.BLOCKPOS_LIST_TYPES.MEDICAL_COIL_POS_LIST.name());

				// set the blockentities pos list... if the pos list was actually added to the
				// nbt.
				if (!medicalCoilList.isEmpty()) ((MedicalCoilWirelessPowerTransmitterBlockEntity) blockEntity).setListFromAbsolute(medicalCoilList);
			}
		}

		// The result depends only on f_46443_, not on whether a list was copied, so a wrong item
		// or an empty chip gives the same answer as a successful copy.
		return InteractionResult.m_19078_(level.f_46443_);
	}

	/**
	 * Called when the block is removed or replaced by a different block.
	 */
	@Override
	public void m_6810_(BlockState currentBlockState, Level level, BlockPos blockPos, BlockState newBlockState, boolean isMoving) {
		// Runs only when the new state belongs to a different block; a state change within this
		// block, such as HAS_POWER flipping, skips both the item drop and the call to super below.
		if (!currentBlockState.m_60713_(newBlockState.m_60734_())) {
			// Drop any stored items so they are not lost when the block is removed.
			BlockEntity blockentity = level.m_7702_(blockPos);
			if (blockentity instanceof Container) {
				Containers.m_19002_(level, blockPos, (Container) blockentity);
				level.m_46717_(blockPos, this);
			}

			super.m_6810_(currentBlockState, level, blockPos, newBlockState, isMoving);
		}
	}

}
