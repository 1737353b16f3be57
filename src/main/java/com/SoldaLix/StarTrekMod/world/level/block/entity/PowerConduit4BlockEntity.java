/*
 * Configures the conduit4 tier of AbstractPowerConduitBlockEntity by supplying a
 * CustomEnergyStorage, the extract rate and the capacity, each read from the POWER_CONDUIT4 config
 * entries.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.energy.IEnergyStorage;

public class PowerConduit4BlockEntity extends AbstractPowerConduitBlockEntity
{
    public PowerConduit4BlockEntity(BlockPos blockpos, BlockState blockstate)
    {
        super((BlockEntityType) STMBlockEntities.POWER_CONDUIT4_BLOCK.get(), blockpos, blockstate);
    }

    @Override
    protected IEnergyStorage createEnergy()
    {
        // Arguments go in the order capacity, receive rate, extract rate, precharge, the same
        // order the other tiers use.
        return new CustomEnergyStorage((Integer) Config.POWER_CONDUIT4_BLOCK_POWER_CAPACITY.get(), (Integer) Config.POWER_CONDUIT4_BLOCK_POWER_RECEIVE_RATE.get(), (Integer) Config.POWER_CONDUIT4_BLOCK_POWER_EXTRACT_RATE.get(), (Integer) Config.POWER_CONDUIT4_BLOCK_POWER_PRECHARGE.get());
    }

    /**
     * Returns the same extract rate given to createEnergy. The config is read on every call rather
     * than cached.
     */
    protected int getExtractRate()
    {
        return (Integer) Config.POWER_CONDUIT4_BLOCK_POWER_EXTRACT_RATE.get();
    }

    protected int getMaxCapacity()
    {
        return (Integer) Config.POWER_CONDUIT4_BLOCK_POWER_CAPACITY.get();
    }

}
