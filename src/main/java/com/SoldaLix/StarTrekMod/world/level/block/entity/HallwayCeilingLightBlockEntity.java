/*
 * Gives the hallway ceiling light a Forge energy store sized from config values, limits which
 * faces may feed it, and drains a configured amount through consumePower.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;
import com.SoldaLix.StarTrekMod.world.level.block.HallwayCeilingLightBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.energy.IEnergyStorage;

public class HallwayCeilingLightBlockEntity extends AbstractForgeEnergyLightBlockEntity{

	public HallwayCeilingLightBlockEntity(BlockPos pos, BlockState state) {
		super(STMBlockEntities.HALLWAY_CEILING_LIGHT_BLOCK.get(), pos, state);
	}
	
	@Override
	protected IEnergyStorage createEnergy() {
		// The four config values are passed as capacity, receive rate, extract rate and precharge,
		// in that order.
		return new CustomEnergyStorage(Config.LIGHT_BLOCK_POWER_CAPACITY.get(), Config.LIGHT_BLOCK_POWER_RECEIVE_RATE.get(), Config.LIGHT_BLOCK_POWER_EXTRACT_RATE.get(), Config.LIGHT_BLOCK_POWER_PRECHARGE.get());
	}

	@Override
	protected boolean canReceiveOnSide(Direction side) {
		// A null side is accepted; otherwise only UP or the face derived from the block's FACING
		// property through m_122424_ may receive.
		return side == null || side == this.f_58857_.m_8055_(this.f_58858_).m_61143_(HallwayCeilingLightBlock.FACING).m_122424_() || side == Direction.UP;
	}

	@Override
	protected boolean consumePower() {
	    // Returns whatever consumeEnergy reports for the configured consume rate.
	    return energyStorage.consumeEnergy(Config.LIGHT_BLOCK_POWER_CONSUME_RATE.get());
	}
}
