/*
 * Defines the geometry and block entity wiring for the size-4 power conduit switch block. Its
 * shape comes from HAS_CAMO and the f_52588_ direction alone, with no junction case and no block
 * entity lookup. Block entity creation and a per-tick update hook up
 * PowerConduit4SwitchBlockEntity.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit4SwitchBlockEntity;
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

public class PowerConduit4SwitchBlock extends AbstractPowerConduitSwitchBlock {
	/**
	 * Built from a constructor reference, so the single Properties constructor must stay for this
	 * line to compile.
	 */
	public static final MapCodec<PowerConduit4SwitchBlock> CODEC = m_306223_(PowerConduit4SwitchBlock::new);

	public MapCodec<PowerConduit4SwitchBlock> m_304657_() {
		return CODEC;
	}
    
    public PowerConduit4SwitchBlock(BlockBehaviour.Properties builder) {
		super(builder);
	}

    @Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Uses the registered POWER_CONDUIT4_SWITCH_BLOCK type, which is expected to produce the
		// entity the ticker checks for.
		return STMBlockEntities.POWER_CONDUIT4_SWITCH_BLOCK.get().m_155264_(pos, state);
	}

	@Nullable
	@Override
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) {
		// When f_46443_ is true no ticker is returned. Otherwise only
		// PowerConduit4SwitchBlockEntity instances have tick called, and other entities passed in
		// are skipped.
		return levelIn.f_46443_ ? null : ((level, blockpos, blockstate, be) -> {
	         if (be instanceof PowerConduit4SwitchBlockEntity blockEntity) {
	            blockEntity.tick();
	         }
	    });
	}

	/**
	 * Same 4x4 run and 5x5 end flanges as the plain conduit, plus a third 5x5x5 cube at 5.5 to
	 * 10.5 in the middle. Opposite facings again share identical boxes.
	 */
	protected static final VoxelShape STRAIGHT_FACING_NORTH = Shapes.m_83124_(Block.m_49796_(6.0D, 6.0D, 0.0D, 10.0D, 10.0D, 16.0D), new VoxelShape[]{
			   Block.m_49796_(5.5D, 5.5D, 0.0D, 10.5D, 10.5D, 0.5D), Block.m_49796_(5.5D, 5.5D, 15.5D, 10.5D, 10.5D, 16.0D), Block.m_49796_(5.5D, 5.5D, 5.5D, 10.5D, 10.5D, 10.5D)});
		protected static final VoxelShape STRAIGHT_FACING_EAST = Shapes.m_83124_(Block.m_49796_(0.0D, 6.0D, 6.0D, 16.0D, 10.0D, 10.0D), new VoxelShape[]{
			   Block.m_49796_(0.0D, 5.5D, 5.5D, 0.5D, 10.5D, 10.5D), Block.m_49796_(15.5D, 5.5D, 5.5D, 16.0D, 10.5D, 10.5D), Block.m_49796_(5.5D, 5.5D, 5.5D, 10.5D, 10.5D, 10.5D)});
		protected static final VoxelShape STRAIGHT_FACING_SOUTH = Shapes.m_83124_(Block.m_49796_(6.0D, 6.0D, 0.0D, 10.0D, 10.0D, 16.0D), new VoxelShape[]{
			   Block.m_49796_(5.5D, 5.5D, 0.0D, 10.5D, 10.5D, 0.5D), Block.m_49796_(5.5D, 5.5D, 15.5D, 10.5D, 10.5D, 16.0D), Block.m_49796_(5.5D, 5.5D, 5.5D, 10.5D, 10.5D, 10.5D)});
		protected static final VoxelShape STRAIGHT_FACING_WEST = Shapes.m_83124_(Block.m_49796_(0.0D, 6.0D, 6.0D, 16.0D, 10.0D, 10.0D), new VoxelShape[]{
			   Block.m_49796_(0.0D, 5.5D, 5.5D, 0.5D, 10.5D, 10.5D), Block.m_49796_(15.5D, 5.5D, 5.5D, 16.0D, 10.5D, 10.5D), Block.m_49796_(5.5D, 5.5D, 5.5D, 10.5D, 10.5D, 10.5D)});
		protected static final VoxelShape STRAIGHT_FACING_UP = Shapes.m_83124_(Block.m_49796_(6.0D, 0.0D, 6.0D, 10.0D, 16.0D, 10.0D), new VoxelShape[]{
			   Block.m_49796_(5.5D, 0.0D, 5.5D, 10.5D, 0.5D, 10.5D), Block.m_49796_(5.5D, 15.5D, 5.5D, 10.5D, 16.0D, 10.5D), Block.m_49796_(5.5D, 5.5D, 5.5D, 10.5D, 10.5D, 10.5D)});
		protected static final VoxelShape STRAIGHT_FACING_DOWN = Shapes.m_83124_(Block.m_49796_(6.0D, 0.0D, 6.0D, 10.0D, 16.0D, 10.0D), new VoxelShape[]{
				   Block.m_49796_(5.5D, 0.0D, 5.5D, 10.5D, 0.5D, 10.5D), Block.m_49796_(5.5D, 15.5D, 5.5D, 10.5D, 16.0D, 10.5D), Block.m_49796_(5.5D, 5.5D, 5.5D, 10.5D, 10.5D, 10.5D)});


	/**
	 * Unlike the plain conduit, no block entity is read here, so the shape never reflects side
	 * connections.
	 */
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		VoxelShape shape = Shapes.m_83040_();
		Direction direction = state.m_61143_(f_52588_);
		
		// A true HAS_CAMO returns Shapes.m_83144_() before direction is used.
		if (state.m_61143_(HAS_CAMO)) {
			return Shapes.m_83144_();
		}
		
		// All six Direction constants are handled, so the default branch leaves the starting empty
		// shape only if a value outside them ever appears.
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
		
		return shape;
	}

}
