package com.SoldaLix.StarTrekMod.util;

import net.minecraft.nbt.Tag;
import net.minecraftforge.energy.EnergyStorage;

public class CustomEnergyStorage extends EnergyStorage implements ICustomEnergyStorage 
{
	public CustomEnergyStorage(int capacity, int maxReceive, int maxExtract, int energy)
	{
		super(capacity, maxReceive, maxExtract, energy);
	}
	
	@Override
	public void setEnergy(int energy) 
	{
		this.energy = energy;
	}
	
	// Takes the amount out without a rate limit; true if there was enough to cover it
	public boolean consumeEnergy(int energy) 
	{
		boolean enough = this.energy >= energy;
		this.energy = Math.max(0, this.energy - energy);
		return enough;
	}
	
	public int getMaxExtract()
	{
		return this.maxExtract;
	}
	
	@Override
	public void deserializeNBT(Tag nbt) 
	{
		// A block entity saved without energy hands in null: keep the precharge
		if(nbt != null)
		{
			super.deserializeNBT(nbt);
		}
	}
}
