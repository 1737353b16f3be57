/*
 * Runs a block that takes plasma energy in from the side behind it and, on each tick, shares that
 * energy out to warp field coils within a box around itself. The constructor and the field
 * initializers set up a config-sized store, which is saved and loaded through the tag methods and
 * exposed as a capability on one side only. tick updates the lit state and then calls
 * sendOutPower. sendOutPower makes two passes over the same box: getPowerNeeded totals what the
 * receivers would take, and actuallySendPower then uses that total to choose between filling each
 * receiver or sharing out proportionally.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.capabilities.PlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPlasmaConduitBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PlasmaInjectorBlock;

import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PlasmaInjectorBlockEntity extends BlockEntity
{
	protected static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Built during construction through createEnergy and cast, so an override of createEnergy must
	 * return a PlasmaEnergyStorage or construction fails with a ClassCastException.
	 */
	protected PlasmaEnergyStorage energyStorage = (PlasmaEnergyStorage) createEnergy();
	/**
	 * The supplier reads energyStorage each time the capability is resolved, so it always hands
	 * out this block's current store.
	 */
	protected LazyOptional<IPlasmaEnergyStorage> energy = LazyOptional.of(() -> energyStorage);
	protected static final String TAG_ENERGY = "Energy";

	public PlasmaInjectorBlockEntity(BlockPos blockpos, BlockState blockstate)
	{
		super(STMBlockEntities.PLASMA_INJECTOR_BLOCK.get(), blockpos, blockstate);
	}

	@Override
	protected void m_183515_(CompoundTag compound)
	{
		super.m_183515_(compound);
		// Stored under TAG_ENERGY so that the load method reads it back from the same key.
		compound.m_128365_(TAG_ENERGY, energyStorage.serializeNBT());
	}

	@Override
	public void m_142466_(CompoundTag compound)
	{
		super.m_142466_(compound);
		energyStorage.deserializeNBT(compound.m_128423_( TAG_ENERGY));
	}

	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side)
	{
		// On any other side, and on a null side, the plasma capability is empty, because the
		// opposite of the facing direction is never null.
		if (cap == CapabilityPlasmaEnergy.PLASMA_ENERGY)
		{
			// plasma is only accepted from the side opposite the facing direction
			if((side == this.m_58900_().m_61143_(PlasmaInjectorBlock.f_52588_).m_122424_()))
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

	protected IPlasmaEnergyStorage createEnergy()
	{
		return new PlasmaEnergyStorage((Long) Config.PLASMA_INJECTOR_BLOCK_POWER_CAPACITY.get(), (Long) Config.PLASMA_INJECTOR_BLOCK_POWER_RECEIVE_RATE.get(), (Long) Config.PLASMA_INJECTOR_BLOCK_POWER_EXTRACT_RATE.get(), (Long) Config.PLASMA_INJECTOR_BLOCK_POWER_PRECHARGE.get());
	}

	public void tick()
	{
		// Nothing is done while the level's f_46443_ flag is set. The lit state is refreshed
		// before any transfer, so it reflects the energy held at the start of the tick.
		if (!f_58857_.f_46443_)
		{
			updateLit();
			// A waterlogged injector keeps its energy but sends none.
			if (!((Boolean) m_58900_().m_61143_(PlasmaInjectorBlock.WATERLOGGED)))
			{
				sendOutPower();
			}
		}
	}

	protected long getExtractRate()
	{
		// Reads the config on each call, so a changed value applies on the next tick.
		return (Long) Config.PLASMA_INJECTOR_BLOCK_POWER_EXTRACT_RATE.get();
	}

	protected long getMaxCapacity()
	{
		return (Long) Config.PLASMA_INJECTOR_BLOCK_POWER_CAPACITY.get();
	}
	
	/**
	 * Only warp field coils receive power; subclasses can override this to accept more targets.
	 */
	protected boolean shouldSendPower(BlockEntity blockEntity)
	{
		if (isWarpFieldCoil(blockEntity))
			return true;
		return false;
	}
	
	protected boolean isWarpFieldCoil(BlockEntity blockEntity)
	{
		return blockEntity instanceof WarpFieldCoilBlockEntity;
	}

	private BoundingBox getBoundingBox()
	{
		// The source side is the side behind the facing direction, which is where plasma enters.
		var thisSourceDirection = this.m_58900_().m_61143_(PlasmaInjectorBlock.f_52588_).m_122424_();
		var sourceBlockState = this.f_58857_.m_8055_(this.f_58858_.m_121945_(thisSourceDirection));
		
		int xOffSet = (Integer) Config.PLASMA_INJECTOR_TRANSMIT_RANGE_HORIZ_OFF_AXIS.get();
		int yOffSet = (Integer) Config.PLASMA_INJECTOR_TRANSMIT_RANGE_VERT.get();
		int zOffSet = (Integer) Config.PLASMA_INJECTOR_TRANSMIT_RANGE_HORIZ_OFF_AXIS.get();
		
		// the range along the feeding conduit's axis uses the on-axis setting
		if(sourceBlockState.m_60734_() instanceof AbstractPlasmaConduitBlock)
		{
			Axis axis = sourceBlockState.m_61143_(AbstractPlasmaConduitBlock.f_52588_).m_122434_();
			
			if (axis == Axis.X)
			{
				xOffSet = (Integer) Config.PLASMA_INJECTOR_TRANSMIT_RANGE_HORIZ_AXIS.get();
			}
			else if (axis == Axis.Z)
			{
				zOffSet = (Integer) Config.PLASMA_INJECTOR_TRANSMIT_RANGE_HORIZ_AXIS.get();
			}
		}
		

		BlockPos blockPos1 = new BlockPos(this.f_58858_.m_123341_() - xOffSet, this.f_58858_.m_123342_() - yOffSet, this.f_58858_.m_123343_() - zOffSet);
		BlockPos blockPos2 = new BlockPos(this.f_58858_.m_123341_() + xOffSet, this.f_58858_.m_123342_() + yOffSet, this.f_58858_.m_123343_() + zOffSet);
		// The box is built from two opposite corners, each offset symmetrically from this block's
		// position.
		BoundingBox boundingBox = BoundingBox.m_162375_(blockPos1, blockPos2);
		return boundingBox;
	}

	private long getPowerNeeded()
	{
		// An AtomicLong is used so that the lambda below can add to a total, since captured locals
		// must be effectively final.
		AtomicLong totalNeeded = new AtomicLong();
		var boundingBox = getBoundingBox();
		var sourceDirection = this.m_58900_().m_61143_(PlasmaInjectorBlock.f_52588_).m_122424_();
		var tempBlockPos = new BlockPos.MutableBlockPos(this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_());

		for (int z = boundingBox.m_162398_(); z <= boundingBox.m_162401_(); z++)
		{
			for (int y = boundingBox.m_162396_(); y <= boundingBox.m_162400_(); y++)
			{
				for (int x = boundingBox.m_162395_(); x <= boundingBox.m_162399_(); x++)
				{
					// One mutable position is reused for every cell, so no new BlockPos is
					// allocated per iteration.
					tempBlockPos.m_122178_(x, y, z);

					if ((tempBlockPos != this.m_58899_()) && (tempBlockPos != this.m_58899_().m_121945_(sourceDirection)))
					{
						BlockEntity blockEntity = this.f_58857_.m_7702_(tempBlockPos);
						if (blockEntity != null)
						{
							if (shouldSendPower(blockEntity))
							{
								// The capability is requested with a null side. Each receiver's
								// simulated receive is capped at this block's extract rate, and a
								// receiver that cannot receive adds 0.
								blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, null).map(storage ->
								{
									IPlasmaEnergyStorage handler = (IPlasmaEnergyStorage) storage;
									if (handler.canReceive())
									{
										var desired = handler.receiveEnergy(getExtractRate(), true);
										totalNeeded.addAndGet(desired);
										return true;
									}
									return true;
								}).orElse(true);
							}

						}
					}
				}
			}
		}
		return totalNeeded.get();
	}

	private void actuallySendPower(long totalNeeded)
	{
		// capacity counts down the energy still on hand as the receivers are served during this
		// pass.
		AtomicLong capacity = new AtomicLong(this.energyStorage.getEnergyStored());
		long available = this.energyStorage.extractEnergy(getMaxCapacity(), true);

		var boundingBox = getBoundingBox();
		var sourceDirection = this.m_58900_().m_61143_(PlasmaInjectorBlock.f_52588_).m_122424_();
		var tempBlockPos = new BlockPos.MutableBlockPos(this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_());

		for (int z = boundingBox.m_162398_(); z <= boundingBox.m_162401_(); z++)
		{
			for (int y = boundingBox.m_162396_(); y <= boundingBox.m_162400_(); y++)
			{
				for (int x = boundingBox.m_162395_(); x <= boundingBox.m_162399_(); x++)
				{
					tempBlockPos.m_122178_(x, y, z);

					if ((tempBlockPos != this.m_58899_()) && (tempBlockPos != this.m_58899_().m_121945_(sourceDirection)))
					{
						BlockEntity blockEntity = this.f_58857_.m_7702_(tempBlockPos);
						if (blockEntity != null)
						{
							if ((shouldSendPower(blockEntity)))
							{
								blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, null).map(storage ->
								{
									IPlasmaEnergyStorage handler = (IPlasmaEnergyStorage) storage;
									if (handler.canReceive())
									{
										// If the total demand fits within the available energy,
										// each receiver is offered everything that could be
										// extracted and keeps only what its own limits allow.
										if (totalNeeded <= available)
										{
											long received = handler.receiveEnergy(this.energyStorage.extractEnergy(this.energyStorage.getMaxEnergyStored(), true), false);
											capacity.addAndGet(-received);
											this.energyStorage.consumeEnergy(received);
											return (capacity.get() > 0);

										}
										else
										{
											// not enough for everyone: share out in proportion to each receiver's demand
											long possibleRecieve = handler.receiveEnergy(getExtractRate(), true);
											// For example, with a demand of 300, 200 available and
											// this receiver wanting 100, the ratio is 1/3 and it
											// is sent (long) 66.67 = 66.
											double ratio = (double) possibleRecieve / (double) totalNeeded;
											long amountToSend = (long) ((double) ratio * available);
											if ((amountToSend == 0L && possibleRecieve != 0L))
											{
												// When truncation rounds a nonzero share down to 0,
												// the receiver is offered everything left instead,
												// so small receivers still get something.
												amountToSend = capacity.get();
											}
											// The amount is capped by the energy remaining, so
											// later receivers can only take what earlier ones
											// left.
											long received = handler.receiveEnergy(Math.min(amountToSend, capacity.get()), false);
											capacity.addAndGet(-received);
											this.energyStorage.consumeEnergy(received);
											return (capacity.get() > 0);
										}
									}
									return true;
								}).orElse(true);
							}
						}
					}
				}
			}
		}
	}

	private void sendOutPower()
	{
		// Both passes are skipped when the store is empty or when no receiver in range wants any
		// energy.
		long capacity = this.energyStorage.getEnergyStored();
		if (capacity > 0)
		{
			long totalNeeded = getPowerNeeded();
			if (totalNeeded > 0)
			{
				actuallySendPower(totalNeeded);
			}
		}
	}

	public net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket getUpdatePacket()
	{
		CompoundTag nbt = new CompoundTag();
		m_183515_(nbt);
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt)
	{
		CompoundTag tag = pkt.m_131708_();
		if (tag != null)
		{
			m_142466_(pkt.m_131708_());
			// The block state is passed as both the old and the new state, which signals a block
			// update after the loaded data.
			this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), m_58900_(), 3);
		}
	}

	public net.minecraft.nbt.CompoundTag m_5995_()
	{
		return this.m_187482_();
	}

	public void handleUpdateTag(net.minecraft.nbt.CompoundTag tag)
	{
		// Applies the received tag through the same load path used for saved data.
		this.m_142466_(tag);
	}

	private void updateLit()
	{
		boolean lit = this.m_58900_().m_61143_(PlasmaInjectorBlock.HAS_POWER);
		// HAS_POWER is true only while energy is stored and the block is not waterlogged.
		if (this.energyStorage.getEnergyStored() > 0 && !((Boolean) m_58900_().m_61143_( PlasmaInjectorBlock.WATERLOGGED)))
		{
			// The block state is only written when the flag actually changes, which avoids a block
			// update on every tick.
			if (!lit)
			{
				m_6596_();
				f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_( PlasmaInjectorBlock.HAS_POWER, true), 18);
			}
		}
		else if (lit)
		{
			m_6596_();
			f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_( PlasmaInjectorBlock.HAS_POWER, false), 18);
		}

	}

	@Override
	public Packet m_58483_()
	{
		return getUpdatePacket();
	}
}
