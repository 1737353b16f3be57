/*
 * Stores plasma energy in a buffer sized from Config and, on each tick where f_58857_.f_46443_ is
 * false, pushes it as Forge energy into neighbouring PowerConduit8 or PowerConduit6 block entities
 * and their switch variants. It also keeps one connection type per side for the block model. tick
 * runs updateLit, which flips the HAS_POWER block state when the buffer becomes empty or
 * non-empty, and then sendOutPower. sendOutPower totals the simulated demand with getPowerNeeded
 * and then shares the buffer through actuallySendPower. The plasma capability is offered on one
 * side only, and that side is skipped when sending; the energy and the six connections go through
 * the same tag save and load methods that client sync reuses.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.capabilities.PlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPowerConduitBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PlasmaConverterBlock;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.data.ModelProperty;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PlasmaConverterBlockEntity extends BlockEntity {
	protected static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Filled in during construction by createEnergy, before any subclass field is set. An override
	 * must still return a PlasmaEnergyStorage, or this cast throws ClassCastException.
	 */
	protected PlasmaEnergyStorage energyStorage = (PlasmaEnergyStorage) createEnergy();
	/**
	 * The supplier reads the energyStorage field, so getCapability callers reach the same buffer
	 * that tick drains.
	 */
	protected LazyOptional<IPlasmaEnergyStorage> energy = LazyOptional.of(() -> energyStorage);

	// Forge Model Data Variables
	public static final ModelProperty<PlasmaConverterBlockEntity.EnumConnectionType> NORTH_CON = new ModelProperty<>();
	public static final ModelProperty<PlasmaConverterBlockEntity.EnumConnectionType> EAST_CON = new ModelProperty<>();
	public static final ModelProperty<PlasmaConverterBlockEntity.EnumConnectionType> SOUTH_CON = new ModelProperty<>();
	public static final ModelProperty<PlasmaConverterBlockEntity.EnumConnectionType> WEST_CON = new ModelProperty<>();
	public static final ModelProperty<PlasmaConverterBlockEntity.EnumConnectionType> UP_CON = new ModelProperty<>();
	public static final ModelProperty<PlasmaConverterBlockEntity.EnumConnectionType> DOWN_CON = new ModelProperty<>();

	/**
	 * Connection type per side, NONE until loaded or set. getModelData hands these to the model
	 * under the matching *_CON property, and they are saved under the TAG_*_CON keys below.
	 */
	protected PlasmaConverterBlockEntity.EnumConnectionType north_con = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
	protected PlasmaConverterBlockEntity.EnumConnectionType east_con = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
	protected PlasmaConverterBlockEntity.EnumConnectionType south_con = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
	protected PlasmaConverterBlockEntity.EnumConnectionType west_con = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
	protected PlasmaConverterBlockEntity.EnumConnectionType up_con = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
	protected PlasmaConverterBlockEntity.EnumConnectionType down_con = PlasmaConverterBlockEntity.EnumConnectionType.NONE;

	protected static final String TAG_ENERGY = "Energy";
	protected static final String TAG_NORTH_CON = "NorthCon";
	protected static final String TAG_EAST_CON = "EastCon";
	protected static final String TAG_SOUTH_CON = "SouthCon";
	protected static final String TAG_WEST_CON = "WestCon";
	protected static final String TAG_UP_CON = "UpCon";
	protected static final String TAG_DOWN_CON = "DownCon";

	public PlasmaConverterBlockEntity(BlockPos blockpos, BlockState blockstate) {
		super(STMBlockEntities.PLASMA_CONVERTER_BLOCK.get(), blockpos, blockstate);
	}

	@Override
	protected void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		// Each connection is stored by its constant name from name(), such as "CON8", not the
		// lowercase text held in the enum; the load method relies on this.
		compound.m_128365_(TAG_ENERGY, energyStorage.serializeNBT());
		compound.m_128359_(TAG_NORTH_CON, north_con.name());
		compound.m_128359_(TAG_EAST_CON, east_con.name());
		compound.m_128359_(TAG_SOUTH_CON, south_con.name());
		compound.m_128359_(TAG_WEST_CON, west_con.name());
		compound.m_128359_(TAG_UP_CON, up_con.name());
		compound.m_128359_(TAG_DOWN_CON, down_con.name());
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));

		// A missing or empty entry falls back to NONE. Any other text goes to valueOf, which
		// throws IllegalArgumentException for a string that is not a constant name, such as
		// "conduit8".
		if (compound.m_128461_(TAG_NORTH_CON).isEmpty()) {
			north_con = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
		} else {
			north_con = PlasmaConverterBlockEntity.EnumConnectionType.valueOf(compound.m_128461_(TAG_NORTH_CON));
		}
		if (compound.m_128461_(TAG_EAST_CON).isEmpty()) {
			east_con = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
		} else {
			east_con = PlasmaConverterBlockEntity.EnumConnectionType.valueOf(compound.m_128461_(TAG_EAST_CON));
		}
		if (compound.m_128461_(TAG_SOUTH_CON).isEmpty()) {
			south_con = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
		} else {
			south_con = PlasmaConverterBlockEntity.EnumConnectionType.valueOf(compound.m_128461_(TAG_SOUTH_CON));
		}
		if (compound.m_128461_(TAG_WEST_CON).isEmpty()) {
			west_con = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
		} else {
			west_con = PlasmaConverterBlockEntity.EnumConnectionType.valueOf(compound.m_128461_(TAG_WEST_CON));
		}
		if (compound.m_128461_(TAG_UP_CON).isEmpty()) {
			up_con = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
		} else {
			up_con = PlasmaConverterBlockEntity.EnumConnectionType.valueOf(compound.m_128461_(TAG_UP_CON));
		}
		if (compound.m_128461_(TAG_DOWN_CON).isEmpty()) {
			down_con = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
		} else {
			down_con = PlasmaConverterBlockEntity.EnumConnectionType.valueOf(compound.m_128461_(TAG_DOWN_CON));
		}
	}

	// ?Capabilities & Energy
	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
		// If it's asking if we have PlasmaEnergy then check for our matching direction. If the direction matches return our Capability. Otherwise empty else return if it's anything but Plasma Energy
		if (cap == CapabilityPlasmaEnergy.PLASMA_ENERGY) {
			// Plasma energy is exposed only when the asked side equals m_122424_ of the block
			// state's f_52588_ value. Every other side gets an empty optional, and null is never
			// equal to that direction.
			if (side == this.m_58900_().m_61143_(PlasmaConverterBlock.f_52588_).m_122424_()) {
				return energy.cast();
			}
			return LazyOptional.empty();
		}
		return super.getCapability(cap, side);
	}

	protected IPlasmaEnergyStorage createEnergy() {
		// Arguments in order: capacity, receive rate, extract rate, precharge, each read from
		// Config when the entity is built.
		return new PlasmaEnergyStorage(Config.PLASMA_CONVERTER_BLOCK_POWER_CAPACITY.get(), Config.PLASMA_CONVERTER_BLOCK_POWER_RECEIVE_RATE.get(), Config.PLASMA_CONVERTER_BLOCK_POWER_EXTRACT_RATE.get(), Config.PLASMA_CONVERTER_BLOCK_POWER_PRECHARGE.get());
	}

	// ?Tick Update Methods
	public void tick() {
		// updateLit runs before sendOutPower, so HAS_POWER reflects the buffer as it stood before
		// this tick's transfer.
		if (!this.f_58857_.f_46443_) {
			this.updateLit();
			this.sendOutPower();
		}
	}

	// * Power conduit should not power if
	// 1) It's not a conduit
	// 2) it is not the same or smaller size conduit
	// 3) it is receiving power from the direction
	protected boolean shouldSendPowerDirection(BlockEntity blockEntity, Direction facing, Direction direction) {
		// * Is it the same conduit type or smaller
		if (!this.isPowerConduitSame(blockEntity) && !this.isPowerConduitSmaller(blockEntity)) {
			// Only the PowerConduit8 and PowerConduit6 block entities and their switch variants
			// qualify; any other neighbour receives nothing.
			return false;
		} else if (blockEntity.m_58900_().m_61143_(AbstractPowerConduitBlock.f_52588_) != direction) {
			// The neighbour's f_52588_ value must equal the direction pointing from this block to
			// it, so a conduit aimed some other way is skipped.
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Counted together with isPowerConduitSmaller in shouldSendPowerDirection; either match is
	 * enough.
	 */
	protected boolean isPowerConduitSame(BlockEntity blockEntity) {
		return (blockEntity instanceof PowerConduit8BlockEntity || blockEntity instanceof PowerConduit8SwitchBlockEntity);
	}
	
	protected boolean isPowerConduitSmaller(BlockEntity blockEntity) {
		return (blockEntity instanceof PowerConduit6BlockEntity || blockEntity instanceof PowerConduit6SwitchBlockEntity);
	}
	
	protected int getExtractRate() {
		// Read from Config on each call. It is the most a single neighbour is offered per tick,
		// both when measuring demand and in the proportional branch.
		return Config.PLASMA_CONVERTER_BLOCK_POWER_EXTRACT_RATE.get();
	}

	protected long getMaxCapacity() {
		return Config.PLASMA_CONVERTER_BLOCK_POWER_CAPACITY.get();
	}

	/**
	 * Gather how much power can be consumed
	 * @return How much power is needed in total
	 */
	private int getPowerNeeded() {
		// We want to atomically change a simulated extract value
		AtomicInteger totalNeeded = new AtomicInteger();
		// * Go through all directions and add up how much is required
		for (Direction direction : Direction.values()) {
			// Skip the Block Direction
			if (direction != this.m_58900_().m_61143_(PlasmaConverterBlock.f_52588_).m_122424_()) {
				// The block entity beside this one in the current direction. An empty position
				// returns null and is skipped below.
				BlockEntity blockEntity = f_58857_.m_7702_(f_58858_.m_121945_(direction));
				if (blockEntity != null) {
					if (this.shouldSendPowerDirection(blockEntity, this.m_58900_().m_61143_(PlasmaConverterBlock.f_52588_), direction)) {
						// Energy is requested on the neighbour's side given by
						// direction.m_122424_(). A neighbour with no energy capability falls
						// through to orElse and adds nothing.
						blockEntity.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).map(storage -> {
							IEnergyStorage handler = (IEnergyStorage) storage;
							// Only count it if it can recieve any energy
							if (handler.canReceive()) {
								// Simulate how much the other block can accept at our extract rate
								int desired = handler.receiveEnergy(this.getExtractRate(), true);
								totalNeeded.addAndGet(desired);
								return true;
							} else {
								// * Continue
								return true;
							}
						}).orElse(true);
					}
				}
			}
		}
		return totalNeeded.get();
	}

	/**
	 * Actually send power out
	 * @param totalNeeded - How much power is needed in total
	 */
	private void actuallySendPower(int totalNeeded) {
		// A running count of the energy left this tick, starting from the stored amount and
		// lowered by each delivery.
		AtomicLong capacity = new AtomicLong(energyStorage.getEnergyStored());
		// A simulated extract of the whole demand; it tells how much could leave the buffer at
		// once and decides the branch below.
		int available = energyStorage.extractEnergyFE(totalNeeded, true);
		for (Direction direction : Direction.values()) {
			if (direction != this.m_58900_().m_61143_(PlasmaConverterBlock.f_52588_).m_122424_()) {
				BlockEntity blockEntity = f_58857_.m_7702_(f_58858_.m_121945_(direction));
				if (blockEntity != null) {
					if (this.shouldSendPowerDirection(blockEntity, this.m_58900_().m_61143_(PlasmaConverterBlock.f_52588_), direction)) {
						blockEntity.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).map(storage -> {
							IEnergyStorage handler = (IEnergyStorage) storage;
							if (handler.canReceive()) {
								// Recieve power
								if (totalNeeded <= available) {
									int received = handler.receiveEnergy(energyStorage.extractEnergyFE(totalNeeded, true), false);
									capacity.addAndGet(-received);
									energyStorage.consumeEnergy(received);
									return capacity.get() > 0;
								} else {
									int possibleRecieve = handler.receiveEnergy(this.getExtractRate(), true);
									// Share the available power in proportion to what this handler can take
									double ratio = (double) possibleRecieve / (totalNeeded);
									int amountToSend = (int) ((ratio) * (available));
									// Send the last few units if the share rounds down to zero
									if (amountToSend == 0 && capacity.get() <= 5) {
										amountToSend = (int) capacity.get();
									}
									int received = handler.receiveEnergy(amountToSend, false);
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
	}

	/**
	 * Send Out Energy
	 */
	private void sendOutPower() {
		long capacity = energyStorage.getEnergyStored();
		// An empty buffer skips all neighbour lookups.
		if (capacity > 0) {
			int totalNeeded = this.getPowerNeeded();
			// Zero demand means no neighbour can take energy, and it also keeps the ratio in
			// actuallySendPower from dividing by zero.
			if (totalNeeded > 0) {
				this.actuallySendPower(totalNeeded);
			}
		}
	}

	// Update Connections for Forge Model Data
	@Nonnull
	@Override
	public ModelData getModelData() {
		// Built fresh on each call from the six current fields. It changes on the client only
		// after the fields are reloaded and requestModelDataUpdate runs, as in onDataPacket.
		return ModelData.builder().with(NORTH_CON, north_con).with(EAST_CON, east_con).with(SOUTH_CON, south_con).with(WEST_CON, west_con).with(UP_CON, up_con).with(DOWN_CON, down_con).build();
	}

	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		CompoundTag nbt = new CompoundTag();
		this.m_183515_(nbt);
		// The packet is built from this entity by m_195640_ and returned to the engine through
		// m_58483_.
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
		CompoundTag tag = pkt.m_131708_();
		// Check if it not null. Yes it can be
		if (tag != null) {
			// Reloads energy and connections through the same method used for saved data, so the
			// packet must carry those same tag keys.
			this.m_142466_(pkt.m_131708_());
			// Without this call the model keeps the connection values it read before the packet
			// arrived.
			this.requestModelDataUpdate();
			// Passes identical old and new states with flag 3, the same call the setters make, so
			// the block is re-rendered with the new model data.
			this.f_58857_.m_7260_(f_58858_, this.m_58900_(), this.m_58900_(), 3);
		}
	}

	@Override
	public CompoundTag m_5995_() {
		// The initial sync tag comes from m_187482_, and handleUpdateTag below loads it through
		// the usual load method.
		return m_187482_();
	}

	@Override
	public void handleUpdateTag(CompoundTag tag) {
		this.m_142466_(tag);
	}

	private void updateLit() {
		// Current lit state of the block
		boolean lit = this.m_58900_().m_61143_(PlasmaConverterBlock.HAS_POWER);
		// Lit Blockstate only matters somewhat on the server
		// So that's why this stuff should be done only server
		// side and send to the client via a Packet
		if (energyStorage.getEnergyStored() > 0) {
			// The state is written only when HAS_POWER differs from what the buffer implies, so a
			// steady buffer causes no block update each tick.
			if (!lit) {
				this.m_6596_();
				// Flag 18 is passed to m_7731_ with the new HAS_POWER value; the flag is the same
				// in both branches.
				this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(PlasmaConverterBlock.HAS_POWER, true), 18);
			}
		} else if (lit) {
			this.m_6596_();
			this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(PlasmaConverterBlock.HAS_POWER, false), 18);
		}
	}

	// * Setters and Getters for Connections
	public void setNorthCon(PlasmaConverterBlockEntity.EnumConnectionType conTypeIn) {
		north_con = conTypeIn;
		// Every setter marks the entity with m_6596_ and then calls m_7260_ with flag 3, so
		// f_58857_ must be set before any setter runs.
		this.m_6596_();
		this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
	}

	public void setEastCon(PlasmaConverterBlockEntity.EnumConnectionType conTypeIn) {
		east_con = conTypeIn;
		this.m_6596_();
		this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
	}

	public void setSouthCon(PlasmaConverterBlockEntity.EnumConnectionType conTypeIn) {
		south_con = conTypeIn;
		this.m_6596_();
		this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
	}

	public void setWestCon(PlasmaConverterBlockEntity.EnumConnectionType conTypeIn) {
		west_con = conTypeIn;
		this.m_6596_();
		this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
	}

	public void setUpCon(PlasmaConverterBlockEntity.EnumConnectionType conTypeIn) {
		up_con = conTypeIn;
		this.m_6596_();
		this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
	}

	public void setDownCon(PlasmaConverterBlockEntity.EnumConnectionType conTypeIn) {
		down_con = conTypeIn;
		this.m_6596_();
		this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
	}

	/**
	 * The getters return the stored value only, with no world access, and are safe to call before
	 * a level is attached.
	 */
	public PlasmaConverterBlockEntity.EnumConnectionType getNorthCon() {
		return north_con;
	}

	public PlasmaConverterBlockEntity.EnumConnectionType getEastCon() {
		return east_con;
	}

	public PlasmaConverterBlockEntity.EnumConnectionType getSouthCon() {
		return south_con;
	}

	public PlasmaConverterBlockEntity.EnumConnectionType getWestCon() {
		return west_con;
	}

	public PlasmaConverterBlockEntity.EnumConnectionType getUpCon() {
		return up_con;
	}

	public PlasmaConverterBlockEntity.EnumConnectionType getDownCon() {
		return down_con;
	}

	/**
	 * Set connection types for all directions at once
	 * @param north
	 * @param east
	 * @param south
	 * @param west
	 * @param up
	 * @param down
	 */
	public void setConnections(PlasmaConverterBlockEntity.EnumConnectionType north, PlasmaConverterBlockEntity.EnumConnectionType east, PlasmaConverterBlockEntity.EnumConnectionType south, PlasmaConverterBlockEntity.EnumConnectionType west, PlasmaConverterBlockEntity.EnumConnectionType up, PlasmaConverterBlockEntity.EnumConnectionType down) {
		// All six fields are assigned before one mark and update, giving a single re-render
		// instead of six.
		north_con = north;
		east_con = east;
		south_con = south;
		west_con = west;
		up_con = up;
		down_con = down;
		this.m_6596_();
		this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
	}

	/**
	 * Takes an array of connection types in order of: north, east, south, west, up, and down
	 * If wrong size is sent the array will then be ignored
	 * 
	 * @param connections
	 */
	public void setConnections(PlasmaConverterBlockEntity.EnumConnectionType[] connections) {
		// The order is north, east, south, west, up, down. Any length other than 6 logs a warning
		// and changes nothing, while a null array throws NullPointerException when its length is
		// read.
		if (connections.length == 6) {
			north_con = connections[0];
			east_con = connections[1];
			south_con = connections[2];
			west_con = connections[3];
			up_con = connections[4];
			down_con = connections[5];
			this.m_6596_();
			this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
		} else {
			LOGGER.warn("setConnections array is wrong size");
		}
	}

	@Override
	public Packet m_58483_() {
		return this.getUpdatePacket();
	}

	/**
	 * The lowercase text is what toString and m_7912_ return. Saving uses name() instead, so
	 * renaming a constant breaks loading of existing tags while changing the text does not.
	 */
	public enum EnumConnectionType implements StringRepresentable {
		NONE("none"), CON8("conduit8"), CON6("conduit6");

		private final String name;

		private EnumConnectionType(String name) {
			this.name = name;
		}

		public String toString() {
			return this.name;
		}

		/**
		 * Returns the same lowercase text as toString.
		 */
		public String m_7912_() {
			return this.name;
		}
	}
}
