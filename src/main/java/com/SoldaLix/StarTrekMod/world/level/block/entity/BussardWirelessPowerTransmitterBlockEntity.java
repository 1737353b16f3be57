/*
 * Stores Forge energy in a CustomEnergyStorage sized from Config and, on each tick where f_46443_
 * is false, pushes it to NacelleBussardBlockEntity receivers inside a configured box around
 * f_58858_. tick first syncs the HAS_POWER block property with the stored amount. Then, unless the
 * block is waterlogged, it runs two scans of the same box: getPowerNeeded sums what the receivers
 * would accept, and actuallySendPower delivers either everything they asked for or a proportional
 * share. The storage is saved and loaded under the Energy key, and that load path also handles
 * update packets and tags. Energy is exposed on a single side only.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;
import com.SoldaLix.StarTrekMod.world.level.block.BussardWirelessPowerTransmitterBlock;

import java.util.concurrent.atomic.AtomicInteger;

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
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BussardWirelessPowerTransmitterBlockEntity extends BlockEntity {
	protected final static Logger LOGGER = LogManager.getLogger();
	/**
	 * Built from the config values read when the block entity is constructed, while getExtractRate
	 * and getMaxCapacity read Config again on every call.
	 */
	protected CustomEnergyStorage energyStorage = (CustomEnergyStorage) createEnergy();
	/**
	 * Capability wrapper around energyStorage that getCapability hands out on the exposed side.
	 */
	protected LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> this.energyStorage);
	protected final static String TAG_ENERGY = "Energy";

	public BussardWirelessPowerTransmitterBlockEntity(BlockPos pos, BlockState state) {
		super(STMBlockEntities.BUSSARD_WIRELESS_POWER_TRANSMITTER.get(), pos, state);
	}

	@Override
	protected void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		// Stored under TAG_ENERGY so the load method below reads back the same key.
		compound.m_128365_(TAG_ENERGY, energyStorage.serializeNBT());
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// Loads into the existing storage object rather than replacing it, so the energy optional
		// handed out earlier still refers to the live data.
		energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));
	}

	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
		if (cap == ForgeCapabilities.ENERGY) {
			// Energy is offered only for the one side computed from the state's f_52588_ value
			// through m_122424_. Energy requests on any other side get an empty optional, and
			// non-energy capabilities go to the superclass.
			if (side == this.m_58900_().m_61143_(BussardWirelessPowerTransmitterBlock.f_52588_).m_122424_()) {
				return energy.cast();
			} else {
				return LazyOptional.empty();
			}
		}
		return super.getCapability(cap, side);
	}

	protected IEnergyStorage createEnergy() {
		return new CustomEnergyStorage(Config.BUSSARD_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY.get(),
				Config.BUSSARD_WIRELESS_POWER_TRANSMITTER_POWER_RECEIVE_RATE.get(),
				Config.BUSSARD_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE.get(),
				Config.BUSSARD_WIRELESS_POWER_TRANSMITTER_POWER_PRECHARGE.get());
	}

	public void tick() {
		// All transfer and block-state changes are skipped when f_46443_ is set on f_58857_.
		if (!this.f_58857_.f_46443_) {
			updateLit();
			// A waterlogged transmitter keeps its charge but sends nothing, and updateLit also
			// marks it unpowered.
			if (!this.m_58900_().m_61143_(BussardWirelessPowerTransmitterBlock.WATERLOGGED)) {
				sendOutPower();
			}
		}
	}

	protected int getExtractRate() {
		return Config.BUSSARD_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE.get();
	}

	protected int getMaxCapacity() {
		return Config.BUSSARD_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY.get();
	}

	/**
	 * Only NacelleBussardBlockEntity instances qualify, through isBussardBlock. Other block
	 * entities in range are ignored even if they accept Forge energy.
	 */
	protected boolean shouldSendPower(BlockEntity blockEntity) {
		if (isBussardBlock(blockEntity)) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean isBussardBlock(BlockEntity blockEntity) {
		if (blockEntity instanceof NacelleBussardBlockEntity) {
			return true;
		}
		return false;
	}

	private BoundingBox getBoundingBox() {
		// The horizontal range is used for both x and z. For example, horizontal 8 and vertical 4
		// give corners offset by (-8,-4,-8) and (+8,+4,+8) from f_58858_.
		int xOffSet = Config.BUSSARD_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE_HORIZ.get();
		int yOffSet = Config.BUSSARD_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE_VERT.get();
		int zOffSet = Config.BUSSARD_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE_HORIZ.get();

		BlockPos blockPos1 = new BlockPos(f_58858_.m_123341_() - xOffSet, f_58858_.m_123342_() - yOffSet,
				f_58858_.m_123343_() - zOffSet);
		BlockPos blockPos2 = new BlockPos(f_58858_.m_123341_() + xOffSet, f_58858_.m_123342_() + yOffSet,
				f_58858_.m_123343_() + zOffSet);
		BoundingBox boundingBox = BoundingBox.m_162375_(blockPos1, blockPos2);

		return boundingBox;
	}

	private int getPowerNeeded() {
		// AtomicInteger lets the capability lambda add to a running total, since a lambda cannot
		// reassign a local int.
		AtomicInteger totalNeeded = new AtomicInteger();
		BoundingBox boundingBox = getBoundingBox();

		BlockPos.MutableBlockPos tempBlockPos = new BlockPos.MutableBlockPos(f_58858_.m_123341_(), f_58858_.m_123342_(),
				f_58858_.m_123343_());
		for (int z = boundingBox.m_162398_(); z <= boundingBox.m_162401_(); z++) {
			for (int y = boundingBox.m_162396_(); y <= boundingBox.m_162400_(); y++) {
				for (int x = boundingBox.m_162395_(); x <= boundingBox.m_162399_(); x++) {

					tempBlockPos.m_122178_(x, y, z);
					if (tempBlockPos != this.m_58899_()) {

						BlockEntity blockEntity = f_58857_.m_7702_(tempBlockPos);
						if (blockEntity != null && shouldSendPower(blockEntity)) {

							// The capability is requested with a null side, and receivers without
							// the capability add nothing.
							blockEntity.getCapability(ForgeCapabilities.ENERGY, null).map(handler -> {
								if (handler.canReceive()) {
									// A simulated receive (flag true) measures how much of one
									// extract-rate batch this receiver would take without moving
									// any energy.
									int desired = handler.receiveEnergy(getExtractRate(), true);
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
		return totalNeeded.get();
	}

	private void actuallySendPower(int totalNeeded) {
		// capacity counts down by each delivery during this pass. available is fixed at what a
		// simulated extraction of the whole configured capacity yielded at the start.
		AtomicInteger capacity = new AtomicInteger(this.energyStorage.getEnergyStored());
		int available = this.energyStorage.extractEnergy(getMaxCapacity(), true);

		BoundingBox boundingBox = getBoundingBox();

		BlockPos.MutableBlockPos tempBlockPos = new BlockPos.MutableBlockPos(f_58858_.m_123341_(), f_58858_.m_123342_(),
				f_58858_.m_123343_());
		for (int z = boundingBox.m_162398_(); z <= boundingBox.m_162401_(); z++) {
			for (int y = boundingBox.m_162396_(); y <= boundingBox.m_162400_(); y++) {
				for (int x = boundingBox.m_162395_(); x <= boundingBox.m_162399_(); x++) {

					tempBlockPos.m_122178_(x, y, z);
					if (tempBlockPos != this.m_58899_()) {

						BlockEntity blockEntity = f_58857_.m_7702_(tempBlockPos);
						if (blockEntity != null && shouldSendPower(blockEntity)) {

							blockEntity.getCapability(ForgeCapabilities.ENERGY, null).map(handler -> {
								if (handler.canReceive()) {
									// When combined demand fits in available energy, each receiver
									// is offered whatever a simulated extraction of the full
									// storage allows, and consumeEnergy removes exactly the amount
									// it accepted.
									if (totalNeeded <= available) {
										int received = handler.receiveEnergy(this.energyStorage
												.extractEnergy(this.energyStorage.getMaxEnergyStored(), true), false);
										capacity.addAndGet(-received);
										energyStorage.consumeEnergy(received);
										return capacity.get() > 0;
									} else {
										// share what is available in proportion to this receiver's demand
										int possibleRecieve = handler.receiveEnergy(getExtractRate(), true);
										// Worked share: totalNeeded 300, available 100 and a
										// receiver able to take 150 give a ratio of 0.5, so 50 is
										// sent, capped below by the energy still in capacity.
										double ratio = (double) possibleRecieve / totalNeeded;
										int amountToSend = (int) (ratio * available);

										// When truncation makes the share 0 for a receiver that
										// wants something, the whole remaining capacity is offered
										// instead, and the receiver's own limit decides the
										// amount. For example, totalNeeded 1000, available 3 and a
										// want of 100 give 0.3, which truncates to 0.
										if (amountToSend == 0 && possibleRecieve != 0) {
											amountToSend = capacity.get();
										}

										int received = handler.receiveEnergy(Math.min(amountToSend, capacity.get()), false);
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
		}
	}

	private void sendOutPower() {
		int capacity = this.energyStorage.getEnergyStored();
		// An empty storage skips both scans, and zero demand skips the delivery scan.
		if (capacity > 0) {
			int totalNeeded = getPowerNeeded();

			if (totalNeeded > 0) {
				actuallySendPower(totalNeeded);
			}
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
		// A packet without a tag changes nothing. Otherwise the tag goes through the normal load
		// method, and m_7260_ is called with the unchanged state and flag 3.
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

	private void updateLit() {
		// HAS_POWER is written only when it disagrees with the wanted value (energy above zero and
		// not waterlogged), so ticks with no change leave the block state alone.
		boolean lit = this.m_58900_().m_61143_(BussardWirelessPowerTransmitterBlock.HAS_POWER);
		if (this.energyStorage.getEnergyStored() > 0
				&& !this.m_58900_().m_61143_(BussardWirelessPowerTransmitterBlock.WATERLOGGED)) {
			if (!lit) {
				this.m_6596_();

				this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_()
						.m_61124_(BussardWirelessPowerTransmitterBlock.HAS_POWER, true), 0b0000000000010010);
			}
		} else {
			if (lit) {

				this.m_6596_();

				this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_()
						.m_61124_(BussardWirelessPowerTransmitterBlock.HAS_POWER, false), 0b0000000000010010);
			}
		}
	}

	@Override
	public Packet m_58483_() {
		return this.getUpdatePacket();
	}

}
