package com.SoldaLix.StarTrekMod.capabilities;

public interface IPlasmaEnergyStorage 
{
    /**
     * Adds energy to the storage. Returns quantity of energy that was accepted.
     *
     * @param maxReceive
     *            Maximum amount of energy to be inserted.
     * @param simulate
     *            If TRUE, the insertion will only be simulated.
     * @return Amount of energy that was (or would have been, if simulated)
     *         accepted by the storage.
     */
    long receiveEnergy(long maxReceive, boolean simulate);

    /**
     * Removes energy from the storage. Returns quantity of energy that was
     * removed.
     *
     * @param maxExtract
     *            Maximum amount of energy to be extracted.
     * @param simulate
     *            If TRUE, the extraction will only be simulated.
     * @return Amount of energy that was (or would have been, if simulated)
     *         extracted from the storage.
     */
    long extractEnergy(long maxExtract, boolean simulate);

    /**
     * Returns the amount of energy that is stored in the storage.
     *
     * @return Amount of energy that is stored in the storage.
     */
    long getEnergyStored();

    /**
     * Returns the maximum amount of energy that can be stored in the storage.
     *
     * @return Maximum amount of energy that can be stored in the storage.
     */
    long getMaxEnergyStored();

    /**
     * Returns if this storage can have energy extracted.
     *
     * @return if this storage can have energy extracted.
     */
    boolean canExtract();

    /**
     * Used to determine if this storage can receive energy.
     *
     * @return if this storage can have energy inserted.
     */
    boolean canReceive();

    void setEnergy(long energyIn);
    
    void addEnergy(long energyIn);

    boolean consumeEnergy(long energyIn);

    void changeReceiveRate(long rate);

    void changeExtractRate(long rate);

    /**
     * Returns the configured maximum power receive
     */
    long getMaxReceive();

    /**
     * Returns the configured maximum power extract
     */
    long getMaxExtract();

    /**
     * Forge Energy compatible extract method.
     *
     * @param maxExtract
     *            Maximum amount of energy to be extracted.
     * @param simulate
     *            If TRUE, the extraction will only be simulated.
     * @return Amount of energy that was (or would have been, if simulated)
     *         extracted from the storage.
     */
    int extractEnergyFE(int maxExtract, boolean simulate);
}
