/*
 * Describes the 8-size power conduit block: which neighbouring conduits it treats as the same,
 * smaller or larger size, which sizes it may join, how its block entity is made and ticked, and
 * what shape it reports. The shape method reads the state's HAS_CAMO, JUNCTION and facing
 * properties. For a junction it also reads the block entity at the position, then adds an arm or a
 * thin plate on each side according to that side's connection type. Shape and ticking both depend
 * on the block entity, so the block entity type must match this block.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit8BlockEntity;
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

public class PowerConduit8Block extends AbstractPowerConduitBlock
{
	/**
	 * Built from the constructor reference and handed back unchanged by the override below, so the
	 * block can be rebuilt from its Properties alone.
	 */
	public static final MapCodec<PowerConduit8Block> CODEC = m_306223_(PowerConduit8Block::new);

	@Override
	public MapCodec<PowerConduit8Block> m_304657_()
	{
		return CODEC;
	}

	// Straight Voxels
	protected static final VoxelShape STRAIGHT_FACING_NORTH = Shapes.m_83124_(Block.m_49796_(4.0D, 4.0D, 0.0D, 12.0D, 12.0D, 16.0D),
			Block.m_49796_(3.5D, 3.5D, 0.0D, 12.5D, 12.5D, 0.5D),
			Block.m_49796_(3.5D, 3.5D, 15.5D, 12.5D, 12.5D, 16.0D));
	/**
	 * Each straight shape joins three coordinate ranges on a 0 to 16 grid: an 8-wide core from 4
	 * to 12 on two axes, running 0 to 16 along the third, and a 9-wide rim from 3.5 to 12.5, half
	 * a unit thick at each end of the run.
	 */
	protected static final VoxelShape STRAIGHT_FACING_EAST = Shapes.m_83124_(Block.m_49796_(0.0D, 4.0D, 4.0D, 16.0D, 12.0D, 12.0D),
			Block.m_49796_(0.0D, 3.5D, 3.5D, 0.5D, 12.5D, 12.5D),
			Block.m_49796_(15.5D, 3.5D, 3.5D, 16.0D, 12.5D, 12.5D));
	/**
	 * SOUTH repeats NORTH, WEST repeats EAST and DOWN repeats UP, so the facing only picks the
	 * axis of the run, not its direction.
	 */
	protected static final VoxelShape STRAIGHT_FACING_SOUTH = Shapes.m_83124_(Block.m_49796_(4.0D, 4.0D, 0.0D, 12.0D, 12.0D, 16.0D),
			Block.m_49796_(3.5D, 3.5D, 0.0D, 12.5D, 12.5D, 0.5D),
			Block.m_49796_(3.5D, 3.5D, 15.5D, 12.5D, 12.5D, 16.0D));
	protected static final VoxelShape STRAIGHT_FACING_WEST = Shapes.m_83124_(Block.m_49796_(0.0D, 4.0D, 4.0D, 16.0D, 12.0D, 12.0D),
			Block.m_49796_(0.0D, 3.5D, 3.5D, 0.5D, 12.5D, 12.5D),
			Block.m_49796_(15.5D, 3.5D, 3.5D, 16.0D, 12.5D, 12.5D));
	protected static final VoxelShape STRAIGHT_FACING_UP = Shapes.m_83124_(Block.m_49796_(4.0D, 0.0D, 4.0D, 12.0D, 16.0D, 12.0D),
			Block.m_49796_(3.5D, 0.0D, 3.5D, 12.5D, 0.5D, 12.5D),
			Block.m_49796_(3.5D, 15.5D, 3.5D, 12.5D, 16.0D, 12.5D));
	protected static final VoxelShape STRAIGHT_FACING_DOWN = Shapes.m_83124_(Block.m_49796_(4.0D, 0.0D, 4.0D, 12.0D, 16.0D, 12.0D),
			Block.m_49796_(3.5D, 0.0D, 3.5D, 12.5D, 0.5D, 12.5D),
			Block.m_49796_(3.5D, 15.5D, 3.5D, 12.5D, 16.0D, 12.5D));
	
	// Junction Voxels
	protected static final VoxelShape JUNCTION_BOX = Block.m_49796_(3.5D, 3.5D, 3.5D, 12.5D, 12.5D, 12.5D);
	/**
	 * Each junction arm runs 4 units from a block face toward the centre, ending where
	 * JUNCTION_BOX begins. It has a core plus a rim 0.5 wider on every side and 0.5 thick at the
	 * face. The 8-size arm core spans 4 to 12, matching the straight core.
	 */
	protected static final VoxelShape JUNCTION_NORTH8 = Shapes.m_83110_(Block.m_49796_(4.0D, 4.0D, 0.0D, 12.0D, 12.0D, 4.0D),
			Block.m_49796_(3.5D, 3.5D, 0.0D, 12.5D, 12.5D, 0.5D));
	protected static final VoxelShape JUNCTION_EAST8 = Shapes.m_83110_(Block.m_49796_(12.0D, 4.0D, 4.0D, 16.0D, 12.0D, 12.0D),
			Block.m_49796_(15.5D, 3.5D, 3.5D, 16.0D, 12.5D, 12.5D));
	protected static final VoxelShape JUNCTION_SOUTH8 = Shapes.m_83110_(Block.m_49796_(4.0D, 4.0D, 12.0D, 12.0D, 12.0D, 16.0D),
			Block.m_49796_(3.5D, 3.5D, 15.5D, 12.5D, 12.5D, 16.0D));
	protected static final VoxelShape JUNCTION_WEST8 = Shapes.m_83110_(Block.m_49796_(0.0D, 4.0D, 4.0D, 4.0D, 12.0D, 12.0D),
			Block.m_49796_(0.0D, 3.5D, 3.5D, 0.5D, 12.5D, 12.5D));
	protected static final VoxelShape JUNCTION_UP8 = Shapes.m_83110_(Block.m_49796_(4.0D, 12.0D, 4.0D, 12.0D, 16.0D, 12.0D),
			Block.m_49796_(3.5D, 15.5D, 3.5D, 12.5D, 16.0D, 12.5D));
	protected static final VoxelShape JUNCTION_DOWN8 = Shapes.m_83110_(Block.m_49796_(4.0D, 0.0D, 4.0D, 12.0D, 4.0D, 12.0D),
			Block.m_49796_(3.5D, 0.0D, 3.5D, 12.5D, 0.5D, 12.5D));
	/**
	 * 6-size arms: core 5 to 11, rim 4.5 to 11.5, otherwise laid out like the 8-size arms.
	 */
	protected static final VoxelShape JUNCTION_NORTH6 = Shapes.m_83110_(Block.m_49796_(5.0D, 5.0D, 0.0D, 11.0D, 11.0D, 4.0D),
			Block.m_49796_(4.5D, 4.5D, 0.0D, 11.5D, 11.5D, 0.5D));
	protected static final VoxelShape JUNCTION_EAST6 = Shapes.m_83110_(Block.m_49796_(12.0D, 5.0D, 5.0D, 16.0D, 11.0D, 11.0D),
			Block.m_49796_(15.5D, 4.5D, 4.5D, 16.0D, 11.5D, 11.5D));
	protected static final VoxelShape JUNCTION_SOUTH6 = Shapes.m_83110_(Block.m_49796_(5.0D, 5.0D, 12.0D, 11.0D, 11.0D, 16.0D),
			Block.m_49796_(4.5D, 4.5D, 15.5D, 11.5D, 11.5D, 16.0D));
	protected static final VoxelShape JUNCTION_WEST6 = Shapes.m_83110_(Block.m_49796_(0.0D, 5.0D, 5.0D, 4.0D, 11.0D, 11.0D),
			Block.m_49796_(0.0D, 4.5D, 4.5D, 0.5D, 11.5D, 11.5D));
	protected static final VoxelShape JUNCTION_UP6 = Shapes.m_83110_(Block.m_49796_(5.0D, 12.0D, 5.0D, 11.0D, 16.0D, 11.0D),
			Block.m_49796_(4.5D, 15.5D, 4.5D, 11.5D, 16.0D, 11.5D));
	protected static final VoxelShape JUNCTION_DOWN6 = Shapes.m_83110_(Block.m_49796_(5.0D, 0.0D, 5.0D, 11.0D, 4.0D, 11.0D),
			Block.m_49796_(4.5D, 0.0D, 4.5D, 11.5D, 0.5D, 11.5D));
	/**
	 * 4-size arms: core 6 to 10, rim 5.5 to 10.5.
	 */
	protected static final VoxelShape JUNCTION_NORTH4 = Shapes.m_83110_(Block.m_49796_(6.0D, 6.0D, 0.0D, 10.0D, 10.0D, 4.0D),
			Block.m_49796_(5.5D, 5.5D, 0.0D, 10.5D, 10.5D, 0.5D));
	protected static final VoxelShape JUNCTION_EAST4 = Shapes.m_83110_(Block.m_49796_(12.0D, 6.0D, 6.0D, 16.0D, 10.0D, 10.0D),
			Block.m_49796_(15.5D, 5.5D, 5.5D, 16.0D, 10.5D, 10.5D));
	protected static final VoxelShape JUNCTION_SOUTH4 = Shapes.m_83110_(Block.m_49796_(6.0D, 6.0D, 12.0D, 10.0D, 10.0D, 16.0D),
			Block.m_49796_(5.5D, 5.5D, 15.5D, 10.5D, 10.5D, 16.0D));
	protected static final VoxelShape JUNCTION_WEST4 = Shapes.m_83110_(Block.m_49796_(0.0D, 6.0D, 6.0D, 4.0D, 10.0D, 10.0D),
			Block.m_49796_(0.0D, 5.5D, 5.5D, 0.5D, 10.5D, 10.5D));
	protected static final VoxelShape JUNCTION_UP4 = Shapes.m_83110_(Block.m_49796_(6.0D, 12.0D, 6.0D, 10.0D, 16.0D, 10.0D),
			Block.m_49796_(5.5D, 15.5D, 5.5D, 10.5D, 16.0D, 10.5D));
	protected static final VoxelShape JUNCTION_DOWN4 = Shapes.m_83110_(Block.m_49796_(6.0D, 0.0D, 6.0D, 10.0D, 4.0D, 10.0D),
			Block.m_49796_(5.5D, 0.0D, 5.5D, 10.5D, 0.5D, 10.5D));
	/**
	 * 2-size arms: core 7 to 9, rim 6.5 to 9.5; each step down in size narrows the core by one
	 * unit per side.
	 */
	protected static final VoxelShape JUNCTION_NORTH2 = Shapes.m_83110_(Block.m_49796_(7.0D, 7.0D, 0.0D, 9.0D, 9.0D, 4.0D),
			Block.m_49796_(6.5D, 6.5D, 0.0D, 9.5D, 9.5D, 0.5D));
	protected static final VoxelShape JUNCTION_EAST2 = Shapes.m_83110_(Block.m_49796_(12.0D, 7.0D, 7.0D, 16.0D, 9.0D, 9.0D),
			Block.m_49796_(15.5D, 6.5D, 6.5D, 16.0D, 9.5D, 9.5D));
	protected static final VoxelShape JUNCTION_SOUTH2 = Shapes.m_83110_(Block.m_49796_(7.0D, 7.0D, 12.0D, 9.0D, 9.0D, 16.0D),
			Block.m_49796_(6.5D, 6.5D, 15.5D, 9.5D, 9.5D, 16.0D));
	protected static final VoxelShape JUNCTION_WEST2 = Shapes.m_83110_(Block.m_49796_(0.0D, 7.0D, 7.0D, 4.0D, 9.0D, 9.0D),
			Block.m_49796_(0.0D, 6.5D, 6.5D, 0.5D, 9.5D, 9.5D));
	protected static final VoxelShape JUNCTION_UP2 = Shapes.m_83110_(Block.m_49796_(7.0D, 12.0D, 7.0D, 9.0D, 16.0D, 9.0D),
			Block.m_49796_(6.5D, 15.5D, 6.5D, 9.5D, 16.0D, 9.5D));
	protected static final VoxelShape JUNCTION_DOWN2 = Shapes.m_83110_(Block.m_49796_(7.0D, 0.0D, 7.0D, 9.0D, 4.0D, 9.0D),
			Block.m_49796_(6.5D, 0.0D, 6.5D, 9.5D, 0.5D, 9.5D));
	/**
	 * Unconnected sides get an 8-wide plate, 0.5 thick, sitting just outside JUNCTION_BOX on that
	 * side (for example north at z 3.0 to 3.5, against the box face at 3.5), instead of an arm
	 * reaching the block face.
	 */
	protected static final VoxelShape JUNCTION_NORTH_NONE = Block.m_49796_(4.0D, 4.0D, 3.0D, 12.0D, 12.0D, 3.5D);
	protected static final VoxelShape JUNCTION_EAST_NONE = Block.m_49796_(12.5D, 4.0D, 4.0D, 13.0D, 12.0D, 12.0D);
	protected static final VoxelShape JUNCTION_SOUTH_NONE = Block.m_49796_(4.0D, 4.0D, 12.5D, 12.0D, 12.0D, 13.0D);
	protected static final VoxelShape JUNCTION_WEST_NONE = Block.m_49796_(3.0D, 4.0D, 4.0D, 3.5D, 12.0D, 12.0D);
	protected static final VoxelShape JUNCTION_UP_NONE = Block.m_49796_(4.0D, 12.5D, 4.0D, 12.0D, 13.0D, 12.0D);
	protected static final VoxelShape JUNCTION_DOWN_NONE = Block.m_49796_(4.0D, 3.0D, 4.0D, 12.0D, 3.5D, 12.0D);
	
    /**
     * Passes the properties straight to AbstractPowerConduitBlock. No state or shapes are set up
     * here, because every shape is a static constant.
     */
    public PowerConduit8Block(BlockBehaviour.Properties builder)
    {
        super(builder);
    }
    
	@Override
    protected boolean isPowerConduitSame(BlockState blockState)
	{
		// A neighbour counts as the same size only when it is an 8-size conduit.
		return isPowerConduit8(blockState); 
	}
    
	@Override
	protected boolean isPowerConduitLarger(BlockState blockState)
	{
		// No conduit counts as larger than this one, so together with the same and smaller checks
		// the four sizes split as 8 same, and 6, 4 and 2 smaller.
		return false;
	}
	
	@Override
	protected boolean isPowerConduitSmaller(BlockState blockState)
	{
		// Any of the three smaller sizes qualifies. A state that is none of 2, 4, 6 or 8 is
		// neither same, larger nor smaller.
		return isPowerConduit6(blockState)
				|| isPowerConduit4(blockState)
				|| isPowerConduit2(blockState);
	}
	
	@Override
	protected boolean canConnectToPowerConduit2()
	{
		// This block accepts links to every conduit size; the four canConnect overrides all return
		// true.
		return true;
	}
	
	@Override
	protected boolean canConnectToPowerConduit4()
	{
		return true;
	}
	
	@Override
	protected boolean canConnectToPowerConduit6()
	{
		return true;
	}
	
	@Override
	protected boolean canConnectToPowerConduit8()
	{
		return true;
	}
	
	@Override
	protected boolean shouldConnectWithJunction2(BlockState blockState, Direction facing, Direction direction)
	{
		// All four junction hooks return false whatever the state, facing and direction passed in,
		// so the superclass gets no extra junction links from this block.
		return false;
	}
	
	@Override
	protected boolean shouldConnectWithJunction4(BlockState blockState, Direction facing, Direction direction)
	{
		return false;
	}
	
	@Override
	protected boolean shouldConnectWithJunction6(BlockState blockState, Direction facing, Direction direction)
	{
		return false;
	}
	
	@Override
	protected boolean shouldConnectWithJunction8(BlockState blockState, Direction facing, Direction direction)
	{
		return false;
	}
	
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state)
	{
		// Fetches the registered type from STMBlockEntities.POWER_CONDUIT8_BLOCK on each call and
		// asks it for an entity at pos with state. The shape method below relies on that entity
		// being an AbstractPowerConduitBlockEntity.
		return STMBlockEntities.POWER_CONDUIT8_BLOCK.get().m_155264_(pos, state);
	}
	
	@Nullable
	@Override
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn)
	{
		// When levelIn.f_46443_ is true no ticker is returned, so no tick runs for that level.
		// Otherwise one lambda is returned whatever blockEntityTypeIn is.
		return levelIn.f_46443_ ? null : (level, blockpos, blockstate, be) ->
		{
			// The instanceof check is the only filter: an entity of any other class at the
			// position is skipped silently instead of failing a cast.
			if (be instanceof PowerConduit8BlockEntity)
			{
				PowerConduit8BlockEntity blockEntity = (PowerConduit8BlockEntity) be;
				blockEntity.tick();
			}
		};
	}
	
	@SuppressWarnings("deprecation")
	@Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context)
    {
		VoxelShape shape = Shapes.m_83040_();
		Direction direction = state.m_61143_(f_52588_);
		boolean junction = state.m_61143_(JUNCTION);
				
		// Camo wins over both other cases, so a camouflaged junction still reports a full-block
		// shape and never reads its block entity.
		if (state.m_61143_(HAS_CAMO))
		{
			shape = Shapes.m_83144_();
		}
		else if (!junction)
		{
			// Each of the six Direction values has a case. Facing NORTH returns
			// STRAIGHT_FACING_NORTH, which is also the south shape.
			switch (direction)
			{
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
			}
		}
		else
		{
			// Starts from the bare centre box. Each matching side below then passes the shape so
			// far to Shapes.m_83110_ along with that side's piece, so pieces build up in turn.
			shape = JUNCTION_BOX;
			BlockEntity blockEntity = worldIn.m_7702_(pos);
			
			// A missing entity, or one of another class, skips every side check and leaves just
			// JUNCTION_BOX.
			if (blockEntity instanceof AbstractPowerConduitBlockEntity)
			{	
				// Each side's getter is compared with CON8, CON6, CON4, CON2 and NONE in that
				// order. A side whose value is none of those gets no piece. Example: north CON8,
				// east NONE and the rest matching nothing gives the box, the north 8-size arm and
				// the east plate.
				if (((AbstractPowerConduitBlockEntity) blockEntity).getNorthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON8) shape = Shapes.m_83110_(shape, JUNCTION_NORTH8);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getEastCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON8) shape = Shapes.m_83110_(shape, JUNCTION_EAST8);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getSouthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON8) shape = Shapes.m_83110_(shape, JUNCTION_SOUTH8);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getWestCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON8) shape = Shapes.m_83110_(shape, JUNCTION_WEST8);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getUpCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON8) shape = Shapes.m_83110_(shape, JUNCTION_UP8);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getDownCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON8) shape = Shapes.m_83110_(shape, JUNCTION_DOWN8);

				// 6-size pass over all six sides, adding the narrower JUNCTION_*6 arm wherever a
				// getter returns CON6.
				if (((AbstractPowerConduitBlockEntity) blockEntity).getNorthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON6) shape = Shapes.m_83110_(shape, JUNCTION_NORTH6);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getEastCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON6) shape = Shapes.m_83110_(shape, JUNCTION_EAST6);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getSouthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON6) shape = Shapes.m_83110_(shape, JUNCTION_SOUTH6);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getWestCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON6) shape = Shapes.m_83110_(shape, JUNCTION_WEST6);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getUpCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON6) shape = Shapes.m_83110_(shape, JUNCTION_UP6);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getDownCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON6) shape = Shapes.m_83110_(shape, JUNCTION_DOWN6);
				
				// 4-size pass, same pattern with CON4 and the JUNCTION_*4 arms.
				if (((AbstractPowerConduitBlockEntity) blockEntity).getNorthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON4) shape = Shapes.m_83110_(shape, JUNCTION_NORTH4);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getEastCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON4) shape = Shapes.m_83110_(shape, JUNCTION_EAST4);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getSouthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON4) shape = Shapes.m_83110_(shape, JUNCTION_SOUTH4);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getWestCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON4) shape = Shapes.m_83110_(shape, JUNCTION_WEST4);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getUpCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON4) shape = Shapes.m_83110_(shape, JUNCTION_UP4);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getDownCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON4) shape = Shapes.m_83110_(shape, JUNCTION_DOWN4);
				
				// 2-size pass, the narrowest arms, for sides returning CON2.
				if (((AbstractPowerConduitBlockEntity) blockEntity).getNorthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) shape = Shapes.m_83110_(shape, JUNCTION_NORTH2);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getEastCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) shape = Shapes.m_83110_(shape, JUNCTION_EAST2);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getSouthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) shape = Shapes.m_83110_(shape, JUNCTION_SOUTH2);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getWestCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) shape = Shapes.m_83110_(shape, JUNCTION_WEST2);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getUpCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) shape = Shapes.m_83110_(shape, JUNCTION_UP2);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getDownCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.CON2) shape = Shapes.m_83110_(shape, JUNCTION_DOWN2);
				
				// NONE sides get a plate rather than an arm, so the shape still marks that face
				// even though nothing joins it there.
				if (((AbstractPowerConduitBlockEntity) blockEntity).getNorthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) shape = Shapes.m_83110_(shape, JUNCTION_NORTH_NONE);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getEastCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) shape = Shapes.m_83110_(shape, JUNCTION_EAST_NONE);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getSouthCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) shape = Shapes.m_83110_(shape, JUNCTION_SOUTH_NONE);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getWestCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) shape = Shapes.m_83110_(shape, JUNCTION_WEST_NONE);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getUpCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) shape = Shapes.m_83110_(shape, JUNCTION_UP_NONE);
				if (((AbstractPowerConduitBlockEntity) blockEntity).getDownCon() == AbstractPowerConduitBlockEntity.EnumConnectionType.NONE) shape = Shapes.m_83110_(shape, JUNCTION_DOWN_NONE);
			}
		}
		
		// Every branch above assigns shape, so the value returned is the camo, straight or
		// assembled junction shape.
		return shape;
	}
}
