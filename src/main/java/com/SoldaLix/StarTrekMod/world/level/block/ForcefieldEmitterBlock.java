/*
 * Defines a block whose single boolean state, on, drives three behaviours. While on, it glows at
 * light level 15, resists explosions at 3000 rather than 400, and cannot be pushed by pistons.
 * While off, it emits no light and moves normally. The constructor makes off the default state.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.PushReaction;

public class ForcefieldEmitterBlock extends Block 
{
	public static final  BooleanProperty ON = BooleanProperty.m_61465_("on");

	public ForcefieldEmitterBlock(BlockBehaviour.Properties builder) 
	{
		super(builder);
		 // Setting ON here works only because m_7926_ below registers the property; a value for an
		 // unregistered property cannot be set on the state.
		 this. m_49959_(this.f_49792_.m_61090_().m_61124_(ON, false));
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) 
	{
		builder.m_61104_(new Property[] {ON});
	}
	
	  @Override
	  public int getLightEmission(BlockState stat, BlockGetter world, BlockPos pos)
	  {
		  if(stat.m_61143_(ON) == true) 
		  {
			  return 15;
		  } else {
			  return 0;
		  }
    }
	  
	  @Override
	  public float getExplosionResistance(BlockState stat, BlockGetter world, BlockPos pos, Explosion exp) 
	  {
		  if(stat.m_61143_(ON)) {
				return 3000.0f;
			} else {
				return 400.0f;
			}
	  }
	  
	  @Override
		public PushReaction getPistonPushReaction(BlockState blockStateIn)
		{
			// BLOCK makes pistons treat an active emitter as immovable, while NORMAL lets them
			// push it.
			if (blockStateIn.m_61143_(ON) == true)
				return PushReaction.BLOCK;
			else
				return PushReaction.NORMAL;
		}
}
