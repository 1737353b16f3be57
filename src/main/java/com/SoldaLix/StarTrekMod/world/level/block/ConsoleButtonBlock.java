/*
 * Button block that can hold water. It adds a WATERLOGGED property, default false, next to the
 * three properties it inherits. On placement WATERLOGGED follows whether the target position holds
 * Fluids.f_76193_; while set, the fluid state reports that fluid and neighbour updates pass it to
 * m_186469_ before the parent's logic. Everything else, including pressing and releasing, is left
 * to ButtonBlock.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

// A waterloggable button; its press and release beep come from its BlockSetType (STMBlockSetType.BEEPING)
public class ConsoleButtonBlock extends ButtonBlock implements SimpleWaterloggedBlock
{
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	public ConsoleButtonBlock(BlockSetType blockSetType, int ticksToStayPressed, BlockBehaviour.Properties builder)
	{
		super(blockSetType, ticksToStayPressed, builder);
		// The default state must carry a value for WATERLOGGED once the property is declared;
		// false keeps a plainly created button dry.
		this.m_49959_(this.m_49966_().m_61124_(WATERLOGGED, Boolean.valueOf(false)));

	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		// super is not called here, so all four properties are named; a state lookup on any left
		// out would fail.
		builder.m_61104_(f_54117_, f_51045_, f_53179_, WATERLOGGED);
	}
	
    @Override
    public FluidState m_5888_(BlockState state)
    {
        // Only waterlogged states report a fluid; dry ones fall back to the parent's fluid state.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }
    
    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context)
    {
        BlockPos blockpos = context.m_8083_();
        FluidState ifluidstate = context.m_43725_().m_6425_(blockpos);
        BlockState blockstate = super.m_5573_(context);

        // A null from the parent means the button cannot be placed there and stays null; otherwise
        // WATERLOGGED is true only when the fluid at the position is of type Fluids.f_76193_.
        return blockstate == null ? null : blockstate.m_61124_(WATERLOGGED, Boolean.valueOf(ifluidstate.m_76152_() == Fluids.f_76193_));
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos)
    {
        // Only waterlogged states do this extra step; the result is always the parent's update.
        if (stateIn.m_61143_(WATERLOGGED))
        {
            worldIn.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(worldIn));
        }

        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }
   
}
