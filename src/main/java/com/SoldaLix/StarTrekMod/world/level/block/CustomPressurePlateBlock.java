/*
 * Pressure plate that keeps PressurePlateBlock's activation logic but overrides m_5494_ and
 * m_5493_, so that each plays STMSoundEvents.RANDOM_CONSOLE_BEEP at the plate in the BLOCKS
 * category with volume and pitch 1.0.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CustomPressurePlateBlock extends PressurePlateBlock
{
	/**
	 * The sensitivity goes unchanged to PressurePlateBlock, which uses it to choose what can press
	 * the plate.
	 */
	public CustomPressurePlateBlock(PressurePlateBlock.Sensitivity sensitivity, BlockBehaviour.Properties builder)
	{
		super(sensitivity, builder);
	}

	@Override
	protected void m_5494_(LevelAccessor worldIn, BlockPos pos)
	{
		 worldIn.m_5594_((Player) null, pos, STMSoundEvents.RANDOM_CONSOLE_BEEP.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
	}
	
	@Override
	protected void m_5493_(LevelAccessor worldIn, BlockPos pos)
	{
		worldIn.m_5594_((Player) null, pos, STMSoundEvents.RANDOM_CONSOLE_BEEP.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
	}
	
}
