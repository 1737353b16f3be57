/*
 * Defines one size of plasma conduit block. It says which neighbouring blocks count as same-size
 * or larger conduits, creates its block entity and a ticker, and builds the block's outline shape.
 * Non-junction states use a fixed straight bar chosen by the facing value. Junction states start
 * from a central cube and add an arm for each face, based on the connection values stored in the
 * block entity.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPlasmaConduitBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaConduit10BlockEntity;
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

/**
 * Only the neighbour tests, the block entity, the ticker and the shape are defined here; anything
 * else comes from AbstractPlasmaConduitBlock.
 */
public class PlasmaConduit10Block extends AbstractPlasmaConduitBlock {

	public static final MapCodec<PlasmaConduit10Block> CODEC = m_306223_(PlasmaConduit10Block::new);
	/**
	 * North and south bars use identical coordinates (3 to 13 across, 0 to 16 along the axis), as
	 * do east/west and up/down, so the direction only selects an axis.
	 */
	protected static final VoxelShape STRAIGHT_FACING_NORTH  	= Block.m_49796_(3.0D, 3.0D, 00.0D, 13.0D, 13.0D, 16.0D);
	protected static final VoxelShape STRAIGHT_FACING_EAST  	= Block.m_49796_(00.0D, 3.0D, 3.0D, 16.0D, 13.0D, 13.0D);
	protected static final VoxelShape STRAIGHT_FACING_SOUTH  	= Block.m_49796_(3.0D, 3.0D, 00.0D, 13.0D, 13.0D, 16.0D);
	protected static final VoxelShape STRAIGHT_FACING_WEST  	= Block.m_49796_(00.0D, 3.0D, 3.0D, 16.0D, 13.0D, 13.0D);
	protected static final VoxelShape STRAIGHT_FACING_UP  		= Block.m_49796_(3.0D, 00.0D, 3.0D, 13.0D, 16.0D, 13.0D);
	protected static final VoxelShape STRAIGHT_FACING_DOWN  	= Block.m_49796_(3.0D, 00.0D, 3.0D, 13.0D, 16.0D, 13.0D);
	
	/**
	 * The central cube spans 3 to 13 on every axis and is the base of every junction shape.
	 */
	protected static final VoxelShape JUNCTION_BOX			= Block.m_49796_(3.0D, 3.0D, 3.0D, 13.0D, 13.0D, 13.0D);
	/**
	 * The SAME arms reach from a cube face to the block edge, 3 deep; for example, north covers z
	 * 0 to 3, which touches the cube at z 3.
	 */
	protected static final VoxelShape JUNCTION_NORTH_SAME	= Block.m_49796_(3.0D, 3.0D, 00.0D, 13.0D, 13.0D, 3.0D);
	protected static final VoxelShape JUNCTION_EAST_SAME	= Block.m_49796_(13.0D, 3.0D, 3.0D, 16.0D, 13.0D, 13.0D);
	protected static final VoxelShape JUNCTION_SOUTH_SAME	= Block.m_49796_(3.0D, 3.0D, 13.0D, 13.0D, 13.0D, 16.0D);
	protected static final VoxelShape JUNCTION_WEST_SAME	= Block.m_49796_(00.0D, 3.0D, 3.0D, 3.0D, 13.0D, 13.0D);
	protected static final VoxelShape JUNCTION_UP_SAME		= Block.m_49796_(3.0D, 13.0D, 3.0D, 13.0D, 16.0D, 13.0D);
	protected static final VoxelShape JUNCTION_DOWN_SAME	= Block.m_49796_(3.0D, 00.0D, 3.0D, 13.0D, 3.0D, 13.0D);
	/**
	 * The SMALLER arms are only 2 deep, so they leave a gap of 1 next to the cube; for example,
	 * north covers z 0 to 2 and east covers x 14 to 16, while the cube ends at 13.
	 */
	protected static final VoxelShape JUNCTION_NORTH_SMALLER	= Block.m_49796_(3.0D, 3.0D, 00.0D, 13.0D, 13.0D, 2.0D);
	protected static final VoxelShape JUNCTION_EAST_SMALLER		= Block.m_49796_(14.0D, 3.0D, 3.0D, 16.0D, 13.0D, 13.0D);
	protected static final VoxelShape JUNCTION_SOUTH_SMALLER	= Block.m_49796_(3.0D, 3.0D, 14.0D, 13.0D, 13.0D, 16.0D);
	protected static final VoxelShape JUNCTION_WEST_SMALLER		= Block.m_49796_(00.0D, 3.0D, 3.0D, 2.0D, 13.0D, 13.0D);
	protected static final VoxelShape JUNCTION_UP_SMALLER		= Block.m_49796_(3.0D, 14.0D, 3.0D, 13.0D, 16.0D, 13.0D);
	protected static final VoxelShape JUNCTION_DOWN_SMALLER		= Block.m_49796_(3.0D, 00.0D, 3.0D, 13.0D, 2.0D, 13.0D);
	
