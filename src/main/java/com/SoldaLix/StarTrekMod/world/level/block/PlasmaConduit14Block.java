/*
 * Defines a conduit block that sorts its neighbours into same-size, larger or smaller by their
 * block class. Its outline depends on both its block state and its block entity. A block that is
 * not a junction takes one of six fixed straight shapes, picked by its facing direction. A
 * junction block starts from a central box and adds a thin stub on each side where the block
 * entity reports a same-size or smaller connection, so the shape follows whatever connection
 * values that entity currently holds. Block entities come from the PLASMA_CONDUIT14_BLOCK registry
 * entry, and the ticker calls their tick method only when the level's f_46443_ flag is false.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SAME;
import static com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SMALLER;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPlasmaConduitBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaConduit14BlockEntity;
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

public class PlasmaConduit14Block extends AbstractPlasmaConduitBlock {
	
	/**
	 * Codec built by m_306223_ from the constructor below; m_304657_ hands back this one shared
	 * instance.
	 */
	public static final MapCodec<PlasmaConduit14Block> CODEC = m_306223_(PlasmaConduit14Block::new);

	@Override
	public MapCodec<PlasmaConduit14Block> m_304657_() {
		return CODEC;
	}
	public PlasmaConduit14Block(BlockBehaviour.Properties builder) {
		super(builder);
	}

	/**
	 * Same-size neighbours are this conduit class and PlasmaConduit14ValveBlock; a state of any
	 * other block class returns false here.
	 */
	@Override protected boolean isPlasmaConduitSame(BlockState blockState) { return blockState.m_60734_() instanceof PlasmaConduit14Block || blockState.m_60734_() instanceof PlasmaConduit14ValveBlock; }
	/**
	 * Only PlasmaConduit16Block counts as larger; because the test uses instanceof, subclasses of
	 * it match too.
	 */
	@Override protected boolean isPlasmaConduitLarger(BlockState blockState) { return blockState.m_60734_() instanceof PlasmaConduit16Block; }
	/**
	 * Smaller neighbours are PlasmaConduit12Block, PlasmaConduit12ValveBlock and
	 * PlasmaInjectorBlock; a state of any other class returns false.
	 */
	@Override protected boolean isPlasmaConduitSmaller(BlockState blockState) { return blockState.m_60734_() instanceof PlasmaConduit12Block || blockState.m_60734_() instanceof PlasmaConduit12ValveBlock || blockState.m_60734_() instanceof PlasmaInjectorBlock; }
	
	/**
	 * Creates the block entity through the m_155264_ factory of the PLASMA_CONDUIT14_BLOCK type,
	 * passing on the position and state it was given.
	 */
	@Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return STMBlockEntities.PLASMA_CONDUIT14_BLOCK.get().m_155264_(pos, state); }
	@Nullable @Override public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) { 
		// While f_46443_ is set, no ticker is returned at all; otherwise the instanceof test makes
		// the lambda do nothing for any entity that is not a PlasmaConduit14BlockEntity.
		return (levelIn.f_46443_) ? null : (level, blockpos, blockstate, be) -> { if (be instanceof PlasmaConduit14BlockEntity blockEntity) { blockEntity.tick(); } }; 
	}
	
	
	/*CONSTANTS FOR VOXELSHAPE1 - STRAIGHT*/
	protected static final VoxelShape STRAIGHT_FACING_NORTH = 	Block.m_49796_(1f, 1f, 0f, 15f, 15f, 16f);
	/**
	 * Straight shapes depend only on the axis: north and south share one box, as do east and west,
	 * and up and down. Each spans the full 0 to 16 along its axis and 1 to 15 on the other two,
	 * leaving a one-unit margin; for EAST that is x 0–16, y 1–15, z 1–15.
	 */
	protected static final VoxelShape STRAIGHT_FACING_EAST = 	Block.m_49796_(0f, 1f, 1f, 16f, 15f, 15f);
	protected static final VoxelShape STRAIGHT_FACING_SOUTH = 	Block.m_49796_(1f, 1f, 0f, 15f, 15f, 16f);
	protected static final VoxelShape STRAIGHT_FACING_WEST = 	Block.m_49796_(0f, 1f, 1f, 16f, 15f, 15f);
	protected static final VoxelShape STRAIGHT_FACING_UP = 		Block.m_49796_(1f, 0f, 1f, 15f, 16f, 15f);;
	protected static final VoxelShape STRAIGHT_FACING_DOWN = 	Block.m_49796_(1f, 0f, 1f, 15f, 16f, 15f);
	
	/*CONSTANTS FOR VOXELSHAPE1 - CONNECTION*/
	protected static final VoxelShape JUNCTION_BOX = 			Block.m_49796_(1f, 1f, 1f, 15f, 15f, 15f);
	
	/**
	 * Same-size stubs fill the one-unit gap between the 1–15 junction box and a block face while
	 * keeping the full 1–15 cross-section; the north stub, for example, covers z 0–1 with x and y
	 * from 1 to 15.
	 */
	protected static final VoxelShape JUNCTION_NORTH_SAME = 	Block.m_49796_(1f, 1f, 0f, 15f, 15f, 1f);
	protected static final VoxelShape JUNCTION_EAST_SAME = 		Block.m_49796_(15f, 1f, 1f, 16f, 15f, 15f);
	protected static final VoxelShape JUNCTION_SOUTH_SAME = 	Block.m_49796_(1f, 1f, 15f, 15f, 15f, 16f);
	protected static final VoxelShape JUNCTION_WEST_SAME = 		Block.m_49796_(0f, 1f, 1f, 1f, 15f, 15f);
	protected static final VoxelShape JUNCTION_UP_SAME = 		Block.m_49796_(1f, 15f, 1f, 15f, 16f, 15f);
	protected static final VoxelShape JUNCTION_DOWN_SAME = 		Block.m_49796_(1f, 0f, 1f, 15f, 1f, 15f);
	
	/**
	 * Smaller stubs fill the same one-unit gap but use a 2–14 cross-section, so each is one unit
	 * narrower on every edge than the matching same-size stub.
	 */
	protected static final VoxelShape JUNCTION_NORTH_SMALLER = 	Block.m_49796_(2f, 2f, 0f, 14f, 14f, 1f);
	protected static final VoxelShape JUNCTION_EAST_SMALLER = 	Block.m_49796_(15f, 2f, 2f, 16f, 14f, 14f);
	protected static final VoxelShape JUNCTION_SOUTH_SMALLER = 	Block.m_49796_(2f, 2f, 15f, 14f, 14f, 16f);
	protected static final VoxelShape JUNCTION_WEST_SMALLER = 	Block.m_49796_(0f, 2f, 2f, 1f, 14f, 14f);
	protected static final VoxelShape JUNCTION_UP_SMALLER = 	Block.m_49796_(2f, 15f, 2f, 14f, 16f, 14f);
	protected static final VoxelShape JUNCTION_DOWN_SMALLER = 	Block.m_49796_(2f, 0f, 2f, 14f, 1f, 14f);
	
	/**
	 * Computes the outline anew on every call; for junctions it reads the block entity at pos
	 * through worldIn.
	 */
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// This starting value is kept only if the direction switch below matches no case.
		VoxelShape shape = Shapes.m_83040_();
		Direction direction = state.m_61143_(f_52588_);
		boolean junction = state.m_61143_(JUNCTION);
		// Straight blocks never consult the block entity; the facing direction alone picks the
		// shape.
		if (!junction) {
			switch (direction) {
				case DOWN:	shape = STRAIGHT_FACING_DOWN; break;
				case EAST:	shape = STRAIGHT_FACING_EAST; break;
				case NORTH:	shape = STRAIGHT_FACING_NORTH; break;
				case SOUTH:	shape = STRAIGHT_FACING_SOUTH; break;
				case UP:	shape = STRAIGHT_FACING_UP; break;
				case WEST:	shape = STRAIGHT_FACING_WEST; break;
				default:	break;
			}
		} else {
			shape = JUNCTION_BOX;
			// If the block entity here is not an AbstractPlasmaConduitBlockEntity, the bare
			// junction box is returned with no stubs.
			BlockEntity blockEntity = worldIn.m_7702_(pos);
			if (blockEntity instanceof AbstractPlasmaConduitBlockEntity) {
				// Each side is tested on its own and any number of stubs can be merged in; with
				// north and up both CON_SAME, the result is the box plus the z 0–1 and y 15–16
				// slabs.
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getNorthCon() == CON_SAME) { shape = Shapes.m_83110_(shape, JUNCTION_NORTH_SAME); }
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getEastCon() == CON_SAME) { shape = Shapes.m_83110_(shape, JUNCTION_EAST_SAME); }
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getSouthCon() == CON_SAME) { shape = Shapes.m_83110_(shape, JUNCTION_SOUTH_SAME); }
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getWestCon() == CON_SAME) { shape = Shapes.m_83110_(shape, JUNCTION_WEST_SAME); }
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getUpCon() == CON_SAME) { shape = Shapes.m_83110_(shape, JUNCTION_UP_SAME); }
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getDownCon() == CON_SAME) { shape = Shapes.m_83110_(shape, JUNCTION_DOWN_SAME); }
				
				// Each side holds a single connection value, so it gets a same-size stub, a
				// smaller stub or neither; a side with any other value leaves that face of the box
				// bare.
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getNorthCon() == CON_SMALLER) { shape = Shapes.m_83110_(shape, JUNCTION_NORTH_SMALLER); }
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getEastCon() == CON_SMALLER) { shape = Shapes.m_83110_(shape, JUNCTION_EAST_SMALLER); }
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getSouthCon() == CON_SMALLER) { shape = Shapes.m_83110_(shape, JUNCTION_SOUTH_SMALLER); }
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getWestCon() == CON_SMALLER) { shape = Shapes.m_83110_(shape, JUNCTION_WEST_SMALLER); }
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getUpCon() == CON_SMALLER) { shape = Shapes.m_83110_(shape, JUNCTION_UP_SMALLER); }
				if (((AbstractPlasmaConduitBlockEntity)blockEntity).getDownCon() == CON_SMALLER) { shape = Shapes.m_83110_(shape, JUNCTION_DOWN_SMALLER); }
			}
		}

		return shape;
	}
}
