/*
 * Defines the collision and outline geometry and neighbour-matching rules for the size-4 power
 * conduit block, and ties it to its block entity and a per-tick update. The connection hooks tell
 * the inherited conduit logic which neighbour states count as same, larger or smaller conduits,
 * and which machines a size-2 junction joins. m_5940_ picks a straight run from the state's
 * f_52588_ direction when JUNCTION is false. When JUNCTION is true it reads the six per-side
 * connection types from the block entity and builds the junction shape from them. A true HAS_CAMO
 * short-circuits both paths.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit4BlockEntity;
import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PowerConduit4Block extends AbstractPowerConduitBlock {
	/**
	 * Built from a constructor reference, so the single Properties constructor must stay for this
	 * line to compile.
	 */
	public static final MapCodec<PowerConduit4Block> CODEC = m_306223_(PowerConduit4Block::new);

	public MapCodec<PowerConduit4Block> m_304657_() {
		return CODEC;
	}
    
    public PowerConduit4Block(BlockBehaviour.Properties builder) {
		super(builder);
	}

	
	/**
	 * Only blocks that isPowerConduit4 accepts count as the same size; size 8 and 6 count as
	 * larger and size 2 as smaller.
	 */
	@Override
	protected boolean isPowerConduitSame(BlockState blockState) {
		return isPowerConduit4(blockState);
	}

	@Override
	protected boolean isPowerConduitLarger(BlockState blockState) {
		return isPowerConduit8(blockState) || isPowerConduit6(blockState);
	}

	@Override
	protected boolean isPowerConduitSmaller(BlockState blockState) {
		return isPowerConduit2(blockState);
	}

	/**
	 * Size 2 and size 4 conduits may connect; sizes 6 and 8 are refused.
	 */
	@Override
	protected boolean canConnectToPowerConduit2() {
		return true;
	}

	@Override
	protected boolean canConnectToPowerConduit4() {
		return true;
	}

	@Override
	protected boolean canConnectToPowerConduit6() {
		return false;
	}

	@Override
	protected boolean canConnectToPowerConduit8() {
		return false;
	}

	/**
	 * True only when the neighbour is a LightWirelessPowerTransmitterBlock, ReplicatorBlock or
	 * WeaponsLockerBlock whose own facing property equals direction; the facing parameter is not
	 * read. For example, a replicator whose f_54117_ is NORTH matches only when direction is
	 * NORTH.
	 */
	@Override
	protected boolean shouldConnectWithJunction2(BlockState blockState, Direction facing, Direction direction) {
		return (blockState.m_60734_() instanceof LightWirelessPowerTransmitterBlock 
				&& blockState.m_61143_(LightWirelessPowerTransmitterBlock.f_52588_) == direction)
				|| (blockState.m_60734_() instanceof ReplicatorBlock
				&& blockState.m_61143_(ReplicatorBlock.f_54117_) == direction)
				|| (blockState.m_60734_() instanceof WeaponsLockerBlock
				&& blockState.m_61143_(WeaponsLockerBlock.FACING) == direction);
	}

	/**
	 * No neighbour ever makes this block connect through a size 4, 6 or 8 junction.
	 */
	@Override
	protected boolean shouldConnectWithJunction4(BlockState blockState, Direction facing, Direction direction) {
		return false;
	}

	@Override
	protected boolean shouldConnectWithJunction6(BlockState blockState, Direction facing, Direction direction) {
		return false;
	}

	@Override
	protected boolean shouldConnectWithJunction8(BlockState blockState, Direction facing, Direction direction) {
		return false;
	}

    /**
     * Creates the entity through the registered POWER_CONDUIT4_BLOCK type, which is expected to
     * produce a PowerConduit4BlockEntity for the ticker below to act on.
     */
    @Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return STMBlockEntities.POWER_CONDUIT4_BLOCK.get().m_155264_(pos, state);
	}

	@Nullable
	@Override
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) {
		// No ticker is returned when f_46443_ is true. Otherwise the lambda ignores the type
		// argument and calls tick only on PowerConduit4BlockEntity instances, so any other entity
		// passed in is skipped.
		return levelIn.f_46443_ ? null : ((level, blockpos, blockstate, be) -> {
	         if (be instanceof PowerConduit4BlockEntity blockEntity) {
	            blockEntity.tick();
	         }
	    });
	}

	/**
	 * Each straight shape is a 4x4 core (6 to 10 on two axes, 0 to 16 on the third) plus a 5x5
	 * flange, 0.5 thick, at each end. Opposite facings use identical boxes, so only the axis
	 * matters.
	 */
	protected static final VoxelShape STRAIGHT_FACING_NORTH = Shapes.m_83124_(Block.m_49796_(6.0D, 6.0D, 0.0D, 10.0D, 10.0D, 16.0D), new VoxelShape[]{
			   Block.m_49796_(5.5D, 5.5D, 0.0D, 10.5D, 10.5D, 0.5D), Block.m_49796_(5.5D, 5.5D, 15.5D, 10.5D, 10.5D, 16.0D)});
		protected static final VoxelShape STRAIGHT_FACING_EAST = Shapes.m_83124_(Block.m_49796_(0.0D, 6.0D, 6.0D, 16.0D, 10.0D, 10.0D), new VoxelShape[]{
			   Block.m_49796_(0.0D, 5.5D, 5.5D, 0.5D, 10.5D, 10.5D), Block.m_49796_(15.5D, 5.5D, 5.5D, 16.0D, 10.5D, 10.5D)});
		protected static final VoxelShape STRAIGHT_FACING_SOUTH = Shapes.m_83124_(Block.m_49796_(6.0D, 6.0D, 0.0D, 10.0D, 10.0D, 16.0D), new VoxelShape[]{
			   Block.m_49796_(5.5D, 5.5D, 0.0D, 10.5D, 10.5D, 0.5D), Block.m_49796_(5.5D, 5.5D, 15.5D, 10.5D, 10.5D, 16.0D)});
		protected static final VoxelShape STRAIGHT_FACING_WEST = Shapes.m_83124_(Block.m_49796_(0.0D, 6.0D, 6.0D, 16.0D, 10.0D, 10.0D), new VoxelShape[]{
			   Block.m_49796_(0.0D, 5.5D, 5.5D, 0.5D, 10.5D, 10.5D), Block.m_49796_(15.5D, 5.5D, 5.5D, 16.0D, 10.5D, 10.5D)});
		protected static final VoxelShape STRAIGHT_FACING_UP = Shapes.m_83124_(Block.m_49796_(6.0D, 0.0D, 6.0D, 10.0D, 16.0D, 10.0D), new VoxelShape[]{
			   Block.m_49796_(5.5D, 0.0D, 5.5D, 10.5D, 0.5D, 10.5D), Block.m_49796_(5.5D, 15.5D, 5.5D, 10.5D, 16.0D, 10.5D)});
		protected static final VoxelShape STRAIGHT_FACING_DOWN = Shapes.m_83124_(Block.m_49796_(6.0D, 0.0D, 6.0D, 10.0D, 16.0D, 10.0D), new VoxelShape[]{
				   Block.m_49796_(5.5D, 0.0D, 5.5D, 10.5D, 0.5D, 10.5D), Block.m_49796_(5.5D, 15.5D, 5.5D, 10.5D, 16.0D, 10.5D)});
		/**
		 * The 5x5x5 centre cube that every junction starts from, spanning 5.5 to 10.5 on each
		 * axis.
		 */
		protected static final VoxelShape JUNCTION_BOX = Block.m_49796_(5.5D, 5.5D, 5.5D, 10.5D, 10.5D, 10.5D);
		/**
		 * Arms for CON4 sides run from the block edge to the 6 or 10 plane, overlapping the centre
		 * cube, with a 5x5 end flange. For example, north spans z 0 to 6 and its flange spans z 0
		 * to 0.5.
		 */
		protected static final VoxelShape JUNCTION_NORTH4 = Shapes.m_83110_(Block.m_49796_(6.0D, 6.0D, 0.0D, 10.0D, 10.0D, 6.0D), Block.m_49796_(5.5D, 5.5D, 0.0D, 10.5D, 10.5D, 0.5D));
		protected static final VoxelShape JUNCTION_EAST4 = Shapes.m_83110_(Block.m_49796_(10.0D, 6.0D, 6.0D, 16.0D, 10.0D, 10.0D), Block.m_49796_(15.5D, 5.5D, 5.5D, 16.0D, 10.5D, 10.5D));
		protected static final VoxelShape JUNCTION_SOUTH4 = Shapes.m_83110_(Block.m_49796_(6.0D, 6.0D, 10.0D, 10.0D, 10.0D, 16.0D), Block.m_49796_(5.5D, 5.5D, 15.5D, 10.5D, 10.5D, 16.0D));
		protected static final VoxelShape JUNCTION_WEST4 = Shapes.m_83110_(Block.m_49796_(0.0D, 6.0D, 6.0D, 6.0D, 10.0D, 10.0D), Block.m_49796_(0.0D, 5.5D, 5.5D, 0.5D, 10.5D, 10.5D));
		protected static final VoxelShape JUNCTION_UP4 = Shapes.m_83110_(Block.m_49796_(6.0D, 10.0D, 6.0D, 10.0D, 16.0D, 10.0D), Block.m_49796_(5.5D, 15.5D, 5.5D, 10.5D, 16.0D, 10.5D));
		protected static final VoxelShape JUNCTION_DOWN4 = Shapes.m_83110_(Block.m_49796_(6.0D, 0.0D, 6.0D, 10.0D, 6.0D, 10.0D), Block.m_49796_(5.5D, 0.0D, 5.5D, 10.5D, 0.5D, 10.5D));
		/**
		 * CON2 arms are thinner: a 2x2 core at 7 to 9 with a 3x3 flange at 6.5 to 9.5.
		 */
		protected static final VoxelShape JUNCTION_NORTH2 = Shapes.m_83110_(Block.m_49796_(7.0D, 7.0D, 0.0D, 9.0D, 9.0D, 6.0D), Block.m_49796_(6.5D, 6.5D, 0.0D, 9.5D, 9.5D, 0.5D));
		protected static final VoxelShape JUNCTION_EAST2 = Shapes.m_83110_(Block.m_49796_(10.0D, 7.0D, 7.0D, 16.0D, 9.0D, 9.0D), Block.m_49796_(15.5D, 6.5D, 6.5D, 16.0D, 9.5D, 9.5D));
		protected static final VoxelShape JUNCTION_SOUTH2 = Shapes.m_83110_(Block.m_49796_(7.0D, 7.0D, 10.0D, 9.0D, 9.0D, 16.0D), Block.m_49796_(6.5D, 6.5D, 15.5D, 9.5D, 9.5D, 16.0D));
		protected static final VoxelShape JUNCTION_WEST2 = Shapes.m_83110_(Block.m_49796_(0.0D, 7.0D, 7.0D, 6.0D, 9.0D, 9.0D), Block.m_49796_(0.0D, 6.5D, 6.5D, 0.5D, 9.5D, 9.5D));
		protected static final VoxelShape JUNCTION_UP2 = Shapes.m_83110_(Block.m_49796_(7.0D, 10.0D, 7.0D, 9.0D, 16.0D, 9.0D), Block.m_49796_(6.5D, 15.5D, 6.5D, 9.5D, 16.0D, 9.5D));
		protected static final VoxelShape JUNCTION_DOWN2 = Shapes.m_83110_(Block.m_49796_(7.0D, 0.0D, 7.0D, 9.0D, 6.0D, 9.0D), Block.m_49796_(6.5D, 0.0D, 6.5D, 9.5D, 0.5D, 9.5D));
		/**
		 * For unconnected sides: a 4x4 plate, 0.5 thick, lying just outside the centre cube's
		 * face. For example, north sits at z 5 to 5.5 against the cube's 5.5 face.
		 */
		protected static final VoxelShape JUNCTION_NORTH_NONE = Block.m_49796_(6.0D, 6.0D, 5.0D, 10.0D, 10.0D, 5.5D);
		protected static final VoxelShape JUNCTION_EAST_NONE = Block.m_49796_(10.5D, 6.0D, 6.0D, 11.0D, 10.0D, 10.0D);
		protected static final VoxelShape JUNCTION_SOUTH_NONE = Block.m_49796_(6.0D, 6.0D, 10.5D, 10.0D, 10.0D, 11.0D);
		protected static final VoxelShape JUNCTION_WEST_NONE = Block.m_49796_(5.0D, 6.0D, 6.0D, 5.5D, 10.0D, 10.0D);
		protected static final VoxelShape JUNCTION_UP_NONE = Block.m_49796_(6.0D, 10.5D, 6.0D, 10.0D, 11.0D, 10.0D);
		protected static final VoxelShape JUNCTION_DOWN_NONE = Block.m_49796_(6.0D, 5.0D, 6.0D, 10.0D, 5.5D, 10.0D);

	/**
	 * Returns the camo result first, then a prebuilt straight shape, or for junctions a shape
	 * assembled from the block entity's per-side connection types.
	 */
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		VoxelShape shape = Shapes.m_83040_();
		Direction direction = state.m_61143_(f_52588_);
		boolean junction = state.m_61143_(JUNCTION);
		
		// Checked after the properties are read but before either is used, so a true HAS_CAMO
		// state ignores direction and junction entirely.
		if (state.m_61143_(HAS_CAMO)) {
			return Shapes.m_83144_();
		}
		
		if (!junction) {
			switch(direction) {
			case DOWN:
				shape = STRAIGHT_FACING_DOWN;
				break;
			case EAST:
				shape = STRAIGHT_FACING_EAST;
				break;
			case NORTH:
				shape = STRAIGHT_FACING_NORTH;
				break;
			case SOUTH:
				shape = STRAIGHT_FACING_SOUTH;
				break;
			case UP:
				shape = STRAIGHT_FACING_UP;
				break;
			case WEST:
				shape = STRAIGHT_FACING_WEST;
				break;
			default:
				break;
			}
		} else {
			// The centre cube is the result if the block entity is absent or not an
			// AbstractPowerConduitBlockEntity.
			shape = JUNCTION_BOX;
			
			BlockEntity blockEntity = worldIn.m_7702_(pos);
	        if (blockEntity instanceof AbstractPowerConduitBlockEntity) {
	        	// Each getter returns one enum value per side, so at most one of the CON4, CON2
	        	// and NONE checks below adds a piece for that side. A side with any other value
	        	// adds nothing. Every match replaces shape with Shapes.m_83110_ of the current
	        	// shape and that side's piece.
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getNorthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON4) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_NORTH4);
	        	}
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getEastCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON4) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_EAST4);
	        	}
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getSouthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON4) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_SOUTH4);
	        	}
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getWestCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON4) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_WEST4);
	        	}
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getUpCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON4) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_UP4);
	        	}
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getDownCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON4) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_DOWN4);
	        	}
	        	// CON2 sides get the thinner arms.
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getNorthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_NORTH2);
	        	}
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getEastCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_EAST2);
	        	}
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getSouthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_SOUTH2);
	        	}
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getWestCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_WEST2);
	        	}
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getUpCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_UP2);
	        	}
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getDownCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_DOWN2);
	        	}
	        	// NONE sides get only the thin face plate, not an arm.
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getNorthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_NORTH_NONE);
	        	}
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getEastCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_EAST_NONE);
	        	}
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getSouthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_SOUTH_NONE);
	        	}
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getWestCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_WEST_NONE);
	        	}
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getUpCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_UP_NONE);
	        	}
	        	if (((AbstractPowerConduitBlockEntity)blockEntity).getDownCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) {
	        		shape = Shapes.m_83110_(shape, JUNCTION_DOWN_NONE);
	        	}
	        }
		}
		return shape;
	}

}
