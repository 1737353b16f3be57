/*
 * Energy-powered light block entity that binds its block entity type, builds its storage from the
 * light-block config values, accepts energy on every side and spends a configured amount whenever
 * consumePower runs.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.energy.IEnergyStorage;

public class ForgeEnergyLightableFullBlockEntity extends AbstractForgeEnergyLightBlockEntity
{

	public ForgeEnergyLightableFullBlockEntity(BlockPos blockpos, BlockState blockstate)
	{
		super(STMBlockEntities.FULL_LIGHT_BLOCK.get(), blockpos, blockstate);
	}

	@Override
	protected IEnergyStorage createEnergy()
	{
		// Config values are read each time this runs, so changes reach only storage built
		// afterwards.
		return new CustomEnergyStorage(Config.LIGHT_BLOCK_POWER_CAPACITY.get(), Config.LIGHT_BLOCK_POWER_RECEIVE_RATE.get(), Config.LIGHT_BLOCK_POWER_EXTRACT_RATE.get(),
				Config.LIGHT_BLOCK_POWER_PRECHARGE.get());
	}

	@Override
	protected boolean canReceiveOnSide(Direction side)
	{
		// True for any side, null included.
		return true;
	}

	@Override
	protected boolean consumePower()
	{
		// Returns consumeEnergy's result unchanged.
		return energyStorage.consumeEnergy(Config.LIGHT_BLOCK_POWER_CONSUME_RATE.get());
	}
}
