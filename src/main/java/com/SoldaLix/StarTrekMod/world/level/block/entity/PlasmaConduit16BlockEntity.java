/*
 * Configures the shared plasma conduit behaviour for the 16 conduit, taking storage limits from
 * the config and telling the base class which neighbouring block entities count as the same size
 * or as smaller.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.capabilities.PlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PlasmaConduit16BlockEntity extends AbstractPlasmaConduitBlockEntity {

    public PlasmaConduit16BlockEntity(BlockPos pos, BlockState state) {
        super(STMBlockEntities.PLASMA_CONDUIT16_BLOCK.get(), pos, state);
    }

    @Override
    protected IPlasmaEnergyStorage createEnergy(){
        // Config values are read on each call and passed in the order capacity, receive rate,
        // extract rate, precharge.
        return new PlasmaEnergyStorage(Config.PLASMA_CONDUIT16_BLOCK_POWER_CAPACITY.get(), Config.PLASMA_CONDUIT16_BLOCK_POWER_RECEIVE_RATE.get(),
                Config.PLASMA_CONDUIT16_BLOCK_POWER_EXTRACT_RATE.get(), Config.PLASMA_CONDUIT16_BLOCK_POWER_PRECHARGE.get());
    }

    @Override
    protected boolean isPlasmaConduitSame(BlockEntity BE){
        // A 16 valve counts as the same conduit as a plain 16 conduit.
        return BE instanceof PlasmaConduit16BlockEntity || BE instanceof PlasmaConduit16ValveBlockEntity;
    }

    @Override
    protected boolean isPlasmaConduitSmaller(BlockEntity BE){
        // Only 14 conduits and 14 valves count as smaller.
        return BE instanceof PlasmaConduit14BlockEntity || BE instanceof PlasmaConduit14ValveBlockEntity;
    }

    @Override
    protected long getExtractRate(){
        // Reads the same config entry given to the storage, so both extract limits match.
        return Config.PLASMA_CONDUIT16_BLOCK_POWER_EXTRACT_RATE.get();
    }

    @Override
    protected long getMaxCapacity(){
        return Config.PLASMA_CONDUIT16_BLOCK_POWER_CAPACITY.get();
    }
    
}
