/*
 * Defines a thin light plate mounted on a wall, floor or ceiling. Its block state records the face
 * it hangs from, whether it holds water, whether a redstone signal reaches it, and four flags for
 * matching neighbours. Placement and every neighbour update run the same scan: take four cells
 * around the plate in its own plane and set a flag wherever that cell holds a flat light with the
 * same facing. The outline shape is then a centre square plus one edge strip for each set flag, so
 * the outlines of adjacent plates can meet. Ticking is handed to the attached block entity, on the
 * server only.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.FlatLightBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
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
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FlatLightBlock extends AbstractEnergyOrRedstoneLightableBlock implements SimpleWaterloggedBlock
{
	/**
	 * FACING points away from the supporting block. A plate facing SOUTH hangs on the block to its
	 * north.
	 */
	public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	/**
	 * These are four connection flags. Which neighbour each one checks depends on FACING, as
	 * chosen in the placement and update switches below.
	 */
	public static final BooleanProperty SIDE0 = BooleanProperty.m_61465_("side0");
	public static final BooleanProperty SIDE90 = BooleanProperty.m_61465_("side90");
	public static final BooleanProperty SIDE180 = BooleanProperty.m_61465_("side180");
	public static final BooleanProperty SIDE270 = BooleanProperty.m_61465_("side270");

	/**
	 * Centre plates are boxes measured in sixteenths of a block: 8 by 8 across and 1 thick,
	 * pressed against the support. For example, SOUTH spans z 0–1, the north edge of the cell,
	 * where the supporting block lies.
	 */
	protected static final VoxelShape CENTER_FACING_SOUTH = Block.m_49796_(4.0D, 4.0D, 0.0D, 12.0D, 12.0D, 1.0D);
	protected static final VoxelShape CENTER_FACING_WEST = Block.m_49796_(15.0D, 4.0D, 4.0D, 16.0D, 12.0D, 12.0D);
	protected static final VoxelShape CENTER_FACING_NORTH = Block.m_49796_(4.0D, 4.0D, 15.0D, 12.0D, 12.0D, 16.0D);
	protected static final VoxelShape CENTER_FACING_EAST = Block.m_49796_(0.0D, 4.0D, 4.0D, 1.0D, 12.0D, 12.0D);
	protected static final VoxelShape CENTER_FACING_UP = Block.m_49796_(4.0D, 0.0D, 4.0D, 12.0D, 1.0D, 12.0D);
	protected static final VoxelShape CENTER_FACING_DOWN = Block.m_49796_(4.0D, 15.0D, 4.0D, 12.0D, 16.0D, 12.0D);

	/**
	 * Edge strips are 4 wide and 1 thick and fill the gap between a centre square and the block
	 * edge. For example, FACING_SOUTH_SIDE0 spans y 12–16, directly above the south centre plate's
	 * y 4–12.
	 */
	protected static final VoxelShape FACING_SOUTH_SIDE0 = Block.m_49796_(4.0D, 12.0D, 0.0D, 12.0D, 16.0D, 1.0D);
	protected static final VoxelShape FACING_SOUTH_SIDE90 = Block.m_49796_(12.0D, 4.0D, 0.0D, 16.0D, 12.0D, 1.0D);
	protected static final VoxelShape FACING_SOUTH_SIDE180 = Block.m_49796_(4.0D, 0.0D, 0.0D, 12.0D, 4.0D, 1.0D);
	protected static final VoxelShape FACING_SOUTH_SIDE270 = Block.m_49796_(0.0D, 4.0D, 0.0D, 4.0D, 12.0D, 1.0D);

	/**
	 * Each group below follows the same pattern and lies in the same one-sixteenth slab as its
	 * centre plate.
	 */
	protected static final VoxelShape FACING_WEST_SIDE0 = Block.m_49796_(15.0D, 12.0D, 4.0D, 16.0D, 16.0D, 12.0D);
	protected static final VoxelShape FACING_WEST_SIDE90 = Block.m_49796_(15.0D, 4.0D, 12.0D, 16.0D, 12.0D, 16.0D);
	protected static final VoxelShape FACING_WEST_SIDE180 = Block.m_49796_(15.0D, 0.0D, 4.0D, 16.0D, 4.0D, 12.0D);
	protected static final VoxelShape FACING_WEST_SIDE270 = Block.m_49796_(15.0D, 4.0D, 0.0D, 16.0D, 12.0D, 4.0D);

	protected static final VoxelShape FACING_NORTH_SIDE0 = Block.m_49796_(4.0D, 12.0D, 15.0D, 12.0D, 16.0D, 16.0D);
	protected static final VoxelShape FACING_NORTH_SIDE90 = Block.m_49796_(0.0D, 4.0D, 15.0D, 4.0D, 12.0D, 16.0D);
	protected static final VoxelShape FACING_NORTH_SIDE180 = Block.m_49796_(4.0D, 0.0D, 15.0D, 12.0D, 4.0D, 16.0D);
	protected static final VoxelShape FACING_NORTH_SIDE270 = Block.m_49796_(12.0D, 4.0D, 15.0D, 16.0D, 12.0D, 16.0D);

	protected static final VoxelShape FACING_EAST_SIDE0 = Block.m_49796_(0.0D, 12.0D, 4.0D, 1.0D, 16.0D, 12.0D);
	protected static final VoxelShape FACING_EAST_SIDE90 = Block.m_49796_(0.0D, 4.0D, 0.0D, 1.0D, 12.0D, 4.0D);
	protected static final VoxelShape FACING_EAST_SIDE180 = Block.m_49796_(0.0D, 0.0D, 4.0D, 1.0D, 4.0D, 12.0D);
	protected static final VoxelShape FACING_EAST_SIDE270 = Block.m_49796_(0.0D, 4.0D, 12.0D, 1.0D, 12.0D, 16.0D);

	protected static final VoxelShape FACING_UP_SIDE0 = Block.m_49796_(4.0D, 0.0D, 0.0D, 12.0D, 1.0D, 4.0D);
	protected static final VoxelShape FACING_UP_SIDE90 = Block.m_49796_(12.0D, 0.0D, 4.0D, 16.0D, 1.0D, 12.0D);
	protected static final VoxelShape FACING_UP_SIDE180 = Block.m_49796_(4.0D, 0.0D, 12.0D, 12.0D, 1.0D, 16.0D);
	protected static final VoxelShape FACING_UP_SIDE270 = Block.m_49796_(0.0D, 0.0D, 4.0D, 4.0D, 1.0D, 12.0D);

	protected static final VoxelShape FACING_DOWN_SIDE0 = Block.m_49796_(4.0D, 15.0D, 12.0D, 12.0D, 16.0D, 16.0D);
	protected static final VoxelShape FACING_DOWN_SIDE90 = Block.m_49796_(12.0D, 15.0D, 4.0D, 16.0D, 16.0D, 12.0D);
	protected static final VoxelShape FACING_DOWN_SIDE180 = Block.m_49796_(4.0D, 15.0D, 0.0D, 12.0D, 16.0D, 4.0D);
	protected static final VoxelShape FACING_DOWN_SIDE270 = Block.m_49796_(0.0D, 15.0D, 4.0D, 4.0D, 16.0D, 12.0D);

	public FlatLightBlock(BlockBehaviour.Properties builder)
	{
		super(builder);
		// The default state faces UP with every flag false. Placement replaces facing, water,
		// redstone and side flags, but starts from this state, so HAS_POWER stays false until
		// something else changes it.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(HAS_POWER, false).m_61124_(RS_POWERED, false).m_61124_(FACING, Direction.UP).m_61124_(WATERLOGGED, false).m_61124_(SIDE0, false).m_61124_(SIDE90, false).m_61124_(SIDE180, false).m_61124_(SIDE270, false));
	}

	@Override
	public FluidState m_5888_(BlockState state)
	{
		// A waterlogged plate reports a still water source, so the water in its cell behaves like
		// ordinary water. Otherwise the parent's fluid state is used.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}

	@Override
	@Nullable
	public BlockState m_5573_(BlockPlaceContext context)
	{
		// Candidate directions come from the player's view, nearest first. The first one that
		// gives a state able to survive wins.
		for (final Direction direction : context.m_6232_())
		{
			BlockState blockstate;
			// Both branches set FACING to the opposite of the look direction. Looking north at a
			// wall gives FACING SOUTH, so the plate rests on the block to the north.
			if (direction.m_122434_() == Direction.Axis.Y)
			{
				blockstate = this.m_49966_().m_61124_(FACING, direction == Direction.UP ? Direction.DOWN : Direction.UP);
			}
			else
			{
				blockstate = this.m_49966_().m_61124_(FACING, direction.m_122424_());
			}
			// The survival check (see the support check near the end) requires the block behind
			// the plate to have a sturdy face toward it.
			if (blockstate.m_60710_(context.m_43725_(), context.m_8083_()))
			{
				final BlockPos blockPos = context.m_8083_();
				final FluidState fluidState = context.m_43725_().m_6425_(blockPos);
				Direction facing = blockstate.m_61143_(FACING);
				boolean side0 = false;
				boolean side90 = false;
				boolean side180 = false;
				boolean side270 = false;
				final BlockGetter blockGetter = context.m_43725_();
				// The four cells checked depend on facing. Wall plates check above and below plus
				// two horizontal cells; floor and ceiling plates check four horizontal cells. For
				// SOUTH the order is above, east, below, west. This switch must stay identical to
				// the one in the neighbour update, or the flags would change on the first
				// neighbour update after placement.
				switch (facing)
				{
					case SOUTH:
						side0 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_7494_()));
						side90 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122029_()));
						side180 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_7495_()));
						side270 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122024_()));
						break;
					case WEST:
						side0 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_7494_()));
						side90 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122012_()));
						side180 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_7495_()));
						side270 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122019_()));
						break;
					case NORTH:
						side0 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_7494_()));
						side90 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122024_()));
						side180 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_7495_()));
						side270 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122029_()));
						break;
					case EAST:
						side0 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_7494_()));
						side90 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122019_()));
						side180 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_7495_()));
						side270 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122012_()));
						break;
					case UP:
						side0 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122019_()));
						side90 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122029_()));
						side180 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122012_()));
						side270 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122024_()));
						break;
					case DOWN:
						side0 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122012_()));
						side90 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122029_()));
						side180 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122019_()));
						side270 = this.canAttachTo(facing, blockGetter.m_8055_(blockPos.m_122024_()));
						break;
				}
				// The water flag is true only when the fluid type equals plain water, so flowing
				// water does not count. RS_POWERED is taken from whether any neighbour sends a
				// signal into this position. Setting FACING again leaves it unchanged.
				return blockstate.m_61124_(FACING, facing).m_61124_(BlockStateProperties.f_61362_, fluidState.m_76152_() == Fluids.f_76193_).m_61124_(RS_POWERED, context.m_43725_().m_276867_(context.m_8083_())).m_61124_(SIDE0, side0).m_61124_(SIDE90, side90).m_61124_(SIDE180, side180).m_61124_(SIDE270, side270);
			}
		}
		// No direction gave a plate that can survive, so placement is refused.
		return null;
	}

	@Override
	public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos)
	{
		// When waterlogged, a water tick is scheduled so water in and around this cell keeps
		// flowing after the neighbour change.
		if (stateIn.m_61143_(WATERLOGGED))
		{
			worldIn.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(worldIn));
		}
		// If the support is gone, the state becomes air, so the light breaks off.
		if (!this.m_7898_(stateIn, worldIn, currentPos))
		{
			return Blocks.f_50016_.m_49966_();
		}
		else
		{
			final Direction thisFacing = stateIn.m_61143_(FACING);
			boolean side0 = false;
			boolean side90 = false;
			boolean side180 = false;
			boolean side270 = false;
			final BlockGetter blockGetter = worldIn;
			// This is the same scan as placement. All four flags are recomputed on any neighbour
			// change, not just the side that changed.
			switch (thisFacing)
			{
				case SOUTH:
					side0 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_7494_()));
					side90 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122029_()));
					side180 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_7495_()));
					side270 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122024_()));
					break;
				case WEST:
					side0 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_7494_()));
					side90 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122012_()));
					side180 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_7495_()));
					side270 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122019_()));
					break;
				case NORTH:
					side0 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_7494_()));
					side90 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122024_()));
					side180 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_7495_()));
					side270 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122029_()));
					break;
				case EAST:
					side0 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_7494_()));
					side90 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122019_()));
					side180 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_7495_()));
					side270 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122012_()));
					break;
				case UP:
					side0 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122019_()));
					side90 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122029_()));
					side180 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122012_()));
					side270 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122024_()));
					break;
				case DOWN:
					side0 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122012_()));
					side90 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122029_()));
					side180 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122019_()));
					side270 = this.canAttachTo(thisFacing, blockGetter.m_8055_(currentPos.m_122024_()));
					break;
			}
			// Only the side flags change here; facing, water and power flags carry over unchanged.
			return stateIn.m_61124_(SIDE0, side0).m_61124_(SIDE90, side90).m_61124_(SIDE180, side180).m_61124_(SIDE270, side270);
		}
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		// Adds facing, water and the four side flags, then hands the same builder to the parent
		// hook.
		super.m_7926_(builder.m_61104_(FACING).m_61104_(WATERLOGGED).m_61104_(SIDE0).m_61104_(SIDE90).m_61104_(SIDE180).m_61104_(SIDE270));
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context)
	{
		// The outline is built by starting from the centre plate for the facing and adding one
		// strip for each true flag. For example, SOUTH with SIDE0 and SIDE180 set gives x 4–12, y
		// 0–16, z 0–1, a full-height bar, so a vertical column of such plates forms a continuous
		// strip.
		switch (state.m_61143_(FACING))
		{
			case SOUTH:
				VoxelShape shape = CENTER_FACING_SOUTH;
				if (state.m_61143_(SIDE0))
				{
					shape = Shapes.m_83110_(shape, FACING_SOUTH_SIDE0);
				}
				if (state.m_61143_(SIDE90))
				{
					shape = Shapes.m_83110_(shape, FACING_SOUTH_SIDE90);
				}
				if (state.m_61143_(SIDE180))
				{
					shape = Shapes.m_83110_(shape, FACING_SOUTH_SIDE180);
				}
				if (state.m_61143_(SIDE270))
				{
					shape = Shapes.m_83110_(shape, FACING_SOUTH_SIDE270);
				}
				return shape;
			case WEST:
				shape = CENTER_FACING_WEST;
				if (state.m_61143_(SIDE0))
				{
					shape = Shapes.m_83110_(shape, FACING_WEST_SIDE0);
				}
				if (state.m_61143_(SIDE90))
				{
					shape = Shapes.m_83110_(shape, FACING_WEST_SIDE90);
				}
				if (state.m_61143_(SIDE180))
				{
					shape = Shapes.m_83110_(shape, FACING_WEST_SIDE180);
				}
				if (state.m_61143_(SIDE270))
				{
					shape = Shapes.m_83110_(shape, FACING_WEST_SIDE270);
				}
				return shape;
			case NORTH:
				shape = CENTER_FACING_NORTH;
				if (state.m_61143_(SIDE0))
				{
					shape = Shapes.m_83110_(shape, FACING_NORTH_SIDE0);
				}
				if (state.m_61143_(SIDE90))
				{
					shape = Shapes.m_83110_(shape, FACING_NORTH_SIDE90);
				}
				if (state.m_61143_(SIDE180))
				{
					shape = Shapes.m_83110_(shape, FACING_NORTH_SIDE180);
				}
				if (state.m_61143_(SIDE270))
				{
					shape = Shapes.m_83110_(shape, FACING_NORTH_SIDE270);
				}
				return shape;
			case EAST:
				shape = CENTER_FACING_EAST;
				if (state.m_61143_(SIDE0))
				{
					shape = Shapes.m_83110_(shape, FACING_EAST_SIDE0);
				}
				if (state.m_61143_(SIDE90))
				{
					shape = Shapes.m_83110_(shape, FACING_EAST_SIDE90);
				}
				if (state.m_61143_(SIDE180))
				{
					shape = Shapes.m_83110_(shape, FACING_EAST_SIDE180);
				}
				if (state.m_61143_(SIDE270))
				{
					shape = Shapes.m_83110_(shape, FACING_EAST_SIDE270);
				}
				return shape;
			case UP:
				shape = CENTER_FACING_UP;
				if (state.m_61143_(SIDE0))
				{
					shape = Shapes.m_83110_(shape, FACING_UP_SIDE0);
				}
				if (state.m_61143_(SIDE90))
				{
					shape = Shapes.m_83110_(shape, FACING_UP_SIDE90);
				}
				if (state.m_61143_(SIDE180))
				{
					shape = Shapes.m_83110_(shape, FACING_UP_SIDE180);
				}
				if (state.m_61143_(SIDE270))
				{
					shape = Shapes.m_83110_(shape, FACING_UP_SIDE270);
				}
				return shape;
			case DOWN:
				shape = CENTER_FACING_DOWN;
				if (state.m_61143_(SIDE0))
				{
					shape = Shapes.m_83110_(shape, FACING_DOWN_SIDE0);
				}
				if (state.m_61143_(SIDE90))
				{
					shape = Shapes.m_83110_(shape, FACING_DOWN_SIDE90);
				}
				if (state.m_61143_(SIDE180))
				{
					shape = Shapes.m_83110_(shape, FACING_DOWN_SIDE180);
				}
				if (state.m_61143_(SIDE270))
				{
					shape = Shapes.m_83110_(shape, FACING_DOWN_SIDE270);
				}
				return shape;
			// FACING holds one of six directions and every one has a case, so this branch is not
			// reached.
			default:
				return CENTER_FACING_UP;
		}
	}

	// Connects only to neighbouring flat lights that face the same way.
	private final boolean canAttachTo(Direction thisFacing, BlockState neighborBlockState)
	{
		// The instanceof test lets subclasses count as well. FACING is read only after this test
		// because other blocks may not have that property.
		if (neighborBlockState.m_60734_() instanceof FlatLightBlock)
		{
			if (neighborBlockState.m_61143_(FACING) == thisFacing)
				return true;
		}
		return false;
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos)
	{
		// The support cell is one step opposite the facing. For facing UP this is the block below,
		// whose UP face must be sturdy for the plate to stay.
		final BlockPos blockPos = pos.m_121945_(state.m_61143_(FACING).m_122424_());
		return worldIn.m_8055_(blockPos).m_60783_(worldIn, blockPos, state.m_61143_(FACING));
	}

	@Override
	public BlockState m_6843_(BlockState blockState, Rotation rotation)
	{
		// Only FACING is turned. The side flags keep their stored values.
		return blockState.m_61124_(FACING, rotation.m_55954_(blockState.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState blockState, Mirror mirror)
	{
		// The mirror is turned into the rotation it gives for the current facing, and that
		// rotation is applied to the whole state.
		return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(FACING)));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state)
	{
		// Each plate gets a block entity created from the registered flat light type.
		return STMBlockEntities.FLAT_LIGHT_BLOCK.get().m_155264_(pos, state);
	}

	@Override
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn)
	{
		// On the client no ticker is returned, so nothing ticks there. On the server, each tick
		// calls tick() when the entity is a FlatLightBlockEntity and ignores anything else.
		return levelIn.f_46443_ ? null : (level, blockpos, blockstate, be) -> {
			if (be instanceof FlatLightBlockEntity blockEntity)
			{
				blockEntity.tick();
			}
		};
	}
}
