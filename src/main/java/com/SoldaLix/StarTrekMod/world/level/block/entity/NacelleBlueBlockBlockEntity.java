/*
 * Blue nacelle block entity that gives its plasma energy base class a storage sized from Config,
 * draws a configured amount on each consumePower call, and accepts plasma only when no side is
 * given. It has the same shape as the other block entities here, but uses plasma storage instead
 * of Forge energy.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.capabilities.PlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class NacelleBlueBlockBlockEntity extends AbstractPlasmaEnergyLightableBlockEntity {
    public NacelleBlueBlockBlockEntity(BlockPos blockpos, BlockState blockstate) {
        super(STMBlockEntities.NACELLE_BLUE_BLOCK.get(), blockpos, blockstate);
    }

    @Override
    protected IPlasmaEnergyStorage createEnergy() {
        // Capacity, receive rate, extract rate and precharge all come from the NACELLE_BLUE_BLOCK
        // Config entries, in that order.
        return new PlasmaEnergyStorage(Config.NACELLE_BLUE_BLOCK_POWER_CAPACITY.get(),
                Config.NACELLE_BLUE_BLOCK_POWER_RECEIVE_RATE.get(), Config.NACELLE_BLUE_BLOCK_POWER_EXTRACT_RATE.get(),
                Config.NACELLE_BLUE_BLOCK_POWER_PRECHARGE.get());
    }

    @Override
    protected boolean consumePower() {
        // The drain per call is the configured consume rate, and the result of consumeEnergy is
        // returned unchanged.
        return energyStorage.consumeEnergy(Config.NACELLE_BLUE_BLOCK_POWER_CONSUME_RATE.get());
    }

    @Override
    protected boolean canReceiveOnSide(Direction side){
        // Only a null side passes, so each of the six real Directions is refused.
        return side == null; 
    }
}
