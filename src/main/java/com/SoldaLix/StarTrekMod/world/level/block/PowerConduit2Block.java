/*
 * A thin power conduit block that answers AbstractPowerConduitBlock's connection questions and
 * supplies its own outline shapes, with arms 2 pixels wide (7 to 9 on the cross axes). It treats
 * only conduit-2 blocks as the same kind, conduits 4, 6 and 8 as larger, and none as smaller, and
 * of the four canConnect methods only the conduit-2 one returns true. Shape lookup reads HAS_CAMO,
 * JUNCTION and f_52588_ from the block state and, for junctions, also reads each side's connection
 * type from the AbstractPowerConduitBlockEntity at the position. The server-side ticker and the
 * block entity factory follow the same pattern as PowerBlock.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit2BlockEntity;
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

public class PowerConduit2Block extends AbstractPowerConduitBlock{

	 /**
	  * Built from the constructor reference; m_304657_ hands back this one shared instance.
	  */
	 public static final MapCodec<PowerConduit2Block> CODEC = m_306223_(PowerConduit2Block::new);
	 
	 @Override
		public MapCodec<PowerConduit2Block> m_304657_() {
			return CODEC;
		}
	 
	
	/**
	 * All Shapes
	 */
	//DIRECTIONS
	protected static final VoxelShape STRAIGHT_FACING_NORTH = Shapes.m_83124_(Block.m_49796_(7, 7, 0, 9, 9, 16),
			                    /*NORTH*/Block.m_49796_(6.5d, 6.5d, 0, 9.5d, 9.5d, 0.5d), 
	                            /*SOUTH*/Block.m_49796_(6.5d, 6.5d, 15.5d, 9.5d, 9.5d, 16));
	/**
	 * Each straight shape is a 2x2-pixel arm through the whole block (0 to 16 along the run) plus
	 * a 3x3 collar half a pixel thick at each end. Opposite facings share the same geometry, so
	 * EAST and WEST are identical, as are NORTH and SOUTH and UP and DOWN.
	 */
	protected static final VoxelShape STRAIGHT_FACING_EAST = Shapes.m_83124_(Block.m_49796_(0, 7, 7, 16, 9, 9),
			                    /*WEST*/Block.m_49796_(0, 6.5d, 6.5d, 0.5d, 9.5d, 9.5d), 
	                            /*EAST*/Block.m_49796_(15.5d, 6.5d, 6.5d, 16, 9.5d, 9.5d));
	protected static final VoxelShape STRAIGHT_FACING_SOUTH = Shapes.m_83124_(Block.m_49796_(7, 7, 0, 9, 9, 16),
			                    /*NORTH*/Block.m_49796_(6.5d, 6.5d, 0, 9.5d, 9.5d, 0.5d), 
	                            /*SOUTH*/Block.m_49796_(6.5d, 6.5d, 15.5d, 9.5d, 9.5d, 16));
	protected static final VoxelShape STRAIGHT_FACING_WEST = Shapes.m_83124_(Block.m_49796_(0, 7, 7, 16, 9, 9),
			                    /*WEST*/Block.m_49796_(0, 6.5d, 6.5d, 0.5d, 9.5d, 9.5d), 
	                            /*EAST*/Block.m_49796_(15.5d, 6.5d, 6.5d, 16, 9.5d, 9.5d));
	protected static final VoxelShape STRAIGHT_FACING_UP = Shapes.m_83124_(Block.m_49796_(7, 0, 7, 9, 16, 9),
			                    /*DOWN*/Block.m_49796_(6.5d, 0, 6.5d, 9.5d, 0.5d, 9.5d), 
	                            /*UP*/Block.m_49796_(6.5d, 15.5d, 6.5d, 9.5d, 16, 9.5d));
	protected static final VoxelShape STRAIGHT_FACING_DOWN = Shapes.m_83124_(Block.m_49796_(7, 0, 7, 9, 16, 9),
			                    /*DOWN*/Block.m_49796_(6.5d, 0, 6.5d, 9.5d, 0.5d, 9.5d), 
	                            /*UP*/Block.m_49796_(6.5d, 15.5d, 6.5d, 9.5d, 16, 9.5d));
	//JUNCTION
	protected static final VoxelShape JUNCTION_BOX = Block.m_49796_(6.5d, 6.5d, 6.5d, 9.5d, 9.5d, 9.5d);
	
	
	/**
	 * JUNCTION_BOX is a 3-pixel cube spanning 6.5 to 9.5 on every axis. Each *2 piece is a 2x2 arm
	 * from the core out to one block face plus an end collar; for example, NORTH2 covers z 0 to 7
	 * with its collar at z 0 to 0.5, and its inner end overlaps the core.
	 */
	protected static final VoxelShape JUNCTION_NORTH2 = Shapes.m_83110_(Block.m_49796_(7,  7, 0, 9, 9, 7), 
			/*NORTH*/Block.m_49796_(6.5d, 6.5d, 0, 9.5d, 9.5d, 0.5d));
	protected static final VoxelShape JUNCTION_EAST2 = Shapes.m_83110_(Block.m_49796_(9,  7, 7, 16, 9, 9), 
	        /*EAST*/Block.m_49796_(15.5d, 6.5d, 6.5d, 16, 9.5d, 9.5d));
	protected static final VoxelShape JUNCTION_SOUTH2 = Shapes.m_83110_(Block.m_49796_(7,  7, 9, 9, 9, 16), 
			/*SOUTH*/Block.m_49796_(6.5d, 6.5d, 15.5d, 9.5d, 9.5d, 16));
	protected static final VoxelShape JUNCTION_WEST2 = Shapes.m_83110_(Block.m_49796_(0,  7, 7, 7, 9, 9), 
	        /*WEST*/Block.m_49796_(0, 6.5d, 6.5d, 0.5d, 9.5d, 9.5d));
	protected static final VoxelShape JUNCTION_UP2 = Shapes.m_83110_(Block.m_49796_(7, 9, 7, 9, 16, 9), 
			/*UP*/Block.m_49796_(6.5d, 15.5d, 6.5d, 9.5d, 16, 9.5d));
	protected static final VoxelShape JUNCTION_DOWN2 = Shapes.m_83110_(Block.m_49796_(7, 0, 7, 9, 7, 9), 
			/*DOWN*/Block.m_49796_(6.5d, 0, 6.5d, 9.5d, 0.5d, 9.5d));
	
	/**
	 * Each *_NONE piece is a half-pixel-thick 2x2 stub on one face of the core; for example,
	 * NORTH_NONE spans z 6 to 6.5, directly against the core's north face at 6.5, and EAST_NONE
	 * spans x 9.5 to 10.
	 */
	protected static final VoxelShape JUNCTION_NORTH_NONE = Block.m_49796_(7,  7, 6, 9, 9, 6.5d);
	protected static final VoxelShape JUNCTION_EAST_NONE = Block.m_49796_(9.5d,  7, 7, 10, 9, 9);
	protected static final VoxelShape JUNCTION_SOUTH_NONE = Block.m_49796_(7,  7, 9.5d, 9, 9, 10);
	protected static final VoxelShape JUNCTION_WEST_NONE = Block.m_49796_(6,  7, 7, 6.5d, 9, 9);
	protected static final VoxelShape JUNCTION_UP_NONE = Block.m_49796_(7, 9.5d, 7, 9, 10, 9);
	protected static final VoxelShape JUNCTION_DOWN_NONE = Block.m_49796_(7, 6, 7, 9, 6.5d, 9);
	
	public PowerConduit2Block(BlockBehaviour.Properties builder) {
		super(builder);
		
	}
	
	/**
	 * Methods used to check other connections.
	 */
	@Override
	protected boolean isPowerConduitSame(BlockState blockState) {
		// Only another conduit-2 block counts as the same kind.
		return isPowerConduit2(blockState);
	}
	@Override
	protected boolean isPowerConduitLarger(BlockState blockState) {
		// Conduits 8, 6 and 4 all count as larger than this one.
		return isPowerConduit8(blockState) || isPowerConduit6(blockState) || isPowerConduit4(blockState);
	}
	@Override
	protected boolean isPowerConduitSmaller(BlockState blockState) {
		// No conduit is ever treated as smaller than this one.
		return false;
	}
	@Override
	protected boolean canConnectToPowerConduit2() {
		// This is the only one of the four canConnect methods that returns true here.
		return true;
	}
	@Override
	protected boolean canConnectToPowerConduit4() {
		return false;
	}
	@Override
	protected boolean canConnectToPowerConduit6() {
		return false;
	}
	@Override
	protected boolean canConnectToPowerConduit8() {
		return false;
	}
	@Override
	protected boolean shouldConnectWithJunction2(BlockState blockState, Direction facing, Direction direction) {
		// The facing argument is not read. A neighbour qualifies only if it is one of these three
		// block types and its own facing property equals direction; any other block, or a matching
		// block facing another way, gives false.
		return (blockState.m_60734_() instanceof LightWirelessPowerTransmitterBlock && blockState.m_61143_(LightWirelessPowerTransmitterBlock.f_52588_) == direction)
				|| (blockState.m_60734_() instanceof ReplicatorBlock && blockState.m_61143_(ReplicatorBlock.f_54117_) == direction)
				|| (blockState.m_60734_() instanceof WeaponsLockerBlock && blockState.m_61143_(WeaponsLockerBlock.FACING) == direction);
	}
	@Override
	protected boolean shouldConnectWithJunction4(BlockState blockState, Direction facing, Direction direction) {
		// Junction connections of sizes 4, 6 and 8 are always refused by this block.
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
	 * Power transmission methods
	 */
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Each placed conduit gets its entity from the POWER_CONDUIT2_BLOCK type registered in
		// STMBlockEntities.
		return STMBlockEntities.POWER_CONDUIT2_BLOCK.get().m_155264_(pos, state);
	}
	
	@Nullable
	@Override
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) {
		// When f_46443_ is true, no ticker is returned; otherwise only PowerConduit2BlockEntity
		// instances are ticked and any other entity is ignored.
		return levelIn.f_46443_ ? null : (level, blockpos, blockstate, be) -> {
            if (be instanceof PowerConduit2BlockEntity) {
            	PowerConduit2BlockEntity blockEntity = (PowerConduit2BlockEntity)be;
                blockEntity.tick();
            }
        };
	}
	
	
	/**
	 * Block Shape methods
	 */
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		VoxelShape shape = Shapes.m_83040_();
		Direction direction = state.m_61143_(f_52588_);
		boolean junction = state.m_61143_(JUNCTION);
		
		// Camouflage wins over everything else: it returns m_83144_ regardless of JUNCTION or
		// direction, and before any block entity lookup.
		if(state.m_61143_(HAS_CAMO) == true) {
			return Shapes.m_83144_();
		}else if(!junction) {
			// A non-junction conduit is a straight run, so only the axis of f_52588_ matters; each
			// of the six directions maps to a precomputed shape.
			switch(direction) {
		    case DOWN: shape = STRAIGHT_FACING_DOWN;
		    break;
		    case EAST: shape = STRAIGHT_FACING_EAST;
		    break;
		    case NORTH: shape = STRAIGHT_FACING_NORTH;
		    break;
		    case SOUTH: shape = STRAIGHT_FACING_SOUTH;
		    break;
		    case UP: shape = STRAIGHT_FACING_UP;
		    break;
		    case WEST: shape = STRAIGHT_FACING_WEST;
		    break;
		    default:
		    break;
			}
		}else {
			// A junction starts as the bare core, and per-side pieces are unioned onto it.
			shape = JUNCTION_BOX;
			BlockEntity blockEntity = worldIn.m_7702_(pos);
			// If the entity at pos is missing or of another type, the shape stays the bare core.
			if(blockEntity instanceof AbstractPowerConduitBlockEntity) {
				
				if(((AbstractPowerConduitBlockEntity)blockEntity).getNorthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) {
					shape = Shapes.m_83110_(shape, JUNCTION_NORTH2);
				}
				if(((AbstractPowerConduitBlockEntity)blockEntity).getEastCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) {
					shape = Shapes.m_83110_(shape, JUNCTION_EAST2);
				}
				if(((AbstractPowerConduitBlockEntity)blockEntity).getSouthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) {
					shape = Shapes.m_83110_(shape, JUNCTION_SOUTH2);
				}
				if(((AbstractPowerConduitBlockEntity)blockEntity).getWestCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) {
					shape = Shapes.m_83110_(shape, JUNCTION_WEST2);
				}
				if(((AbstractPowerConduitBlockEntity)blockEntity).getUpCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) {
					shape = Shapes.m_83110_(shape, JUNCTION_UP2);
				}
				if(((AbstractPowerConduitBlockEntity)blockEntity).getDownCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) {
					shape = Shapes.m_83110_(shape, JUNCTION_DOWN2);
				}
				// Each getter returns a single value, so a side gets at most one piece: an arm for
				// CON2 or a stub for NONE, and other connection types add nothing. Example: north
				// CON2 with the other five sides NONE gives the core plus the north arm and five
				// stubs.
				if(((AbstractPowerConduitBlockEntity)blockEntity).getNorthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) {
					shape = Shapes.m_83110_(shape, JUNCTION_NORTH_NONE);
				}
				if(((AbstractPowerConduitBlockEntity)blockEntity).getEastCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) {
					shape = Shapes.m_83110_(shape, JUNCTION_EAST_NONE);
				}
				if(((AbstractPowerConduitBlockEntity)blockEntity).getSouthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) {
					shape = Shapes.m_83110_(shape, JUNCTION_SOUTH_NONE);
				}
				if(((AbstractPowerConduitBlockEntity)blockEntity).getWestCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) {
					shape = Shapes.m_83110_(shape, JUNCTION_WEST_NONE);
				}
				if(((AbstractPowerConduitBlockEntity)blockEntity).getUpCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) {
					shape = Shapes.m_83110_(shape, JUNCTION_UP_NONE);
				}
				if(((AbstractPowerConduitBlockEntity)blockEntity).getDownCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) {
					shape = Shapes.m_83110_(shape, JUNCTION_DOWN_NONE);
				}
			}
		}
		
		// In the non-junction branch, shape stays the m_83040_ value only if f_52588_ matched none
		// of the six listed cases.
		return shape;
	}
	
}
