/*
 * Holds plasma energy in a PlasmaEnergyStorage sized from Config. On each tick where f_46443_ is
 * false, it pushes that energy to block entities found in the six directions that do not count as
 * sources. isValidSource decides both which sides expose the storage through the plasma capability
 * and which sides are skipped when sending. Sending uses two passes, a demand sum followed by a
 * full or proportional delivery, and then consumeEnergy is called with the configured capacity.
 * The storage persists under the Energy key.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.capabilities.PlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.world.level.block.CoreMiniBlock;
import com.SoldaLix.StarTrekMod.world.level.block.WarpCoreDownBlock;
import com.SoldaLix.StarTrekMod.world.level.block.WarpCoreUpBlock;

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

public class CoreInnerEndBlockEntity extends BlockEntity {
	private final static Logger LOGGER = LogManager.getLogger();
	private PlasmaEnergyStorage energyStorage = (PlasmaEnergyStorage) createEnergy();
	private LazyOptional<IPlasmaEnergyStorage> energy = LazyOptional.of(() -> this.energyStorage);
	private final static String TAG_ENERGY = "Energy";

	public CoreInnerEndBlockEntity(BlockPos pos, BlockState state) {
		super(STMBlockEntities.CORE_INNER_END_BLOCK.get(), pos, state);
	}

	@Override
	protected void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		compound.m_128365_(TAG_ENERGY, energyStorage.serializeNBT());
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// Loads into the existing storage object, so the energy optional handed out earlier still
		// refers to it.
		energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));
	}

	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
		// Only sides that isValidSource accepts see the plasma storage. Other sides get an empty
		// optional, and non-plasma capabilities go to the superclass.
		if (cap == CapabilityPlasmaEnergy.PLASMA_ENERGY) {
			if (isValidSource(side)) {
				return energy.cast();
			} else {
				return LazyOptional.empty();
			}
		}
		return super.getCapability(cap, side);
	}

	boolean isValidSource(Direction side) {
		// A null side never qualifies, so a request without a side cannot reach the plasma
		// storage.
		if (side == null) return false;
		BlockState blockState = f_58857_.m_8055_(m_58899_().m_121945_(side));
		// UP qualifies when the state found through m_121945_ is a CoreMiniBlock or
		// WarpCoreDownBlock, and DOWN when it is a CoreMiniBlock or WarpCoreUpBlock. The four
		// horizontal directions never qualify.
		return (side == Direction.UP && (isMiniCore(blockState) || isWarpCoreDownBlock(blockState)))
				|| (side == Direction.DOWN && (isMiniCore(blockState) || isWarpCoreUpBlock(blockState)));

	}

	boolean isMiniCore(BlockState blockState) {
		return blockState.m_60734_() instanceof CoreMiniBlock;
	}

	boolean isWarpCoreUpBlock(BlockState blockState) {
		return blockState.m_60734_() instanceof WarpCoreUpBlock;
	}

	boolean isWarpCoreDownBlock(BlockState blockState) {
		return blockState.m_60734_() instanceof WarpCoreDownBlock;
	}

	protected IPlasmaEnergyStorage createEnergy() {
		return new PlasmaEnergyStorage(Config.CORE_INNER_END_BLOCK_POWER_CAPACITY.get(),
				Config.CORE_INNER_END_BLOCK_POWER_RECEIVE_RATE.get(),
				Config.CORE_INNER_END_BLOCK_POWER_EXTRACT_RATE.get(),
				Config.CORE_INNER_END_BLOCK_POWER_PRECHARGE.get());
	}

	public void tick() {
		if (!this.f_58857_.f_46443_) {
			sendOutPower();
		}
	}

	protected boolean shouldSendPowerDirection(BlockEntity blockEntity, Direction direction) {
		// Conduits and conduit valves qualify in every direction. A block entity whose state
		// m_60713_ WARP_CORE_CIRCUITS_BLOCK qualifies only for UP or DOWN.
		if (blockEntity instanceof AbstractPlasmaConduitBlockEntity
				|| blockEntity instanceof AbstractPlasmaConduitValveBlockEntity) {
			return true;
		} else if ((blockEntity.m_58900_().m_60713_(STMBlocks.WARP_CORE_CIRCUITS_BLOCK.get())
				&& (direction == Direction.UP || direction == Direction.DOWN))) {
			return true;
		} else {
			return false;
		}
	}

	protected long getExtractRate() {
		return Config.CORE_INNER_END_BLOCK_POWER_EXTRACT_RATE.get();
	}

	protected long getMaxCapacity() {
		return Config.CORE_INNER_END_BLOCK_POWER_CAPACITY.get();
	}

	private long getPowerNeeded() {
		AtomicLong totalNeeded = new AtomicLong();
		for (Direction direction : Direction.values()) {

			// Source sides are skipped, so the core pieces that feed this block are never offered
			// plasma back.
			if (!isValidSource(direction)) {
				BlockEntity blockEntity = f_58857_.m_7702_(this.f_58858_.m_121945_(direction));
				if (blockEntity != null && shouldSendPowerDirection(blockEntity, direction)) {

					// The receiver is queried on the side m_122424_ gives for the direction. Its
					// receiveEnergy result for one extract-rate batch, with the flag true, is
					// added to the demand.
					blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, direction.m_122424_()).map(handler -> {
						if (handler.canReceive()) {
							long desired = handler.receiveEnergy(getExtractRate(), true);
							totalNeeded.addAndGet(desired);
							return true;
						}
						return true;
					}).orElse(true);
				}
			}
		}
		return totalNeeded.get();
	}

	private void actuallySendPower(long totalNeeded) {
		AtomicLong capacity = new AtomicLong(this.energyStorage.getEnergyStored());
		// capacity counts down per delivery within this pass. available stays at what
		// extractEnergy returned for the full configured capacity with the flag true.
		long available = this.energyStorage.extractEnergy(getMaxCapacity(), true);

		for (Direction direction : Direction.values()) {

			if (!isValidSource(direction)) {
				BlockEntity blockEntity = f_58857_.m_7702_(this.f_58858_.m_121945_(direction));
				if (blockEntity != null && shouldSendPowerDirection(blockEntity, direction)) {

					blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, direction.m_122424_()).map(handler -> {
						if (handler.canReceive()) {
							// When demand fits, each receiver is offered the full amount a
							// simulated extraction allows, and consumeEnergy removes what it
							// accepted.
							if (totalNeeded <= available) {
								long received = handler.receiveEnergy(this.energyStorage
										.extractEnergy(this.energyStorage.getMaxEnergyStored(), true), false);
								capacity.addAndGet(-received);
								energyStorage.consumeEnergy(received);
								return capacity.get() > 0;
							} else {
								// share what is available in proportion to this receiver's demand
								long possibleRecieve = handler.receiveEnergy(getExtractRate(), true);
								// Example: totalNeeded 1000, available 3 and a receiver that could
								// take 100 give a ratio of 0.1 and a share of 0.3, which truncates
								// to 0.
								double ratio = (double) possibleRecieve / totalNeeded;
								long amountToSend = (long) (ratio * available);

								// A zero share is replaced by the remaining capacity only when 5
								// or less is left, so with more left this receiver gets nothing
								// this tick. In the example above, 3 left means 3 is offered.
								if (amountToSend == 0 && capacity.get() <= 5) {
									amountToSend = capacity.get();
								}

								long received = handler.receiveEnergy(Math.min(amountToSend, capacity.get()), false);
								capacity.addAndGet(-received);
								energyStorage.consumeEnergy(received);
								return capacity.get() > 0;
							}
						}
						return true;
					}).orElse(true);
				}
			}
		}
	}

	private void sendOutPower() {
		long capacity = this.energyStorage.getEnergyStored();
		if (capacity > 0) {
			long totalNeeded = getPowerNeeded();
			if (totalNeeded > 0) {
				actuallySendPower(totalNeeded);
			}
			// Runs whenever the storage held energy at the start, whether or not anything was
			// delivered, and passes the configured capacity rather than the amount left.
			this.energyStorage.consumeEnergy(getMaxCapacity());
		}
	}

	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		CompoundTag nbt = new CompoundTag();
		this.m_183515_(nbt); // save your data into the tag
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket packet) {
		CompoundTag tag = packet.m_131708_(); // this is what you wrote in getUpdateTag
		// A packet without a tag is ignored. A tag is loaded like saved data, and m_7260_ is then
		// called with flag 3.
		if (tag != null) {
			this.m_142466_(packet.m_131708_()); // load your data from the tag above
			// refresh block
			this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
		}
	}

	@Override
	public CompoundTag m_5995_() {
		return m_187482_();
	}

	public void handleUpdateTag(CompoundTag tag) {
		this.m_142466_(tag); // load your data from the tag
	}

	@Override
	public Packet m_58483_() {
		return this.getUpdatePacket();
	}

}
