/*
 * Defines a conduit switch block that pairs with PowerConduit2SwitchBlockEntity. The game creates
 * that entity through the registered type, ticks it through the ticker lambda when the level flag
 * f_46443_ is false, and asks for the block's shape through m_5940_. Shapes are built once as
 * static fields and chosen by the state's facing property, unless HAS_CAMO is set.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit2SwitchBlockEntity;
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

public class PowerConduit2SwitchBlock extends AbstractPowerConduitSwitchBlock{

	 /**
	  * The codec builds instances through the Properties constructor, and m_304657_ hands back
	  * this same shared object.
	  */
	 public static final MapCodec<PowerConduit2SwitchBlock> CODEC = m_306223_(PowerConduit2SwitchBlock::new);
	 
	 @Override
		public MapCodec<PowerConduit2SwitchBlock> m_304657_() {
			return CODEC;
		}
	
	/**
	 * All Shapes
	 */
	//DIRECTIONS
	protected static final VoxelShape STRAIGHT_FACING_NORTH = Shapes.m_83124_(Block.m_49796_(7, 7, 0, 9, 9, 16),
			                    /*NORTH*/Block.m_49796_(6.5d, 6.5d, 0, 9.5d, 9.5d, 0.5d), 
	                            /*SOUTH*/Block.m_49796_(6.5d, 6.5d, 15.5d, 9.5d, 9.5d, 16), Block.m_49796_(6.5d, 6.5d, 6.5d, 9.5d, 9.5d, 9.5d));
	/**
	 * Each shape joins four boxes on the 0 to 16 grid. The first is a 2-unit rod through the block
	 * along one axis (here x runs from 0 to 16, and y and z from 7 to 9). Next come a 0.5-deep 3
	 * by 3 cap at each end (6.5 to 9.5), then a 3 by 3 by 3 cube at the center.
	 */
	protected static final VoxelShape STRAIGHT_FACING_EAST = Shapes.m_83124_(Block.m_49796_(0, 7, 7, 16, 9, 9),
			                    /*WEST*/Block.m_49796_(0, 6.5d, 6.5d, 0.5d, 9.5d, 9.5d), 
	                            /*EAST*/Block.m_49796_(15.5d, 6.5d, 6.5d, 16, 9.5d, 9.5d), Block.m_49796_(6.5d, 6.5d, 6.5d, 9.5d, 9.5d, 9.5d));
	/**
	 * Opposite facings use identical boxes, so SOUTH equals NORTH just as WEST equals EAST.
	 */
	protected static final VoxelShape STRAIGHT_FACING_SOUTH = Shapes.m_83124_(Block.m_49796_(7, 7, 0, 9, 9, 16),
			                    /*NORTH*/Block.m_49796_(6.5d, 6.5d, 0, 9.5d, 9.5d, 0.5d), 
	                            /*SOUTH*/Block.m_49796_(6.5d, 6.5d, 15.5d, 9.5d, 9.5d, 16), Block.m_49796_(6.5d, 6.5d, 6.5d, 9.5d, 9.5d, 9.5d));
	protected static final VoxelShape STRAIGHT_FACING_WEST = Shapes.m_83124_(Block.m_49796_(0, 7, 7, 16, 9, 9),
			                    /*WEST*/Block.m_49796_(0, 6.5d, 6.5d, 0.5d, 9.5d, 9.5d), 
	                            /*EAST*/Block.m_49796_(15.5d, 6.5d, 6.5d, 16, 9.5d, 9.5d), Block.m_49796_(6.5d, 6.5d, 6.5d, 9.5d, 9.5d, 9.5d));
	/**
	 * Along the vertical axis the rod spans y from 0 to 16, and the caps sit at y 0 to 0.5 and
	 * 15.5 to 16.
	 */
	protected static final VoxelShape STRAIGHT_FACING_UP = Shapes.m_83124_(Block.m_49796_(7, 0, 7, 9, 16, 9),
			                    /*DOWN*/Block.m_49796_(6.5d, 0, 6.5d, 9.5d, 0.5d, 9.5d), 
	                            /*UP*/Block.m_49796_(6.5d, 15.5d, 6.5d, 9.5d, 16, 9.5d), Block.m_49796_(6.5d, 6.5d, 6.5d, 9.5d, 9.5d, 9.5d));
	protected static final VoxelShape STRAIGHT_FACING_DOWN = Shapes.m_83124_(Block.m_49796_(7, 0, 7, 9, 16, 9),
			                    /*DOWN*/Block.m_49796_(6.5d, 0, 6.5d, 9.5d, 0.5d, 9.5d), 
	                            /*UP*/Block.m_49796_(6.5d, 15.5d, 6.5d, 9.5d, 16, 9.5d), Block.m_49796_(6.5d, 6.5d, 6.5d, 9.5d, 9.5d, 9.5d));
	
	public PowerConduit2SwitchBlock(BlockBehaviour.Properties builder) {
		super(builder);
	}
	
	/**
	 * Power transmission methods
	 */
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// The entity comes from the type registered under POWER_CONDUIT2_SWITCH_BLOCK, with
		// position and state passed through unchanged.
		return STMBlockEntities.POWER_CONDUIT2_SWITCH_BLOCK.get().m_155264_(pos, state);
	}
	
	@Nullable
	@Override
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) {
		// When f_46443_ is true no ticker is returned, so ticking happens only in levels where it
		// is false. The same lambda is returned whatever blockEntityTypeIn is.
		return levelIn.f_46443_ ? null : (level, blockpos, blockstate, be) -> {
            // The instanceof guard makes the lambda skip entities of any other class instead of
            // failing on a cast.
            if (be instanceof PowerConduit2SwitchBlockEntity) {
            	PowerConduit2SwitchBlockEntity blockEntity = (PowerConduit2SwitchBlockEntity)be;
                blockEntity.tick();
            }
        };
	}
	
	
	/**
	 * Block Shape methods
	 */
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// This starting value is returned only if the facing matches none of the switch cases.
		VoxelShape shape = Shapes.m_83040_();
		Direction direction = state.m_61143_(f_52588_);
		
		// With HAS_CAMO true the facing is ignored and the thin conduit outline never applies.
		if(state.m_61143_(HAS_CAMO) == true) {
			return Shapes.m_83144_();
		}else {
			// Each of the six directions maps to its STRAIGHT_FACING constant; a state facing
			// EAST, for example, gets the rod spanning x from 0 to 16.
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
		}
		
		return shape;
	}

}
