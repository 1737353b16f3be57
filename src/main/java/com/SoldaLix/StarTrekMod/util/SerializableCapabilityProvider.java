/*
 * Wraps one capability instance so it can be attached to an object and saved with it.
 * getCapability hands out a single shared LazyOptional when the requested capability matches and
 * the side fits, and both NBT methods pass straight through to the instance.
 */
package com.SoldaLix.StarTrekMod.util;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.Tag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

// Provides one capability instance (on the given side, or on every side if it is null) and saves/loads it through the instance
public class SerializableCapabilityProvider<T> implements ICapabilitySerializable<Tag>
{
	private final Capability<T> capability;
	@Nullable
	private final Direction direction;
	private final T instance;
	private final LazyOptional<T> lazyOptional;
	
	public SerializableCapabilityProvider(Capability<T> capability, @Nullable Direction direction, T instance)
	{
		this.capability = capability;
		this.direction = direction;
		this.instance = instance;
		// Built once, so every caller receives the same optional wrapping the same instance.
		this.lazyOptional = LazyOptional.of(() -> this.instance);
	}
	
	@Nonnull
	@Override
	public <C> LazyOptional<C> getCapability(@Nonnull Capability<C> cap, @Nullable Direction side)
	{
		// A null direction matches every side and a null side matches any direction; with
		// direction NORTH, a query for EAST gets empty while a query for NORTH or null gets the
		// instance.
		if(cap == this.capability && (this.direction == null || side == null || side == this.direction))
		{
			return this.lazyOptional.cast();
		}
		return LazyOptional.empty();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Tag serializeNBT()
	{
		// The instance must implement INBTSerializable<Tag>; otherwise this cast, and the one in
		// deserializeNBT, throws ClassCastException at save or load time.
		return ((INBTSerializable<Tag>) this.instance).serializeNBT();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void deserializeNBT(Tag nbt)
	{
		((INBTSerializable<Tag>) this.instance).deserializeNBT(nbt);
	}
}
