/*
 * Presents the energy of an item kept inside another stack's tag as a Forge energy storage. The
 * holder stack keeps an "Items" list in its tag. Calls that change energy take entry zero out with
 * extractEnergyItem, act on its ENERGY capability and write it back with insertEnergyItem. Queries
 * only look at that entry through readEnergyItem. Every call works on entry zero alone and returns
 * 0 or false when the list is empty or the item has no energy capability.
 */
package com.SoldaLix.StarTrekMod.util;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.energy.IEnergyStorage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomEnergyStorageItem implements ICustomEnergyStorage, INBTSerializable<Tag> 
{
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Holder stack whose tag owns the "Items" list; every method reads and writes through it, so
	 * it must be non-null before any call.
	 */
	public ItemStack itemStack;
	
	public CustomEnergyStorageItem(ItemStack itemStack)
	{
		this.itemStack = itemStack;
	}
		
	/**
	 * Pushes energy into the stored item and drops the accepted amount; nothing happens on an
	 * empty list, and the item is written back even when it has no capability or refuses energy.
	 */
	public void addEnergy(int energy) 
	{
		Optional<ItemStack> optEnergyItem = extractEnergyItem();
		
		optEnergyItem.ifPresent((ItemStack energyItem) -> 
		{
			energyItem.getCapability(ForgeCapabilities.ENERGY).ifPresent(capability -> 
			{
				var handler = (IEnergyStorage)capability;
				if (handler.canReceive()) 
				{
					handler.receiveEnergy(energy, false);
				}
			});
			
			// Needed because the extracted stack is built from the tag, so the new energy is kept
			// only once it is written back at index 0.
			insertEnergyItem(energyItem);
		});
	}

	/**
	 * Mirror of addEnergy that drains instead; the amount removed is not reported, which
	 * extractEnergy does return.
	 */
	public void consumeEnergy(int energy) 
	{
		Optional<ItemStack> optEnergyItem = extractEnergyItem();
		
		optEnergyItem.ifPresent((ItemStack energyItem) -> 
		{
			energyItem.getCapability(ForgeCapabilities.ENERGY).ifPresent(capability -> 
			{
				var handler = (IEnergyStorage)capability;
				if (handler.canExtract())
				{
					handler.extractEnergy(energy, false);
				}
			});
			
			insertEnergyItem(energyItem);
		});
	}
	
	@Override
	public int getEnergyStored() 
	{
		// Uses the non-removing read so queries never move entries, though the first call on a
		// holder still adds an empty "Items" list to its tag.
		Optional<ItemStack> optEnergyItem = readEnergyItem();
		if (optEnergyItem.isPresent())
		{
			return optEnergyItem.get().getCapability(ForgeCapabilities.ENERGY).map(capability ->
			{
				var handler = (IEnergyStorage)capability;
				return handler.getEnergyStored();
			}).orElse(0);
		}
		return 0;
	}

	@Override
	public int receiveEnergy(int maxReceive, boolean simulate) 
	{
		// The item is taken out and written back even when simulate is true; whether the amount
		// changes is left to the capability's own handling of simulate.
		Optional<ItemStack> optEnergyItem = extractEnergyItem();
		
		if (optEnergyItem.isPresent())
		{
			ItemStack energyItem = optEnergyItem.get();
			int energy = energyItem.getCapability(ForgeCapabilities.ENERGY).map(capability ->
			{
				var handler = (IEnergyStorage)capability;
				return handler.receiveEnergy(maxReceive, simulate);
			}).orElse(0);
			
			insertEnergyItem(energyItem);
			
			return energy;
		}
		
		return 0;
	}

	@Override
	public int extractEnergy(int maxExtract, boolean simulate) 
	{
		Optional<ItemStack> optEnergyItem = extractEnergyItem();
		
		if (optEnergyItem.isPresent()) 
		{
			ItemStack energyItem = optEnergyItem.get();
			int energy = energyItem.getCapability(ForgeCapabilities.ENERGY).map(capability -> 
			{
				var handler = (IEnergyStorage) capability;
				return handler.extractEnergy(maxExtract, simulate);
			}).orElse(0);

			insertEnergyItem(energyItem);

			return energy;
		}
		return 0;
	}

	@Override
	public int getMaxEnergyStored() 
	{
		Optional<ItemStack> optEnergyItem = readEnergyItem();
		if (optEnergyItem.isPresent())
		{
			return optEnergyItem.get().getCapability(ForgeCapabilities.ENERGY).map(capability ->
			{
				var handler = (IEnergyStorage)capability;
				return handler.getMaxEnergyStored();
			}).orElse(0);
		}
		return 0;
	}

	@Override
	public boolean canExtract() 
	{
		Optional<ItemStack> optEnergyItem = readEnergyItem();
		if (optEnergyItem.isPresent())
		{
			return optEnergyItem.get().getCapability(ForgeCapabilities.ENERGY).map(capability ->
			{
				var handler = (IEnergyStorage)capability;
				return handler.canExtract();
			}).orElse(false);
		}
		return false;
	}

	@Override
	public boolean canReceive() 
	{
		Optional<ItemStack> optEnergyItem = readEnergyItem();
		if (optEnergyItem.isPresent())
		{
			return optEnergyItem.get().getCapability(ForgeCapabilities.ENERGY).map(capability ->
			{
				var handler = (IEnergyStorage)capability;
				return handler.canReceive();
			}).orElse(false);
		}
		return false;
	}
	
	@Override
	public void setEnergy(int energy) 
	{
		Optional<ItemStack> optEnergyItem = extractEnergyItem();
		
		optEnergyItem.ifPresent(handler ->
		{
			handler.getCapability(ForgeCapabilities.ENERGY).ifPresent(capability->
			{
				// Requires the item's energy capability to implement ICustomEnergyStorage; any
				// other IEnergyStorage makes this cast throw ClassCastException.
				var instance = (ICustomEnergyStorage)capability;
				instance.setEnergy(energy);
			});
			
			insertEnergyItem(handler);
		});
	}
	
	// Removes the first stored item from the holder's "Items" list and returns it
	private Optional<ItemStack> extractEnergyItem() 
	{
		CompoundTag itemTag = itemStack.m_41784_();
		
		// Creates the list on first use so the read below always finds one.
		if (!itemTag.m_128441_("Items")) 
		{
			itemTag.m_128365_("Items", new ListTag());
		}
		
		ListTag itemsList = itemTag.m_128437_("Items", 10);
		
		if (itemsList.isEmpty()) 
		{ // No items in capability
			return Optional.empty();
		}
		
		CompoundTag firstItemTag = itemsList.m_128728_(0);
		
		ItemStack itemFromTags = ItemStack.m_41712_(firstItemTag);
		// Re-adding at index 0 in insertEnergyItem returns the item to this same slot; a caller
		// that extracts without inserting drops it from the holder.
		itemsList.remove(0);	
		return Optional.of(itemFromTags);
	}
	
	// Stores a single copy of the item at the front of the holder's "Items" list
	private void insertEnergyItem(ItemStack energyItem) 
	{
		CompoundTag itemTag = itemStack.m_41784_();
		
		if (!itemTag.m_128441_("Items")) 
		{
			itemTag.m_128365_("Items", new ListTag());
		}
		
		ListTag itemsList = itemTag.m_128437_("Items", 10);
		
		ItemStack copy = energyItem.m_41777_();
		copy.m_41764_(1);
		CompoundTag newItemTag = new CompoundTag();
		copy.m_41739_(newItemTag);
		// Inserting at the front rather than appending is what restores an extracted item to the
		// slot it came from; later entries shift up by one.
		itemsList.add(0, newItemTag);
	}
	
	// Reads the first stored item without removing it
	private Optional<ItemStack> readEnergyItem() 
	{
		CompoundTag itemTag = itemStack.m_41784_();
		
		if (!itemTag.m_128441_("Items")) 
		{
			itemTag.m_128365_("Items", new ListTag());
		}
		
		ListTag itemsList = itemTag.m_128437_("Items", 10);
		
		if (itemsList.isEmpty()) 
		{ // No items in capability
			return Optional.empty();
		}
		
		CompoundTag firstItemTag = itemsList.m_128728_(0);	
		// The entry stays in the list, so changes made to this returned stack are never saved.
		ItemStack itemFromTags = ItemStack.m_41712_(firstItemTag);;
		return Optional.of(itemFromTags);
	}
	
	@Override
	public Tag serializeNBT() 
	{
		// Only the amount is written, not the stored item or its capacity.
		Tag tagToReturn = IntTag.m_128679_(this.getEnergyStored());
		
		return tagToReturn;
	}

	@Override
	public void deserializeNBT(Tag nbt) 
	{
		// Restores through setEnergy, so the value applies only when an item is stored; any tag
		// other than IntTag is rejected with IllegalArgumentException.
		if(nbt instanceof IntTag intNbt)
		{
			this.setEnergy(intNbt.m_7047_());
		}
		else
		{
			throw new IllegalArgumentException("Can not deserialize to an instance that isn't the default implementation");
		}
	}
}
