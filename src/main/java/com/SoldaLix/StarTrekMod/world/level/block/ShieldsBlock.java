/*
 * A see-through shield block drawn with its model that answers true to the BlockGetter query for
 * any state, and stays put when a piston pushes it.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

// A solid shield field: anti-matter blocks enclosed by it stay contained (AntiMatterBlock)
public class ShieldsBlock extends TransparentBlock
{

	public ShieldsBlock(BlockBehaviour.Properties builder)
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
	public PushReaction getPistonPushReaction(BlockState blockStateIn)
	{
		// BLOCK makes the shield immovable for pistons, so a piston that would push it does not
		// move it.
		return PushReaction.BLOCK;
	}
}