	/**
	 * Returns the shared static CODEC, so every call gives the same instance.
	 */
	public MapCodec<PlasmaConduit10Block> m_304657_() {
		return CODEC;
	}

	public PlasmaConduit10Block(BlockBehaviour.Properties builder) {
		super(builder);
	}

	@Override
	protected boolean isPlasmaConduitSame(BlockState blockState) {
		// A neighbour is "same" if its block is any one of four classes, including valves,
		// converters and transmitters, not just this conduit class.
		return blockState.m_60734_() instanceof PlasmaConduit10Block 			||
				blockState.m_60734_() instanceof PlasmaConduit10ValveBlock 		||
				blockState.m_60734_() instanceof PlasmaConverterBlock			||
				blockState.m_60734_() instanceof DeflectorEmitterWirelessPowerTransmitterBlock;
	}
	
	@Override
	protected boolean isPlasmaConduitLarger(BlockState blockState) {
		// Only PlasmaConduit12Block counts as larger.
		return blockState.m_60734_() instanceof PlasmaConduit12Block;
	}
	
	@Override
	protected boolean isPlasmaConduitSmaller(BlockState blockState) {
		// This size has no smaller neighbour, so the smaller test is false for every state.
		return false;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Each placed block gets a new block entity from the registered PLASMA_CONDUIT10_BLOCK
		// type.
		return STMBlockEntities.PLASMA_CONDUIT10_BLOCK.get().m_155264_(pos, state);
	}
	
	@Override
	public @Nullable <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn,
			BlockEntityType<BE> blockEntityTypeIn) {
		// No ticker is returned when levelIn.f_46443_ is true. Otherwise the lambda ignores
		// blockEntityTypeIn and checks the entity type on each tick.
		return  levelIn.f_46443_ ? null : (level, blockpos, blockstate, be) -> {
			// Block entities of any other class are skipped without error.
			if (be instanceof PlasmaConduit10BlockEntity blockEntity) {
				blockEntity.tick();
			}
		};
	}
	
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// This starting shape is kept only if the switch reaches its default branch.
		VoxelShape shape = Shapes.m_83040_();
		Direction direction = state.m_61143_(f_52588_);
		// The JUNCTION property decides between a fixed bar and a shape built from the block
		// entity.
		boolean junction = state.m_61143_(JUNCTION);
		
		if (!junction) {
			switch (direction) {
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
		}else {
			// If the block entity is missing or is not an AbstractPlasmaConduitBlockEntity, the
			// bare central cube is returned.
			shape = JUNCTION_BOX;
			BlockEntity blockEntity = worldIn.m_7702_(pos);
			if (blockEntity instanceof AbstractPlasmaConduitBlockEntity) {
				// Each face is tested on its own, and each match replaces shape with
				// Shapes.m_83110_ of the current shape and that face's arm.
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getNorthCon() == AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SAME) shape = Shapes.m_83110_(shape, JUNCTION_NORTH_SAME);
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getEastCon() == AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SAME) shape = Shapes.m_83110_(shape, JUNCTION_EAST_SAME);
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getSouthCon() == AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SAME) shape = Shapes.m_83110_(shape, JUNCTION_SOUTH_SAME);
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getWestCon() == AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SAME) shape = Shapes.m_83110_(shape, JUNCTION_WEST_SAME);
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getUpCon() == AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SAME) shape = Shapes.m_83110_(shape, JUNCTION_UP_SAME);
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getDownCon() == AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SAME) shape = Shapes.m_83110_(shape, JUNCTION_DOWN_SAME);

				// Each face holds a single connection value, so at most one of its two arms is
				// added, and other values add none. For example, north CON_SAME plus east
				// CON_SMALLER gives the cube, the north arm at z 0 to 3 and the east arm at x 14
				// to 16.
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getNorthCon() == AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SMALLER) shape = Shapes.m_83110_(shape, JUNCTION_NORTH_SMALLER);
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getEastCon() == AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SMALLER) shape = Shapes.m_83110_(shape, JUNCTION_EAST_SMALLER);
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getSouthCon() == AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SMALLER) shape = Shapes.m_83110_(shape, JUNCTION_SOUTH_SMALLER);
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getWestCon() == AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SMALLER) shape = Shapes.m_83110_(shape, JUNCTION_WEST_SMALLER);
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getUpCon() == AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SMALLER) shape = Shapes.m_83110_(shape, JUNCTION_UP_SMALLER);
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getDownCon() == AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SMALLER) shape = Shapes.m_83110_(shape, JUNCTION_DOWN_SMALLER);
			}
		}
		// Non-junction states get one bar; junction states get the cube plus zero to six arms.
		return shape;
	}

	
}
