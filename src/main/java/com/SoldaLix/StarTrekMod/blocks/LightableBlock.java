/*
 * A block lit at level 15 whenever ON or RS_POWERED is true. RS_POWERED follows a level check on
 * its position. It is set at placement. A neighbour change turns it on at once when the check
 * becomes true. It turns off only after a tick scheduled 4 ticks later confirms the check is still
 * false. Nothing in this class changes ON.
 */
package com.SoldaLix.StarTrekMod.blocks;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

//Use in cases where you need a block that uses white light and it needs to tick
public class LightableBlock extends Block
{
	public static final BooleanProperty ON = BooleanProperty.m_61465_("on");
	public static final BooleanProperty RS_POWERED = BooleanProperty.m_61465_("rs_powered");
	
	public LightableBlock(Properties builder)
	{
		super(builder);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(ON, false).m_61124_(RS_POWERED, false));
		
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.m_61104_(ON).m_61104_(RS_POWERED);
	}
	
	@Override
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) 
	{
		return state.m_61143_(ON) || state.m_61143_(RS_POWERED) ? 15 : 0;
	}
	
	@Override
	//What happens on block tick
	public void m_7458_(BlockState state, ServerLevel worldIn, BlockPos pos, Random random)
	{
		// If power returned before the delayed tick, the state stays as it is. Otherwise cycling
		// the true RS_POWERED flips it to false.
		if(state.m_61143_(RS_POWERED) && !worldIn.m_46753_(pos))
		{
			worldIn.m_7731_(pos, state.m_61122_(RS_POWERED), 2);
		}
	}
	
	@Override
	//When an neighbor block is updated
	public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving)
	{
		if(!worldIn.f_46443_)
		{
			boolean flag = state.m_61143_(RS_POWERED);
			// Acts only when the stored flag disagrees with the level. Losing power schedules a
			// tick 4 ticks later instead of switching off at once. Gaining power flips RS_POWERED
			// to true immediately. Nothing happens when f_46443_ is set.
			if(flag != worldIn.m_46753_(pos))
			{
				if(flag)
				{
					worldIn.m_6219_().m_5945_(pos, this, 4);
				}
				else
				{
					worldIn.m_7731_(pos, state.m_61122_(RS_POWERED), 2);
				}
			}
			
		}
	}
		
	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context)
	{
		// Placement copies the level check into RS_POWERED, so a light placed next to power starts
		// lit. ON keeps its default of false.
		return this.m_49966_().m_61124_(RS_POWERED, context.m_43725_().m_46753_(context.m_8083_()));
	}
	 
	
		
	
}
