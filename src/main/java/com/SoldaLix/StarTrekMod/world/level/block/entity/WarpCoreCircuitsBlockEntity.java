/*
 * Holds plasma energy that enters only from the warp core direction, and pushes it out each tick
 * to neighbouring conduits, valves and downstream circuit blocks. isValidSource decides which
 * vertical sides lead to a core inner end block. getCapability exposes the storage only on those
 * sides, and both send loops skip them. On a tick with stored energy, sendOutPower first totals
 * what neighbours would accept through simulated receives. actuallySendPower then either serves
 * every receiver in full or splits the available energy by demand, and the same tag-loading path
 * handles saved data, update tags and packets.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.capabilities.PlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.world.level.block.CoreInnerEndBlock;
import com.SoldaLix.StarTrekMod.world.level.block.WarpCoreCircuitsBlock;

import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WarpCoreCircuitsBlockEntity extends BlockEntity {
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Capacity, receive and extract rates and precharge are read from Config when the entity is
	 * built; the cast relies on createEnergy returning a PlasmaEnergyStorage.
	 */
	private PlasmaEnergyStorage energyStorage = (PlasmaEnergyStorage) createEnergy();
	/**
	 * A single LazyOptional wraps the storage and is handed out for every valid source side.
	 */
	private LazyOptional<IPlasmaEnergyStorage> energy = LazyOptional.of(() -> energyStorage);
	private static final String TAG_ENERGY = "Energy";
	
	public WarpCoreCircuitsBlockEntity(BlockPos blockpos, BlockState blockstate) {
		super(STMBlockEntities.WARP_CORE_CIRCUITS_BLOCK.get(), blockpos, blockstate);
	}
	
	@Override
	protected void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		// The stored energy is kept under TAG_ENERGY, and the matching read below restores it from
		// that key.
		compound.m_128365_(TAG_ENERGY, energyStorage.serializeNBT());
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));
	}
	
	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
		// Plasma energy is offered only on source sides; every other side gets an empty optional,
		// so neighbours there cannot reach the storage through this capability.
		if (cap == CapabilityPlasmaEnergy.PLASMA_ENERGY) {
			if(isValidSource(side)) {
				return energy.cast();
			}
			else {
				return LazyOptional.empty();
			}
		}
		return super.getCapability(cap, side);
	}

	// A source side is vertical and leads to an inner end block, possibly through up to two other circuit blocks.
	boolean isValidSource(Direction side){
		// A null side is never treated as a source.
		if (side == null) {
			return false;
		}
		BlockState blockState = f_58857_.m_8055_(f_58858_.m_121945_(side));
		// Example: with circuit blocks one and two below and a core inner end three below, DOWN is
		// a source; a third circuit block in between breaks the chain.
		return ((side == Direction.UP || side == Direction.DOWN) &&
		(isCoreInnerEnd(blockState)
		|| (isWarpCoreCircuits(blockState) && isCoreInnerEnd(f_58857_.m_8055_(f_58858_.m_5484_(side, 2))))
		|| (isWarpCoreCircuits(blockState) && (isWarpCoreCircuits(f_58857_.m_8055_(f_58858_.m_5484_(side, 2)))) && (isCoreInnerEnd(f_58857_.m_8055_(f_58858_.m_5484_(side, 3)))))));
	}

	boolean isCoreInnerEnd(BlockState blockState){
		return blockState.m_60734_() instanceof CoreInnerEndBlock;
	}

	boolean isWarpCoreCircuits(BlockState blockState){
		return blockState.m_60734_() instanceof WarpCoreCircuitsBlock;
	}
	
	protected IPlasmaEnergyStorage createEnergy() {
		return new PlasmaEnergyStorage(
				Config.WARP_CORE_CIRCUITS_BLOCK_POWER_CAPACITY.get(),
				Config.WARP_CORE_CIRCUITS_BLOCK_POWER_RECEIVE_RATE.get(),
				Config.WARP_CORE_CIRCUITS_BLOCK_POWER_EXTRACT_RATE.get(),
				Config.WARP_CORE_CIRCUITS_BLOCK_POWER_PRECHARGE.get());
	}

	public void tick() {
	    // Does nothing while f_58857_.f_46443_ is true; all energy movement happens in the other
	    // branch.
	    if (f_58857_.f_46443_) {
			return;	
	    }
	    else {
	    	sendOutPower();
	    }
	}

	protected boolean shouldSendPowerDirection(BlockEntity blockEntity, Direction direction) {
		// Conduits and valves always receive, while a neighbouring circuits block receives only
		// above or below and only when that side is not a source, so power moves away from the
		// core rather than back along the chain.
		if (blockEntity instanceof AbstractPlasmaConduitBlockEntity || blockEntity instanceof AbstractPlasmaConduitValveBlockEntity) {
			return true;
		} 
		else if (blockEntity.m_58900_().m_60713_(STMBlocks.WARP_CORE_CIRCUITS_BLOCK.get()) && (direction == Direction.UP||direction == Direction.DOWN) && !isValidSource(direction)){
			return true;
		}
		return false;
	}

	protected long getExtractRate() {
		return Config.WARP_CORE_CIRCUITS_BLOCK_POWER_EXTRACT_RATE.get();
	}

	protected long getMaxCapacity() {
		return Config.WARP_CORE_CIRCUITS_BLOCK_POWER_CAPACITY.get();
	}

    private long getPowerNeeded() {
        // An AtomicLong acts as a mutable total that the lambda can update, because captured
        // locals must be effectively final.
        AtomicLong totalNeeded = new AtomicLong();
        for (Direction direction : Direction.values()) {
			// Source sides are skipped, so the core-facing neighbour never counts as demand.
			if(!isValidSource(direction)){
				BlockEntity blockEntity = f_58857_.m_7702_(f_58858_.m_121945_(direction));
				if (blockEntity != null && shouldSendPowerDirection(blockEntity, direction)) {
					blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, direction.m_122424_())
							.map(handler -> {
			
								if (handler.canReceive()) {
									// This receive is simulated: each receiver's demand is capped
									// at the configured extract rate, and no energy moves yet.
									long desired = handler.receiveEnergy(getExtractRate(), true);
									totalNeeded.addAndGet(desired);
									return true;
								} else {
									return true;
								}
							}).orElse(true);
				}  
			}
        }
		return totalNeeded.get();
    }

    private void actuallySendPower(long totalNeeded) {
        // capacity counts down the energy left as receivers are served, while available is a
        // simulated extract of up to the full capacity, fixed before the loop.
        AtomicLong capacity = new AtomicLong(energyStorage.getEnergyStored());
		long available = energyStorage.extractEnergy(getMaxCapacity(), true);
        for (Direction direction : Direction.values()) {
			if (!isValidSource(direction)) {
				BlockEntity blockEntity = f_58857_.m_7702_(f_58858_.m_121945_(direction));
				if (blockEntity != null&& shouldSendPowerDirection(blockEntity, direction)) {

					blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, direction.m_122424_())
							.map(handler -> {
								if (handler.canReceive()) {
									long possibleRecieve;
									long amountToSend;
									long received;
									// When total demand fits within what is available, each
									// receiver is offered everything currently extractable and
									// takes what it can.
									if (totalNeeded <= available) {
										received = handler.receiveEnergy(
												energyStorage.extractEnergy(energyStorage.getMaxEnergyStored(), true), false);
												capacity.addAndGet(-received);
												energyStorage.consumeEnergy(received);
										return capacity.get() > 0;
									} else {
										// Not enough for everyone: share the available power by each receiver's demand.
										possibleRecieve = handler.receiveEnergy(
												getExtractRate(), true);
										// Example: with available 100 and totalNeeded 300, a
										// receiver asking for 150 gets ratio 0.5 and an offer of
										// 50, capped at the capacity still left.
										double ratio = (double) possibleRecieve / totalNeeded;
										amountToSend = (long) (ratio * available);
										// Rounding can produce a zero share, so when five or fewer
										// units remain, the whole remainder is offered instead.
										if ((amountToSend == 0) && (capacity.get() <= 5)) {
											amountToSend = capacity.get();
										}
										received = handler.receiveEnergy(Math.min(amountToSend, capacity.get()), false);
										capacity.addAndGet(-received);
										energyStorage.consumeEnergy(received);
										return capacity.get() > 0;
									}
								} else {
									return true;
								}
							}).orElse(true);
				}
			}
        }
    }

    private void sendOutPower() {
        long capacity = energyStorage.getEnergyStored();
        // Ticks that start with no stored energy neither send nor consume anything.
        if (capacity > 0) {
            long totalNeeded = getPowerNeeded();
            if (totalNeeded > 0) {
                actuallySendPower(totalNeeded);
            }
            // Every tick that started with stored energy then passes the full configured capacity
            // to consumeEnergy, whether or not anything was sent.
            energyStorage.consumeEnergy(getMaxCapacity());
        }
    }

	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		CompoundTag nbt = new CompoundTag();
		this.m_183515_(nbt);
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override		
	public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
		CompoundTag tag = pkt.m_131708_();
		// A packet without a tag leaves the entity unchanged; otherwise the tag is loaded through
		// the same path as saved data, and m_7260_ is called with the unchanged state and flag 3.
		if(tag != null) {
			m_142466_(pkt.m_131708_());
			f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
		}
	}

	@Override		
	public CompoundTag m_5995_() {
		// handleUpdateTag loads this tag back through m_142466_.
		return this.m_187482_();
	}

	@Override		
	public void handleUpdateTag(CompoundTag tag) {
		this.m_142466_(tag);
	}

	@Override
	public Packet m_58483_() {
		return getUpdatePacket();
	}	
}
