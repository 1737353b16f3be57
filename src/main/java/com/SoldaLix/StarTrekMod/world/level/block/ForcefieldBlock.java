/*
 * A force-field pane that joins neighbours the way iron bars do. It is drawn from its model, lets
 * skylight pass down, cannot be moved by pistons and damages any entity inside its space.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

public class ForcefieldBlock extends IronBarsBlock
{

	public ForcefieldBlock(BlockBehaviour.Properties builder)
	{
		super(builder);
	}

	@Override
	public RenderShape m_7514_(BlockState state)
	{
		return RenderShape.MODEL;
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos)
	{
		return true;
	}

	@Override
	public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entityIn)
	{
		// Deals 0.5 damage each time the entity is found inside this block, using a damage source
		// taken from the level.
		entityIn.m_6469_(level.m_269111_().m_269548_(), 0.5F);
	}

	@Override
	public PushReaction getPistonPushReaction(BlockState blockStateIn)
	{
		// Pistons can neither push nor pull it.
		return PushReaction.BLOCK;
	}
}
