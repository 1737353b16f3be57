/*
 * Medical coil block entity that gives its Forge energy base class a storage sized from Config,
 * lets energy in from every side, and draws a configured amount on each consumePower call. The
 * storage limits and the per-call drain are read from separate Config entries.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.energy.IEnergyStorage;

public class MedicalCoilBlockBlockEntity extends AbstractForgeEnergyLightBlockEntity {
    public MedicalCoilBlockBlockEntity(BlockPos blockpos, BlockState blockstate) {
        super(STMBlockEntities.MEDICAL_COIL_BLOCK.get(), blockpos, blockstate);
    }

    @Override
    protected IEnergyStorage createEnergy() {
        // The four Config values are passed in the order capacity, receive rate, extract rate,
        // precharge.
        return new CustomEnergyStorage(Config.MEDICAL_COIL_BLOCK_POWER_CAPACITY.get(),
                Config.MEDICAL_COIL_BLOCK_POWER_RECEIVE_RATE.get(), Config.MEDICAL_COIL_BLOCK_POWER_EXTRACT_RATE.get(),
                Config.MEDICAL_COIL_BLOCK_POWER_PRECHARGE.get());
    }

    @Override
    protected boolean canReceiveOnSide(Direction side){
        // True for every Direction, null included, so no side is refused.
        return true; 
    }

    @Override
    protected boolean consumePower() {
        // Whatever consumeEnergy returns is passed straight back as this method's result.
        return energyStorage.consumeEnergy(Config.MEDICAL_COIL_BLOCK_POWER_CONSUME_RATE.get());
    }

}
