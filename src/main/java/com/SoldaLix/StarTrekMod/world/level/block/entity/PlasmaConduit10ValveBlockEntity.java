/*
 * Configures the size-10 plasma conduit valve. The storage is sized from config, a fixed set of
 * neighbour types counts as the same conduit, and the extract-rate and capacity getters read the
 * same config keys the storage was built from.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.capabilities.PlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class PlasmaConduit10ValveBlockEntity extends AbstractPlasmaConduitValveBlockEntity {
    public PlasmaConduit10ValveBlockEntity(BlockPos pos, BlockState state) {
        super(STMBlockEntities.PLASMA_CONDUIT10_VALVE_BLOCK.get(), pos, state);
    }

    @Override
    protected IPlasmaEnergyStorage createEnergy() {
        return new PlasmaEnergyStorage(Config.PLASMA_CONDUIT10_BLOCK_POWER_CAPACITY.get(), Config.PLASMA_CONDUIT10_BLOCK_POWER_RECEIVE_RATE.get(), Config.PLASMA_CONDUIT10_BLOCK_POWER_EXTRACT_RATE.get(), Config.PLASMA_CONDUIT10_BLOCK_POWER_PRECHARGE.get());
    }

    @Override
    protected boolean isPlasmaConduitSame(BlockEntity tileEntity) {
        // True for the size-10 conduit, this valve, the plasma converter and the deflector
        // wireless transmitter. Any other block entity, and null, give false.
        return (tileEntity instanceof PlasmaConduit10BlockEntity || tileEntity instanceof PlasmaConduit10ValveBlockEntity || tileEntity instanceof PlasmaConverterBlockEntity || tileEntity instanceof DeflectorEmitterWirelessPowerTransmitterBlockEntity);
    }

    @Override
    protected long getExtractRate() {
        // Reads config on every call. It matches the storage's built-in rate only while the config
        // is unchanged since createEnergy ran.
        return Config.PLASMA_CONDUIT10_BLOCK_POWER_EXTRACT_RATE.get();
    }

    @Override
    protected long getMaxCapacity() {
        // Comes from the same config key as the capacity passed to PlasmaEnergyStorage in
        // createEnergy.
        return Config.PLASMA_CONDUIT10_BLOCK_POWER_CAPACITY.get();
    }
}
