/*
 * Adds a redstone-driven RS_POWERED flag to the energy-lit base, so the block lights from either
 * energy or redstone. On the server a neighbour change turns RS_POWERED on at once, but turning it
 * off is put into a scheduled tick 4 ticks later. That tick clears the flag only if the signal is
 * still gone. Placement sets the flag from the signal present at that moment.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public abstract class AbstractEnergyOrRedstoneLightableBlock extends AbstractEnergyLightableBlock
{
	public static final BooleanProperty RS_POWERED = BooleanProperty.m_61465_("rs_powered");

	
	public AbstractEnergyOrRedstoneLightableBlock(BlockBehaviour.Properties builder) 
	{
		super(builder);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.m_61104_(RS_POWERED);
		// The parent call keeps HAS_POWER in the state next to RS_POWERED.
		super.m_7926_(builder);
	}
	
	@Override
	public void m_213897_(BlockState state, ServerLevel worldIn, BlockPos pos, RandomSource random) 
	{
		// The signal is checked again when the tick fires, so if the signal comes back within the
		// 4-tick delay the block stays lit.
		if (state.m_61143_(RS_POWERED ) && !worldIn.m_276867_(pos)) 
		{
	        worldIn.m_7731_(pos, state.m_61124_(RS_POWERED , Boolean.valueOf(false)), 2);
		}	
	}	

	/**
	    * Turns on at once when a redstone signal arrives; turning off is delayed by a scheduled tick
	    */
    @Override
	 public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) 
	  {
	      // This only acts when the level's f_46443_ flag is false. When it is true, the flag is
	      // left unchanged.
	      if (!worldIn.f_46443_) 
	      {
	         boolean powered = state.m_61143_(RS_POWERED );
	         // Nothing happens when the stored flag already matches the current signal.
	         if (powered != worldIn.m_276867_(pos)) 
	         {
	            if (powered) {
	               // The flag is not cleared here. The scheduled tick decides later whether to
	               // turn it off.
	               worldIn.m_186460_(pos, this, 4);
	            } 
	            else 
	            {
	               // Here powered is false, so this toggle always sets RS_POWERED to true.
	               worldIn.m_7731_(pos, state.m_61122_(RS_POWERED ), 2);
	            }
	         }
	      }
	   }
	
	   @Nullable
    @Override
	   public BlockState m_5573_(BlockPlaceContext context) 
	  {
		    // A block placed next to a live signal starts lit without waiting for a neighbour
		    // update.
		    return this.m_49966_().m_61124_(RS_POWERED , Boolean.valueOf(context.m_43725_().m_276867_(context.m_8083_())));	
	   }
    
    
	@Override
	boolean isLitByRedstone(BlockState state) 
	{
		// This feeds the parent's light rule, so redstone alone is enough to give light 15.
		return state.m_61143_(RS_POWERED);
	}
	

}
