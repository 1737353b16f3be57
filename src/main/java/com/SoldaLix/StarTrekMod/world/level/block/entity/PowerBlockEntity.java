/*
 * Provides an energy source block entity whose store is built from config values, saved and loaded
 * under the "Energy" key, and exposed through the Forge energy capability only while the block
 * state's PowerBlock.ON is true. On each tick where f_58857_.f_46443_ is false, it first offers
 * energy to the block entity found for each direction if ON is set. It then resets the store to
 * its configured capacity, so every push starts from a full store.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;
import com.SoldaLix.StarTrekMod.world.level.block.PowerBlock;

import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PowerBlockEntity extends BlockEntity
{
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Runs during construction, before the constructor body. The cast is needed because
     * createEnergy is typed as IEnergyStorage, while consumeEnergy and setEnergy come from
     * CustomEnergyStorage.
     */
    private CustomEnergyStorage energyStorage = (CustomEnergyStorage) createEnergy();
    /**
     * The supplier reads energyStorage when the optional is resolved, so every capability user
     * shares this one store.
     */
    private LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> energyStorage);
    private static final String TAG_ENERGY = "Energy";

    public PowerBlockEntity(BlockPos blockpos, BlockState blockstate)
    {
        super((BlockEntityType) STMBlockEntities.POWER_BLOCK.get(), blockpos, blockstate);
    }

    /**
     * Calls super first, then puts energyStorage.serializeNBT() into the compound under
     * TAG_ENERGY, the same key m_142466_ reads back.
     */
    protected void m_183515_(CompoundTag compound)
    {
        super.m_183515_(compound);
        compound.m_128365_(TAG_ENERGY,this.energyStorage.serializeNBT());
    }

    public void m_142466_(CompoundTag compound)
    {
        super.m_142466_(compound);
        this.energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));
    }

    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side)
    {
        if (cap == ForgeCapabilities.ENERGY)
        {
            // When ON is false the energy capability is hidden, so other blocks see no storage
            // even though the store stays full.
            if((Boolean) this.m_58900_().m_61143_(PowerBlock.ON))
            {
                return energy.cast();
            }
            else
            {
                return LazyOptional.empty();
            }
        }
        return super.getCapability(cap, side);
    }

    private IEnergyStorage createEnergy()
    {
        return new CustomEnergyStorage((Integer) Config.POWER_BLOCK_POWER_CAPACITY.get(),
                (Integer) Config.POWER_BLOCK_POWER_RECEIVE_RATE.get(),
                (Integer) Config.POWER_BLOCK_POWER_EXTRACT_RATE.get(),
                (Integer) Config.POWER_BLOCK_POWER_PRECHARGE.get());
    }

    public void tick()
    {
        // All work is skipped when f_58857_.f_46443_ is true.
        if (!f_58857_.f_46443_)
        {
            // send out power
            if ((Boolean) this.m_58900_().m_61143_(PowerBlock.ON))
            {
                sendOutPower();
            }

            // keep charged
            keepCharged();
        }
    }

    private void sendOutPower()
    {
        // AtomicInteger lets the lambda below update the remaining amount, since captured locals
        // must be effectively final. Example: with 1000 stored and an extract rate of 300,
        // receivers are offered 300, 300, 300, then 100, then 0.
        AtomicInteger capacity = new AtomicInteger(energyStorage.getEnergyStored());
        if (capacity.get() > 0) 
        {
            for (Direction direction : Direction.values())
            {
                BlockEntity be = f_58857_.m_7702_(f_58858_.m_121945_(direction));
                if (be != null)
                {
                    // The capability is requested with direction.m_122424_() as the side.
                    // Receivers that refuse energy return true without taking any.
                    be.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).map(storage -> 
                    {
                        IEnergyStorage handler = (IEnergyStorage) storage;
                        if (handler.canReceive())
                        {
                            // With simulate set to false, receiveEnergy commits the transfer. Only
                            // the amount actually accepted is deducted from both the counter and
                            // energyStorage.
                            int received = handler.receiveEnergy(Math.min(capacity.get(), (Integer) Config.POWER_BLOCK_POWER_EXTRACT_RATE.get()), false);
                            capacity.addAndGet(-received);
                            energyStorage.consumeEnergy(received);
                            return capacity.get() > 0;
                        }
                        else 
                        {
                            return true;
                        }
                    }).orElse(true);

                }
            } 
        }
    }

    private void keepCharged()
    {
         // Sets the stored energy straight to the configured capacity, regardless of how much was
         // sent this tick.
         energyStorage.setEnergy((Integer) Config.POWER_BLOCK_POWER_CAPACITY.get());
    }
}
