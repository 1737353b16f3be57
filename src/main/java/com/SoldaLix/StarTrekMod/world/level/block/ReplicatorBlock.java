/*
 * Defines a wall-style replicator block that faces one of four horizontal directions, can hold a
 * fluid, glows according to its STATE and can join a same-facing neighbour to form a LEFT and
 * RIGHT pair. On placement, m_5573_ uses candidatePartnerFacing to look at the two side
 * neighbours. A SINGLE neighbour with the same facing makes the new block LEFT or RIGHT and copies
 * that neighbour's STATE. The neighbour learns of the join in m_7417_ and flips to the opposite
 * type, while getConnectedDirection traces which side each half links to. Ticking is delegated to
 * ReplicatorBlockEntity.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.ReplicatorBlockEntity;
import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ReplicatorBlock extends HorizontalDirectionalBlock implements EntityBlock, SimpleWaterloggedBlock {

	/**
	 * Built from the properties constructor; m_304657_ hands back this single instance.
	 */
	public static final MapCodec<ReplicatorBlock> CODEC = ReplicatorBlock.m_306223_(ReplicatorBlock::new);

	@Override
	public MapCodec<ReplicatorBlock> m_304657_() {
		return ReplicatorBlock.CODEC;
	}

	/* === Shapes === */
	protected static final VoxelShape TOP_SIDE_SINGLE = Block.m_49796_(0, 13, 0, 16, 16, 16); // Top
	protected static final VoxelShape BOTTOM_SIDE_SINGLE = Block.m_49796_(0, 0, 0, 16, 3, 16); // Bottom
	protected static final VoxelShape NORTH_SIDE_SINGLE = Block.m_49796_(0, 3, 10, 16, 13, 16); // North
	protected static final VoxelShape SOUTH_SIDE_SINGLE = Block.m_49796_(0, 3, 0, 16, 13, 6); // South
	protected static final VoxelShape WEST_SIDE_SINGLE = Block.m_49796_(10, 3, 0, 16, 13, 16); // West
	protected static final VoxelShape EAST_SIDE_SINGLE = Block.m_49796_(0, 3, 0, 6, 13, 16); // East

	/**
	 * Each SINGLE outline joins a 3-unit floor slab, a 3-unit roof slab and a 6-deep back wall on
	 * one side; for NORTH the wall spans z 10 to 16.
	 */
	protected static final VoxelShape NORTH_SHAPE_SINGLE = Shapes.m_83124_(BOTTOM_SIDE_SINGLE,
			new VoxelShape[] { TOP_SIDE_SINGLE, NORTH_SIDE_SINGLE });

	protected static final VoxelShape SOUTH_SHAPE_SINGLE = Shapes.m_83124_(BOTTOM_SIDE_SINGLE,
			new VoxelShape[] { TOP_SIDE_SINGLE, SOUTH_SIDE_SINGLE });

	protected static final VoxelShape WEST_SHAPE_SINGLE = Shapes.m_83124_(BOTTOM_SIDE_SINGLE,
			new VoxelShape[] { TOP_SIDE_SINGLE, WEST_SIDE_SINGLE });

	protected static final VoxelShape EAST_SHAPE_SINGLE = Shapes.m_83124_(BOTTOM_SIDE_SINGLE,
			new VoxelShape[] { TOP_SIDE_SINGLE, EAST_SIDE_SINGLE });

	/**
	 * These DOUBLE parts serve any LEFT or RIGHT block: a 1-unit floor, a roof from 12 to 16 and
	 * walls from y 1 to 12, so both halves of a pair share one profile.
	 */
	protected static final VoxelShape TOP_SIDE_DOUBLE = Block.m_49796_(0, 12, 0, 16, 16, 16); // Top
	protected static final VoxelShape BOTTOM_SIDE_DOUBLE = Block.m_49796_(0, 0, 0, 16, 1, 16); // Bottom
	protected static final VoxelShape NORTH_SIDE_DOUBLE = Block.m_49796_(0, 1, 10, 16, 12, 16); // North
	protected static final VoxelShape SOUTH_SIDE_DOUBLE = Block.m_49796_(0, 1, 0, 16, 12, 6); // South
	protected static final VoxelShape WEST_SIDE_DOUBLE = Block.m_49796_(10, 1, 0, 16, 12, 16); // West
	protected static final VoxelShape EAST_SIDE_DOUBLE = Block.m_49796_(0, 1, 0, 6, 12, 16); // East

	protected static final VoxelShape NORTH_SHAPE_DOUBLE = Shapes.m_83124_(BOTTOM_SIDE_DOUBLE,
			new VoxelShape[] { TOP_SIDE_DOUBLE, NORTH_SIDE_DOUBLE });

	protected static final VoxelShape SOUTH_SHAPE_DOUBLE = Shapes.m_83124_(BOTTOM_SIDE_DOUBLE,
			new VoxelShape[] { TOP_SIDE_DOUBLE, SOUTH_SIDE_DOUBLE });

	protected static final VoxelShape WEST_SHAPE_DOUBLE = Shapes.m_83124_(BOTTOM_SIDE_DOUBLE,
			new VoxelShape[] { TOP_SIDE_DOUBLE, WEST_SIDE_DOUBLE });

	protected static final VoxelShape EAST_SHAPE_DOUBLE = Shapes.m_83124_(BOTTOM_SIDE_DOUBLE,
			new VoxelShape[] { TOP_SIDE_DOUBLE, EAST_SIDE_DOUBLE });

	/* === Properties === */
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	/**
	 * STATE sets light emission and is copied to a new partner on placement; TYPE records whether
	 * the block stands alone or which half of a pair it is.
	 */
	public static final EnumProperty<EnumState> STATE = EnumProperty.m_61587_("state", EnumState.class);
	public static final EnumProperty<EnumType> TYPE = EnumProperty.m_61587_("type", EnumType.class);

	/**
	 * toString and m_7912_ both return the lower-case name, which serves as the property's value
	 * name.
	 */
	public enum EnumState implements StringRepresentable {
		OFF("off"), IDLE("idle"), REPLICATING("replicating");

		private final String name;

		private EnumState(String name) {
			this.name = name;
		}

		public String toString() {
			return this.name;
		}

		public String m_7912_() {
			return this.name;
		}
	}

	public enum EnumType implements StringRepresentable {
		SINGLE("single"), LEFT("left"), RIGHT("right");

		private final String name;

		private EnumType(String name) {
			this.name = name;
		}

		public String toString() {
			return this.name;
		}

		public String m_7912_() {
			return this.name;
		}

		/**
		 * Left maps to right and right maps to left; single, the only other value, maps to itself.
		 * m_7417_ uses this so the block that learns of a pairing takes the half opposite to its
		 * partner's.
		 */
		public EnumType getOpposite() {
			if (this.name.equals("left"))
				return EnumType.RIGHT;
			else if (this.name.equals("right"))
				return EnumType.LEFT;

			return EnumType.SINGLE;
		}
	}

	public ReplicatorBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// The default state is OFF, SINGLE and not waterlogged; facing is set later by the
		// placement logic.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(STATE, EnumState.OFF).m_61124_(TYPE, EnumType.SINGLE)
				.m_61124_(WATERLOGGED, false));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// All four properties must be registered here, or the m_61124_ calls in the constructor
		// and during placement would name a property the state does not have.
		builder.m_61104_(new Property[] { STATE, TYPE, HorizontalDirectionalBlock.f_54117_, WATERLOGGED });
	}

	@Override
	public FluidState m_5888_(BlockState state) {
		// A waterlogged block reports the f_76193_ fluid, the same fluid that placement tests for;
		// otherwise it reports the parent's fluid state.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}

	@Override
	public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
		return STMBlockEntities.REPLICATOR_BLOCK.get().m_155264_(blockPos, blockState);
	}

	@Nullable
	@Override
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn,
			BlockEntityType<BE> blockEntityTypeIn) {
		// No ticker is returned when f_46443_ is set, and the instanceof test skips any entity
		// that is not a ReplicatorBlockEntity.
		return levelIn.f_46443_ ? null
				: (level, blockpos, blockstate, be) -> {
					if (be instanceof ReplicatorBlockEntity) {
						ReplicatorBlockEntity blockEntity = (ReplicatorBlockEntity) be;
						blockEntity.tick();
					}
				};
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		EnumType replicatorType = EnumType.SINGLE;
		EnumState replicatorState = EnumState.OFF;
		// The block faces opposite the placement context's horizontal direction.
		Direction direction = context.m_8125_().m_122424_();

		FluidState fluidstate = context.m_43725_().m_6425_(context.m_8083_());

		// Example: with direction NORTH, the neighbour at direction.m_122427_() is checked first.
		// If it is a SINGLE replicator also facing NORTH, this block becomes LEFT and takes that
		// neighbour's STATE. Only when that check fails is the m_122428_ side tried for RIGHT. A
		// null result never equals a direction, so neighbours that cannot be partners are ignored.
		if (direction == this.candidatePartnerFacing(context, direction.m_122427_())) {
			replicatorType = EnumType.LEFT;

			BlockState partnerState = context.m_43725_()
					.m_8055_(context.m_8083_().m_121945_(direction.m_122427_()));
			replicatorState = partnerState.m_61143_(STATE);
		} else if (direction == this.candidatePartnerFacing(context, direction.m_122428_())) {
			replicatorType = EnumType.RIGHT;

			BlockState partnerState = context.m_43725_()
					.m_8055_(context.m_8083_().m_121945_(direction.m_122428_()));
			replicatorState = partnerState.m_61143_(STATE);
		}

		return this.m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, direction)
				.m_61124_(TYPE, replicatorType).m_61124_(STATE, replicatorState)
				.m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
	}

	@Nullable
	private Direction candidatePartnerFacing(BlockPlaceContext context, Direction direction) {
		// The neighbour's facing is returned only if it is this same block and still SINGLE, so an
		// already-paired replicator cannot gain a third member.
		BlockState blockstate = context.m_43725_().m_8055_(context.m_8083_().m_121945_(direction));
		return blockstate.m_60713_(this) && blockstate.m_61143_(TYPE) == EnumType.SINGLE
				? blockstate.m_61143_(HorizontalDirectionalBlock.f_54117_)
				: null;
	}

	@Override
	public BlockState m_7417_(BlockState blockState, Direction facing, BlockState facingState, LevelAccessor worldIn,
			BlockPos currentPos, BlockPos facingPos) {
		if (blockState.m_61143_(WATERLOGGED)) {
			// Schedules a tick for the contained fluid, using that fluid's own delay, whenever a
			// neighbour changes.
			worldIn.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(worldIn));
		}

		// Pairing is considered only for horizontal neighbours that are this same block.
		if (facingState.m_60713_(this) && facing.m_122434_().m_122479_()) {

			EnumType partnerReplicatorType = facingState.m_61143_(TYPE);

			// This block joins only if it is still SINGLE, the neighbour is already paired, both
			// face the same way, and the neighbour's linked side points back here. Example: a new
			// LEFT block whose m_122427_ side is this block passes every test, so this block
			// becomes RIGHT, and its own link then points back at that block.
			if (blockState.m_61143_(TYPE) == EnumType.SINGLE && partnerReplicatorType != EnumType.SINGLE
					&& blockState.m_61143_(HorizontalDirectionalBlock.f_54117_) == facingState
							.m_61143_(HorizontalDirectionalBlock.f_54117_)
					&& ReplicatorBlock.getConnectedDirection(facingState) == facing.m_122424_()) {
				return blockState.m_61124_(TYPE, partnerReplicatorType.getOpposite());
			}
		} else if (ReplicatorBlock.getConnectedDirection(blockState) == facing) {
			return blockState.m_61124_(TYPE, EnumType.SINGLE);
		}

		return super.m_7417_(blockState, facing, facingState, worldIn, currentPos, facingPos);
	}

	/**
	 * LEFT links toward m_122427_ of the facing and RIGHT toward m_122428_, matching the side on
	 * which placement found the partner. SINGLE returns the facing itself.
	 */
	public static Direction getConnectedDirection(BlockState blockState) {
		Direction direction = blockState.m_61143_(HorizontalDirectionalBlock.f_54117_);
		return blockState.m_61143_(TYPE) == EnumType.LEFT ? direction.m_122427_()
				: (blockState.m_61143_(TYPE) == EnumType.RIGHT ? direction.m_122428_() : direction);
	}

	/* Light Level */
	@Override
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
		// Brightness rises with activity: 0 when off, 7 when idle and 12 when replicating.
		EnumState replicatorState = state.m_61143_(ReplicatorBlock.STATE);
		switch (replicatorState) {
		case OFF:
			return 0;
		case IDLE:
			return 7;
		case REPLICATING:
			return 12;
		default:
			return 0;
		}
	}

	/* === Render === */
	@Override
	public VoxelShape m_5940_(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos,
			CollisionContext colissionContext) {

		Direction direction = blockState.m_61143_(HorizontalDirectionalBlock.f_54117_);
		EnumType type = blockState.m_61143_(TYPE);

		// Any paired block, LEFT or RIGHT, takes the DOUBLE outline. The Shapes.m_83144_ fallback
		// applies only to a facing outside the four cases.
		switch (direction) {
		case EAST:
			if (type == EnumType.SINGLE)
				return EAST_SHAPE_SINGLE;
			else
				return EAST_SHAPE_DOUBLE;
		case WEST:
			if (type == EnumType.SINGLE)
				return WEST_SHAPE_SINGLE;
			else
				return WEST_SHAPE_DOUBLE;
		case SOUTH:
			if (type == EnumType.SINGLE)
				return SOUTH_SHAPE_SINGLE;
			else
				return SOUTH_SHAPE_DOUBLE;
		case NORTH:
			if (type == EnumType.SINGLE)
				return NORTH_SHAPE_SINGLE;
			else
				return NORTH_SHAPE_DOUBLE;
		default:
			return Shapes.m_83144_();
		}
	}

	@Override
	public boolean m_7923_(BlockState state) {
		// Returns false when the facing is UP or DOWN, and true for each horizontal facing.
		return state.m_61143_(HorizontalDirectionalBlock.f_54117_) == Direction.DOWN
				|| state.m_61143_(HorizontalDirectionalBlock.f_54117_) == Direction.UP ? false : true;
	}
}
