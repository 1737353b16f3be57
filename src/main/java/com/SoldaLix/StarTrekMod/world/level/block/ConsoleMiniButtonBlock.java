/*
 * Smaller variant of the console button that only changes its shape. m_5940_ reads the button's
 * direction (f_54117_), its pressed flag (f_53179_) and its face (f_51045_), and returns one of
 * sixteen boxes, eight resting and eight pressed. Floor and ceiling buttons pick a box by the axis
 * of the direction, so facing north or south shares one box and east or west the other; wall
 * buttons pick by the direction itself. Each pressed box keeps the same width and height as its
 * resting one and only halves the depth from 1 to 0.5, measured from the surface the button sits
 * on.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

// The smaller console button: 2x4 pixels and 1 pixel deep (half a pixel while pressed)
public class ConsoleMiniButtonBlock extends ConsoleButtonBlock
{
	/**
	 * Boxes are in pixels of a 16-unit block; CEILING_AABB_X spans x 7 to 9 and z 6 to 10, so the
	 * long side runs across the X axis the button faces along.
	 */
	protected static final VoxelShape CEILING_AABB_X = Block.m_49796_(7.0D, 15.0D, 6.0D, 9.0D, 16.0D, 10.0D);
	protected static final VoxelShape CEILING_AABB_Z = Block.m_49796_(6.0D, 15.0D, 7.0D, 10.0D, 16.0D, 9.0D);
	protected static final VoxelShape FLOOR_AABB_X = Block.m_49796_(7.0D, 0.0D, 6.0D, 9.0D, 1.0D, 10.0D);
	protected static final VoxelShape FLOOR_AABB_Z = Block.m_49796_(6.0D, 0.0D, 7.0D, 10.0D, 1.0D, 9.0D);
	/**
	 * A wall button facing north sits against the block's south face, hence z 15 to 16.
	 */
	protected static final VoxelShape NORTH_AABB = Block.m_49796_(6.0D, 7.0D, 15.0D, 10.0D, 9.0D, 16.0D);
	protected static final VoxelShape SOUTH_AABB = Block.m_49796_(6.0D, 7.0D, 0.0D, 10.0D, 9.0D, 1.0D);
	protected static final VoxelShape WEST_AABB = Block.m_49796_(15.0D, 7.0D, 6.0D, 16.0D, 9.0D, 10.0D);
	protected static final VoxelShape EAST_AABB = Block.m_49796_(0.0D, 7.0D, 6.0D, 1.0D, 9.0D, 10.0D);
	/**
	 * Pressed ceiling boxes keep y 15.5 to 16, half a pixel down from the ceiling instead of one.
	 */
	protected static final VoxelShape PRESSED_CEILING_AABB_X = Block.m_49796_(7.0D, 15.5D, 6.0D, 9.0D, 16.0D, 10.0D);
	protected static final VoxelShape PRESSED_CEILING_AABB_Z = Block.m_49796_(6.0D, 15.5D, 7.0D, 10.0D, 16.0D, 9.0D);
	protected static final VoxelShape PRESSED_FLOOR_AABB_X = Block.m_49796_(7.0D, 0.0D, 6.0D, 9.0D, 0.5D, 10.0D);
	protected static final VoxelShape PRESSED_FLOOR_AABB_Z = Block.m_49796_(6.0D, 0.0D, 7.0D, 10.0D, 0.5D, 9.0D);
	protected static final VoxelShape PRESSED_NORTH_AABB = Block.m_49796_(6.0D, 7.0D, 15.5D, 10.0D, 9.0D, 16.0D);
	protected static final VoxelShape PRESSED_SOUTH_AABB = Block.m_49796_(6.0D, 7.0D, 0.0D, 10.0D, 9.0D, 0.5D);
	protected static final VoxelShape PRESSED_WEST_AABB = Block.m_49796_(15.5D, 7.0D, 6.0D, 16.0D, 9.0D, 10.0D);
	protected static final VoxelShape PRESSED_EAST_AABB = Block.m_49796_(0.0D, 7.0D, 6.0D, 0.5D, 9.0D, 10.0D);

	public ConsoleMiniButtonBlock(BlockSetType blockSetType, int ticksToStayPressed, BlockBehaviour.Properties builder)
	{
		super(blockSetType, ticksToStayPressed, builder);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context)
	{
		Direction direction = state.m_61143_(f_54117_);
		boolean pressed = state.m_61143_(f_53179_);
		// The default branch covers the CEILING face.
		switch (state.m_61143_(f_51045_))
		{
			case FLOOR:
				// Floor example: facing east has axis X, so a resting button gets x 7 to 9, z 6 to
				// 10, y 0 to 1, and a pressed one y 0 to 0.5.
				if (direction.m_122434_() == Direction.Axis.X)
				{
					return pressed ? PRESSED_FLOOR_AABB_X : FLOOR_AABB_X;
				}
				return pressed ? PRESSED_FLOOR_AABB_Z : FLOOR_AABB_Z;
			case WALL:
				switch (direction)
				{
					case EAST:
						return pressed ? PRESSED_EAST_AABB : EAST_AABB;
					case WEST:
						return pressed ? PRESSED_WEST_AABB : WEST_AABB;
					case SOUTH:
						return pressed ? PRESSED_SOUTH_AABB : SOUTH_AABB;
					// NORTH lands here, along with any direction not listed above.
					default:
						return pressed ? PRESSED_NORTH_AABB : NORTH_AABB;
				}
			default:
				// Ceiling example: facing west pressed gives PRESSED_CEILING_AABB_X, y 15.5 to 16.
				if (direction.m_122434_() == Direction.Axis.X)
				{
					return pressed ? PRESSED_CEILING_AABB_X : CEILING_AABB_X;
				}
				return pressed ? PRESSED_CEILING_AABB_Z : CEILING_AABB_Z;
		}
	}
}
