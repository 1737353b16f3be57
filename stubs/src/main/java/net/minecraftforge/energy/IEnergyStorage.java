// Stand-in for Forge 49 (not the real class): a store of Forge Energy (FE).
package net.minecraftforge.energy;

public interface IEnergyStorage {
    /** Adds up to maxReceive; returns what was (or, simulated, would be) taken in. */
    int receiveEnergy(int maxReceive, boolean simulate);

    /** Takes out up to maxExtract; returns what was (or, simulated, would be) taken out. */
    int extractEnergy(int maxExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();

    boolean canExtract();

    boolean canReceive();
}
