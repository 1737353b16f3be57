/*
 * Configures a switchable power conduit of the conduit2 tier on top of
 * AbstractPowerConduitSwitchBlockEntity. Its storage, extract rate and capacity all come from the
 * POWER_CONDUIT2 config entries, and isPowerConduitSame accepts only conduit2 conduits or conduit2
 * switches.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.energy.IEnergyStorage;

public class PowerConduit2SwitchBlockEntity extends AbstractPowerConduitSwitchBlockEntity
{
    public PowerConduit2SwitchBlockEntity(BlockPos blockpos, BlockState blockstate)
    {
        super((BlockEntityType) STMBlockEntities.POWER_CONDUIT2_SWITCH_BLOCK.get(), blockpos, blockstate);
    }

    @Override
    protected IEnergyStorage createEnergy()
    {
        return new CustomEnergyStorage((Integer) Config.POWER_CONDUIT2_BLOCK_POWER_CAPACITY.get(), (Integer) Config.POWER_CONDUIT2_BLOCK_POWER_RECEIVE_RATE.get(), (Integer) Config.POWER_CONDUIT2_BLOCK_POWER_EXTRACT_RATE.get(), (Integer) Config.POWER_CONDUIT2_BLOCK_POWER_PRECHARGE.get());
    }

    protected boolean isPowerConduitSame(BlockEntity blockEntity)
    {
        // Both the plain conduit2 entity and this switch count as the same kind. A null argument
        // fails both instanceof checks and yields false.
        if ((blockEntity instanceof PowerConduit2BlockEntity))
            return true;
        if ((blockEntity instanceof PowerConduit2SwitchBlockEntity))
            return true;
        return false;
    }

    @Override
    protected int getExtractRate()
    {
        // Reads the same config entry that createEnergy passes as the extract rate, so the two
        // stay in step.
        return (Integer) Config.POWER_CONDUIT2_BLOCK_POWER_EXTRACT_RATE.get();
    }

    @Override
    protected int getMaxCapacity()
    {
        // Matches the capacity argument given to CustomEnergyStorage in createEnergy.
        return (Integer) Config.POWER_CONDUIT2_BLOCK_POWER_CAPACITY.get();
    }

}
