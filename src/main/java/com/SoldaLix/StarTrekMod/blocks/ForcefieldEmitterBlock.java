/*
 * A block with one boolean state, ON, which starts false. While ON is true the block gives light
 * level 15 instead of 0 and explosion resistance 3000 instead of 400, and pistons cannot move it.
 */
package com.SoldaLix.StarTrekMod.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.PushReaction;

public class ForcefieldEmitterBlock extends Block 
{
	public static final BooleanProperty ON = BooleanProperty.m_61465_("on");
	
	public ForcefieldEmitterBlock(Properties builder)
	{
		super(builder);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(ON, false));
	}

	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.m_61104_(ON);
	}
	
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) 
	{
		return state.m_61143_(ON) ? 15 : 0;
	}

	public float getExplosionResistance(BlockState state, BlockGetter world, BlockPos pos, Explosion explosion) {
		return state.m_61143_(ON) ? 3000F : 400F;
	}

	
	public PushReaction m_5537_(BlockState blockStateIn) 
	{
	      // BLOCK stops a piston from moving the block while it is on. NORMAL lets it move like
	      // any plain block.
	      return blockStateIn.m_61143_(ON) ? PushReaction.BLOCK : PushReaction.NORMAL;
	}
	
}
