/*
 * A ceiling light that faces one of four horizontal directions and can hold water. It adds FACING
 * and WATERLOGGED to the ON and RS_POWERED states and the light and redstone handling it inherits
 * from LightableBlock. Placement picks the facing and the waterlogging. Its shape is a slab over
 * the upper half of the block plus a lower strip against one edge, chosen by FACING.
 */
package com.SoldaLix.StarTrekMod.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HallwayCeilingLightBlock extends LightableBlock implements SimpleWaterloggedBlock
{
	
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	
	/**
	 * Upper half slab, y 8 to 16 in sixteenths of a block. Every facing shape includes it.
	 */
	protected static final VoxelShape TOP_SIDE = Block.m_49796_(0D, 8D, 0D, 16D, 16D, 16D);
	
	/**
	 * Lower strips, y 0 to 8 and 6 units thick: NORTH lies against the south edge (z 10 to 16),
	 * SOUTH against the north edge (z 0 to 6), WEST against the east edge and EAST against the
	 * west edge.
	 */
	protected static final VoxelShape NORTH_SIDE = Block.m_49796_(0D, 0D, 10D, 16D, 8D, 16D);
	protected static final VoxelShape SOUTH_SIDE = Block.m_49796_(0D, 0D, 0D, 16D, 8D, 6D);
	protected static final VoxelShape WEST_SIDE = Block.m_49796_(10D, 0D, 0D, 16D, 8D, 16D);
	protected static final VoxelShape EAST_SIDE = Block.m_49796_(0D, 0D, 0D, 6D, 8D, 16D);
	
	protected static final VoxelShape NORTH_SHAPE = Shapes.m_83110_(TOP_SIDE, NORTH_SIDE);
	protected static final VoxelShape SOUTH_SHAPE = Shapes.m_83110_(TOP_SIDE, SOUTH_SIDE);
	protected static final VoxelShape WEST_SHAPE = Shapes.m_83110_(TOP_SIDE, WEST_SIDE);
	protected static final VoxelShape EAST_SHAPE = Shapes.m_83110_(TOP_SIDE, EAST_SIDE);
	
	
	public HallwayCeilingLightBlock(Properties builder) 
	{
		super(builder);
		
		// Replaces the default state set by the parent constructor with one that also fixes FACING
		// to NORTH and WATERLOGGED to false.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(ON, false).m_61124_(RS_POWERED, false).m_61124_(FACING, Direction.NORTH).m_61124_(WATERLOGGED, false));
		
	}
	
	@Override
	public FluidState m_5888_(BlockState state)
	{
		// A waterlogged light reports water as its fluid. Otherwise it keeps the inherited fluid
		// state.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}
	
	@Override
	public BlockState m_5573_(BlockPlaceContext context)
	{
	      BlockPos blockpos = context.m_8083_();
	      FluidState ifluidstate = context.m_43725_().m_6425_(blockpos);
	      // FACING is the opposite of the direction the context gives. RS_POWERED copies the same
	      // level check that LightableBlock uses for it. WATERLOGGED is true only when the fluid
	      // already at the position is water.
	      return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(RS_POWERED, context.m_43725_().m_46753_(context.m_8083_())).m_61124_(WATERLOGGED, Boolean.valueOf(ifluidstate.m_76152_() == Fluids.f_76193_));
	}
	
	@Override
	public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos)
	{
		// While the block is waterlogged, each neighbour change schedules a water tick here so the
		// water keeps updating. The inherited update result is returned in every case.
		if (stateIn.m_61143_(WATERLOGGED))
	      {
	         worldIn.m_6217_().m_5945_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(worldIn));
	      }
	      return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
	}

	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		// The parent's ON and RS_POWERED must be listed again, because this override replaces the
		// parent's and does not call super.
		builder.m_61104_(ON).m_61104_(RS_POWERED).m_61104_(FACING).m_61104_(WATERLOGGED);
	}
	
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context)
	{
		// FACING only holds horizontal values, so the NORTH_SHAPE fallback after the switch only
		// satisfies the compiler's need for a return.
		switch(state.m_61143_(FACING))
		{
			case NORTH:
				return NORTH_SHAPE;
				
			case SOUTH:
				return SOUTH_SHAPE;
				
			case EAST:
				return EAST_SHAPE;
				
			case WEST:
				return WEST_SHAPE;
		}
		
		return NORTH_SHAPE;
	}
	

}
