/*
 * Holds a long energy amount under a capacity, with separate per-call limits for receiving and
 * extracting. receiveEnergy and extractEnergy clamp each transfer to the free room or the stored
 * amount and to the rate. They change the store only when simulate is false, so a caller can probe
 * first and commit afterwards. setEnergy, addEnergy and consumeEnergy skip the rates, and
 * setEnergy skips the capacity as well. Only the stored amount goes into NBT; the capacity and
 * rates always come from the constructor.
 */
package com.SoldaLix.StarTrekMod.capabilities;

import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.Tag;
import net.minecraftforge.common.util.INBTSerializable;

// Plasma twin of Forge's EnergyStorage, with long values
public class PlasmaEnergyStorage implements IPlasmaEnergyStorage, INBTSerializable<Tag>
{
    protected long energy;
    protected long capacity;
    protected long maxReceive;
    protected long maxExtract;

    public PlasmaEnergyStorage(long capacity, long maxReceive, long maxExtract, long energy)
    {
        this.capacity = capacity;
        this.maxReceive = maxReceive;
        this.maxExtract = maxExtract;
        // The starting amount is clamped into 0..capacity, e.g. capacity 1000 with energy 1500
        // starts at 1000, and -5 starts at 0.
        this.energy = Math.max(0, Math.min(capacity, energy));
    }

    @Override
    public long receiveEnergy(long maxReceive, boolean simulate)
    {
        if (!canReceive() || maxReceive <= 0)
        {
            return 0;
        }

        // Worked example: capacity 1000, energy 900, rate 50 and request 200 give min(100, min(50,
        // 200)) = 50. The outer max keeps the result at 0 when setEnergy has pushed energy above
        // capacity and the free room is negative.
        long energyReceived = Math.max(0, Math.min(this.capacity - this.energy, Math.min(this.maxReceive, maxReceive)));
        if (!simulate)
        {
            this.energy += energyReceived;
        }
        return energyReceived;
    }

    @Override
    public long extractEnergy(long maxExtract, boolean simulate)
    {
        if (!canExtract() || maxExtract <= 0)
        {
            return 0;
        }

        // Worked example: energy 30, rate 50 and request 200 give min(30, min(50, 200)) = 30.
        long energyExtracted = Math.max(0, Math.min(this.energy, Math.min(this.maxExtract, maxExtract)));
        if (!simulate)
        {
            this.energy -= energyExtracted;
        }
        return energyExtracted;
    }

    @Override
    public int extractEnergyFE(int maxExtract, boolean simulate)
    {
        // The result is never larger than the int request, so the narrowing cast cannot overflow.
        return (int) extractEnergy(maxExtract, simulate);
    }

    @Override
    public long getEnergyStored()
    {
        return this.energy;
    }

    @Override
    public long getMaxEnergyStored()
    {
        return this.capacity;
    }

    @Override
    public boolean canExtract()
    {
        // A rate of zero or below turns this direction off completely; the transfer methods then
        // return 0.
        return this.maxExtract > 0;
    }

    @Override
    public boolean canReceive()
    {
        return this.maxReceive > 0;
    }

    // Not capped by the capacity: the warp core keeps itself above it
    @Override
    public void setEnergy(long energyIn)
    {
        this.energy = energyIn;
    }

    @Override
    public void addEnergy(long energyIn)
    {
        // Capped at the capacity: energy 950 with capacity 1000, plus 100, gives 1000.
        this.energy = Math.min(this.capacity, this.energy + energyIn);
    }

    // Takes the amount out without a rate limit; true if there was enough to cover it
    @Override
    public boolean consumeEnergy(long energyIn)
    {
        boolean enough = this.energy >= energyIn;
        // Floored at zero: energy 40 and a cost of 100 leave 0 and return false.
        this.energy = Math.max(0, this.energy - energyIn);
        return enough;
    }

    @Override
    public void changeReceiveRate(long rate)
    {
        // The new rate takes effect on the next transfer call, and canReceive follows it.
        this.maxReceive = rate;
    }

    @Override
    public void changeExtractRate(long rate)
    {
        this.maxExtract = rate;
    }

    @Override
    public long getMaxReceive()
    {
        return this.maxReceive;
    }

    @Override
    public long getMaxExtract()
    {
        return this.maxExtract;
    }

    @Override
    public Tag serializeNBT()
    {
        // Saved as a bare long tag, which is the only tag shape deserializeNBT accepts back.
        return LongTag.m_128882_(this.energy);
    }

    @Override
    public void deserializeNBT(Tag nbt)
    {
        // A block entity saved without energy hands in null: keep the precharge
        if (nbt == null)
        {
            return;
        }
        if (nbt instanceof LongTag longNbt)
        {
            this.energy = longNbt.m_7046_();
        }
        else
        {
            // Any other tag type is rejected instead of being read as a different shape.
            throw new IllegalArgumentException("Can not deserialize to an instance that isn't the default implementation");
        }
    }
}
