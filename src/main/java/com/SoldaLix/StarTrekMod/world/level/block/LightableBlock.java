/*
 * A light block that shines at level 15 while either its ON flag or its RS_POWERED flag is true.
 * ON starts false and is never changed here, while RS_POWERED follows the redstone signal at the
 * position. Placement reads that signal, and a neighbour change on the server sets the flag as
 * soon as a signal appears. When the signal is lost, the flag is only cleared after a delay of 4,
 * when m_213897_ checks again.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LightableBlock extends Block
{
    public static final BooleanProperty ON = BooleanProperty.m_61465_("on");
    public static final BooleanProperty RS_POWERED = BooleanProperty.m_61465_("rs_powered");

    public LightableBlock(BlockBehaviour.Properties builder) 
	{
    	super(builder);
    	this.m_49959_(this.f_49792_.m_61090_().m_61124_(ON, false).m_61124_(RS_POWERED, false));
    }
    
	@Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.m_61104_(ON);
        builder.m_61104_(RS_POWERED);
    }
    
	@Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos)
    {   
        // Either flag on its own lights the block; for example, ON false with RS_POWERED true
        // still gives 15.
        return !state.m_61143_(ON) && !state.m_61143_(RS_POWERED) ? 0 : 15;
    }   
    
    @SuppressWarnings("deprecation")
	@Override
	public void m_213897_(BlockState state, ServerLevel worldIn, BlockPos pos, RandomSource random)
	{
    	// Delayed switch-off once the redstone signal is gone
    	if (state.m_61143_(RS_POWERED) && !worldIn.m_276867_(pos))
    	{
    		// Because the signal is checked again here, a pulse that returns within the delay
    		// keeps the light on.
    		worldIn.m_7731_(pos, state.m_61122_(RS_POWERED), 2);
    	}

	}
    
	@Override
	@SuppressWarnings("deprecation")
	public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving)
	{
		if(!worldIn.f_46443_)
		{
			boolean isPowered = state.m_61143_(RS_POWERED);
			boolean hasPower = worldIn.m_276867_(pos);
			if (isPowered != hasPower)
		    {
		       if (isPowered)
		       {
		    	   // Losing power only calls m_186460_ with a delay of 4 and leaves the state
		    	   // unchanged for now.
		    	   worldIn.m_186460_(pos, this, 4);
		       } else
		       {
		    	   worldIn.m_7731_(pos, state.m_61122_(RS_POWERED), 2);
		       }
		    }
		}

	}
	
    @Override
	@Nullable
    public BlockState m_5573_(BlockPlaceContext context)
    {
    	// RS_POWERED starts from the signal already present at the position, so a block placed
    	// beside a powered source is lit at once.
    	return this.m_49966_().m_61124_(RS_POWERED, context.m_43725_().m_276867_(context.m_8083_()));
    }
    
}
