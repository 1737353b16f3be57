/*
 * A plain full-model block whose single ON property starts false and sets the light to 15 when
 * true and 0 when false. No method here changes ON, so it stays false unless other code updates
 * the state.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LightableBeaconStyleBlock extends Block
{
    public static final BooleanProperty ON = BooleanProperty.m_61465_("on");

    public LightableBeaconStyleBlock(BlockBehaviour.Properties builder)
	{
        super(builder);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ON, false));
    }
    
    @Override
   	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
   	{
   		builder.m_61104_(ON);
   	}

    
	@Override
   	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos)
   	{   
   	    // The light follows ON alone; this class has no redstone or placement logic.
   	    return state.m_61143_(ON) ? 15 : 0;
   	}   

	@Override
	public RenderShape m_7514_(BlockState state)
	{
		return RenderShape.MODEL;
	}
	
}
