/*
 * Block entity for the POWER_CONDUIT8 block type. It fills in the energy hooks of
 * AbstractPowerConduitBlockEntity with the POWER_CONDUIT8 values from Config.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.energy.IEnergyStorage;

public class PowerConduit8BlockEntity extends AbstractPowerConduitBlockEntity{

	public PowerConduit8BlockEntity(BlockPos blockpos, BlockState blockstate) {
		super(STMBlockEntities.POWER_CONDUIT8_BLOCK.get(), blockpos, blockstate);
	}

	@Override
	protected IEnergyStorage createEnergy() {
		// Arguments are, in order, capacity, receive rate, extract rate and precharge. They are
		// read from Config when this is called.
		return new CustomEnergyStorage(
				Config.POWER_CONDUIT8_BLOCK_POWER_CAPACITY.get(),
				Config.POWER_CONDUIT8_BLOCK_POWER_RECEIVE_RATE.get(),
				Config.POWER_CONDUIT8_BLOCK_POWER_EXTRACT_RATE.get(),
				Config.POWER_CONDUIT8_BLOCK_POWER_PRECHARGE.get()
				);
	}


	@Override
	protected int getExtractRate() {
		// These values are read from Config on each call. If the config changes, they can differ
		// from those the existing storage was built with.
		return Config.POWER_CONDUIT8_BLOCK_POWER_EXTRACT_RATE.get();
	}

	@Override
	protected int getMaxCapacity() {
		return Config.POWER_CONDUIT8_BLOCK_POWER_CAPACITY.get();
	}
}
