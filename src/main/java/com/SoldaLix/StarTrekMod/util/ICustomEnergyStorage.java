/*
 * Energy storage contract adding a direct setter and NBT conversion of state.
 */
package com.SoldaLix.StarTrekMod.util;

import net.minecraft.nbt.Tag;
import net.minecraftforge.energy.IEnergyStorage;

public interface ICustomEnergyStorage extends IEnergyStorage 
{
	public void setEnergy(int energy);
	Tag serializeNBT();
    void deserializeNBT(Tag nbt);
}
