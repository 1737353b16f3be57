/*
 * Defines a ceiling light that adds facing and waterlogging to the power flags inherited from
 * AbstractEnergyOrRedstoneLightableBlock. On placement it chooses the facing and reads the current
 * redstone and fluid at the spot. The facing then selects a shape made of an upper half slab plus
 * a lower plate along one edge. Each block gets a HallwayCeilingLightBlockEntity, which is ticked
 * only on the server side.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.HallwayCeilingLightBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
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

public class HallwayCeilingLightBlock extends AbstractEnergyOrRedstoneLightableBlock implements SimpleWaterloggedBlock
{
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	
	/**
	 * Shape coordinates are in sixteenths of a block: this is the full-width upper half, from y 8
	 * to 16.
	 */
	protected static final VoxelShape TOP_SIDE = m_49796_(0f, 8f, 0f, 16f, 16f, 16f);
	   
    /**
     * For NORTH the lower plate spans z 10 to 16, a 6-unit strip on the south edge. The other
     * three plates mirror this layout on their own edges.
     */
    protected static final VoxelShape NORTH_SIDE = m_49796_(0f, 0f, 10f, 16f, 8f, 16f);
    protected static final VoxelShape SOUTH_SIDE = m_49796_(0f, 0f, 0f, 16f, 8f, 6f);
    protected static final VoxelShape WEST_SIDE = m_49796_(10f, 0f, 0f, 16f, 8f, 16f);
    protected static final VoxelShape EAST_SIDE = m_49796_(0f, 0f, 0f, 6f, 8f, 16f);
    
    protected static final VoxelShape NORTH_SHAPE = Shapes.m_83110_(TOP_SIDE, NORTH_SIDE);
    protected static final VoxelShape SOUTH_SHAPE = Shapes.m_83110_(TOP_SIDE, SOUTH_SIDE);
    protected static final VoxelShape WEST_SHAPE = Shapes.m_83110_(TOP_SIDE, WEST_SIDE);
    protected static final VoxelShape EAST_SHAPE = Shapes.m_83110_(TOP_SIDE, EAST_SIDE);

	
	public HallwayCeilingLightBlock(BlockBehaviour.Properties builder)
	{
			super(builder);
			// HAS_POWER and RS_POWERED come from the parent class, so all four properties must
			// exist on the state definition built in m_7926_.
			this.m_49959_(this.f_49792_.m_61090_().m_61124_(HAS_POWER, false).m_61124_(RS_POWERED, false).m_61124_(FACING, Direction.NORTH).m_61124_(WATERLOGGED, false));
	}
	
	@Override
	public FluidState m_5888_(BlockState state)
	{
        // A waterlogged light reports a water fluid state. Otherwise it falls back to the parent's
        // fluid.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}
	
	@Override
	public BlockState m_5573_(BlockPlaceContext context)
	{
		BlockPos blockpos = context.m_8083_();
        FluidState ifluidstate = context.m_43725_().m_6425_(blockpos);
        // Facing is the opposite of the direction given by the placement context. RS_POWERED
        // starts from the level's signal query at the position. WATERLOGGED is true only if the
        // fluid there is exactly the Fluids.f_76193_ type.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(RS_POWERED, context.m_43725_().m_276867_(context.m_8083_())).m_61124_(WATERLOGGED, Boolean.valueOf(ifluidstate.m_76152_() == Fluids.f_76193_));
	}
	
	@Override
	public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) 
	{
		if (stateIn.m_61143_(WATERLOGGED)) 
        {
			// Scheduling a fluid tick at the fluid's own delay keeps the contained water updating
			// as neighbours change.
			worldIn.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(worldIn));
        }
		return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		// Facing and waterlogging are added here, and the super call adds the parent's power
		// flags. Dropping either step would break the default state set in the constructor.
		builder.m_61104_(FACING).m_61104_(WATERLOGGED);
		super.m_7926_(builder);
	}
	
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) 
	{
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
        // FACING only holds horizontal values, so this branch is a fallback that reuses the north
        // shape.
        default:
            return NORTH_SHAPE;
        }
	}

	@SuppressWarnings("deprecation")
	@Override
    public BlockState m_6843_(BlockState blockState, Rotation rotation)
    {
        // Rotation rotates only the facing. The waterlogged and power flags carry over unchanged.
        return blockState.m_61124_(FACING, rotation.m_55954_((Direction) blockState.m_61143_(FACING)));
    }

	@SuppressWarnings("deprecation")
	@Override
    public BlockState m_6943_(BlockState blockState, Mirror mirror)
    {
        // The mirror is turned into a rotation for the current facing, and that rotation is
        // applied to the whole state.
        return blockState.m_60717_(mirror.m_54846_((Direction) blockState.m_61143_(FACING)));
    }
	
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) 
	{
		return STMBlockEntities.HALLWAY_CEILING_LIGHT_BLOCK.get().m_155264_(pos, state);
	}
	
	@Override
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn)
	{
		// Client levels get no ticker. On the server, the returned ticker calls tick only when the
		// entity really is a HallwayCeilingLightBlockEntity, whatever type argument was passed.
		return levelIn.f_46443_ ? null : (level, blockpos, blockstate, be) -> 
		{
			if (be instanceof HallwayCeilingLightBlockEntity blockEntity)
			{
				blockEntity.tick();
			}
		};
	}
}
