/*
 * Fills in the energy hooks of its parent block entity for the nacelle Bussard block. The storage
 * is sized from four config values, and each power draw asks the storage for the configured
 * consume rate. Energy is accepted only when the side is null.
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

public class NacelleBussardBlockEntity extends AbstractForgeEnergyLightBlockEntity {
    public NacelleBussardBlockEntity(BlockPos pos, BlockState state) {
        super(STMBlockEntities.NACELLE_BUSSARD_BLOCK.get(), pos, state);
    }

    @Override
    protected IEnergyStorage createEnergy() {
        // Arguments go in the order capacity, receive rate, extract rate, then precharge, all read
        // from config at the moment the storage is built.
        return new CustomEnergyStorage(Config.NACELLE_BUSSARD_BLOCK_POWER_CAPACITY.get(), Config.NACELLE_BUSSARD_BLOCK_POWER_RECEIVE_RATE.get(), Config.NACELLE_BUSSARD_BLOCK_POWER_EXTRACT_RATE.get(), Config.NACELLE_BUSSARD_BLOCK_POWER_PRECHARGE.get());
    }

    @Override
    protected boolean consumePower() {
        // Passes the boolean from consumeEnergy straight back to the caller, with the amount read
        // fresh from config on every call.
        return energyStorage.consumeEnergy(Config.NACELLE_BUSSARD_BLOCK_POWER_CONSUME_RATE.get());
    }

    @Override
    protected boolean canReceiveOnSide(Direction side) {
        // Only accept energy when no side is given
        return side == null;
    }

}
