/*
 * Runs a block that stores plasma energy and wirelessly shares it among deflector emitter blocks
 * whose positions it keeps as offsets from itself. Each server tick, tick refreshes the powered
 * look and, unless waterlogged, calls sendOutPower, which sums what the listed emitters could
 * accept (getPowerNeeded) and then hands energy out (actuallySendPower). It has a one-slot
 * inventory; an isolinear chip placed there lets doCommand merge, replace or back up the emitter
 * list. The energy, the offset list and the slot are written to and read from NBT together, and
 * the same data is synced to clients.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.capabilities.PlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.world.inventory.DeflectorEmitterWirelessPowerTransmitterContainerMenu;
import com.SoldaLix.StarTrekMod.world.item.IsolinearChipItem;
import com.SoldaLix.StarTrekMod.world.level.block.DeflectorEmitterWirelessPowerTransmitterBlock;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DeflectorEmitterWirelessPowerTransmitterBlockEntity extends RandomizableContainerBlockEntity implements MenuProvider
{
	protected static final Logger LOGGER = LogManager.getLogger();
	/**
	 * The single slot, index 0, is where hasMemory and getMemory look for an isolinear chip.
	 */
	private NonNullList<ItemStack> containerContents = NonNullList.m_122780_(1, ItemStack.f_41583_);
	/**
	 * Kept in step with open and close calls and with the block event of id 1; m_5856_ resets a
	 * negative count to zero before adding.
	 */
	protected int numPlayersUsing;

	/**
	 * Wraps this block entity's own container, so the handler sees the same containerContents
	 * slot.
	 */
	private IItemHandlerModifiable items = createHandler();
	private LazyOptional<IItemHandlerModifiable> itemHandler = LazyOptional.of(() -> items);

	/**
	 * Plasma energy, shown to other blocks through the energy optional only on the one side
	 * getCapability allows.
	 */
	protected PlasmaEnergyStorage energyStorage = (PlasmaEnergyStorage) createEnergy();
	protected LazyOptional<IPlasmaEnergyStorage> energy = LazyOptional.of(() -> energyStorage);
	protected static final String TAG_ENERGY = "Energy";

	private static final String TAG_DEFLECTOR_EMITTER_LIST = "DeflectorEmitters";

	// Positions are stored relative to this block
	protected List<BlockPos> deflectorEmitterList = Lists.newArrayList();

	public DeflectorEmitterWirelessPowerTransmitterBlockEntity(BlockPos blockpos, BlockState blockstate)
	{
		super(STMBlockEntities.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER.get(), blockpos, blockstate);
	}

	/**
	 * Writes the energy, then each emitter offset as a compound of X, Y and Z, then the slot items
	 * through saveToNbt.
	 */
	@Override
	protected void m_183515_(CompoundTag compound)
	{
		super.m_183515_(compound);

		compound.m_128365_(TAG_ENERGY, energyStorage.serializeNBT());

		ListTag listtag = new ListTag();

		for (BlockPos blockPos : deflectorEmitterList)
		{
			CompoundTag compoundtag = new CompoundTag();
			compoundtag.m_128405_("X", blockPos.m_123341_());
			compoundtag.m_128405_("Y", blockPos.m_123342_());
			compoundtag.m_128405_("Z", blockPos.m_123343_());
			listtag.add(compoundtag);
		}
		compound.m_128365_(TAG_DEFLECTOR_EMITTER_LIST, listtag);

		saveToNbt(compound);
	}

	/**
	 * Rebuilds the emitter list from scratch and drops any offset beyond the configured range on
	 * any axis, so a range lowered in the config prunes old entries. For example, with a range of
	 * 16, a saved offset of (20, 0, 3) is not loaded.
	 */
	@Override
	public void m_142466_(CompoundTag compound)
	{
		super.m_142466_(compound);

		deflectorEmitterList.clear();
		// Type 10 selects compound entries, matching what m_183515_ writes.
		ListTag listtag = compound.m_128437_(TAG_DEFLECTOR_EMITTER_LIST, 10);

		int range = Config.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE.get();

		for (int i = 0; i < listtag.size(); ++i)
		{
			CompoundTag compoundtag = listtag.m_128728_(i);

			int x = compoundtag.m_128451_("X");
			int y = compoundtag.m_128451_("Y");
			int z = compoundtag.m_128451_("Z");

			if (Math.abs(x) <= range && Math.abs(y) <= range && Math.abs(z) <= range)
			{
				deflectorEmitterList.add(new BlockPos(x, y, z));
			}
		}

		energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));

		loadFromNbt(compound);
	}

	/**
	 * Plasma energy is offered only on the side computed from the block state's f_52588_
	 * direction. Any other side, and a null side, gets an empty optional. Every other capability
	 * is passed to the superclass.
	 */
	@Nonnull
	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side)
	{
		if (cap == CapabilityPlasmaEnergy.PLASMA_ENERGY)
		{
			if (side == this.m_58900_().m_61143_(DeflectorEmitterWirelessPowerTransmitterBlock.f_52588_).m_122424_())
			{
				return energy.cast();
			}
			return LazyOptional.empty();
		}

		return super.getCapability(cap, side);
	}

	protected IPlasmaEnergyStorage createEnergy()
	{
		return new PlasmaEnergyStorage(Config.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY.get(),
				Config.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_POWER_RECEIVE_RATE.get(), Config.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE.get(), Config.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_POWER_PRECHARGE.get());
	}

	/**
	 * Only runs when the level's f_46443_ flag is false. The lit state is refreshed on every such
	 * tick, but power is pushed out only while the block is not waterlogged.
	 */
	public void tick()
	{
		if (!f_58857_.f_46443_)
		{
			updateLit();

			if (!this.m_58900_().m_61143_(DeflectorEmitterWirelessPowerTransmitterBlock.WATERLOGGED))
			{

				sendOutPower();
			}
		}
	}

	protected long getExtractRate()
	{
		return Config.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE.get();
	}

	protected long getMaxCapacity()
	{
		return Config.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY.get();
	}

	/**
	 * At present only deflector emitter block entities qualify for power.
	 */
	protected boolean shouldSendPower(BlockEntity blockEntity)
	{
		if (isDeflectorEmitterBlock(blockEntity))
			return true;

		return false;
	}

	protected boolean isDeflectorEmitterBlock(BlockEntity blockEntity)
	{
		return blockEntity instanceof DeflectorEmitterBlockEntity;
	}

	/**
	 * For each listed offset, finds the block entity at this position plus the offset. Each
	 * emitter that can receive adds the amount a simulated receive of one extract rate's worth
	 * would accept. Nothing is moved. The total lets actuallySendPower choose between full and
	 * proportional sharing.
	 */
	private long getPowerNeeded()
	{
		// Lambdas can only use effectively final locals, so the running sum lives in an
		// AtomicLong.
		AtomicLong totalNeeded = new AtomicLong();

		BlockPos.MutableBlockPos tempBlockPos = new BlockPos.MutableBlockPos(this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_());

		for (BlockPos temp : deflectorEmitterList)
		{
			tempBlockPos.m_7918_(temp.m_123341_(), temp.m_123342_(), temp.m_123343_());

			if (tempBlockPos.m_7918_(temp.m_123341_(), temp.m_123342_(), temp.m_123343_()) != this.m_58899_())
			{
				BlockEntity blockEntity = this.f_58857_.m_7702_(tempBlockPos.m_7918_(temp.m_123341_(), temp.m_123342_(), temp.m_123343_()));

				if (blockEntity != null && shouldSendPower(blockEntity))
				{
					blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, null).map(storage ->
					{
						IPlasmaEnergyStorage handler = (IPlasmaEnergyStorage) storage;

						if (handler.canReceive())
						{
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

	/**
	 * If totalNeeded is at most what a simulated extract says is available, each receiver is
	 * offered everything extractable. Otherwise each gets a share of available in proportion to
	 * its own demand. Each receive is followed by consumeEnergy, and the local capacity counter
	 * falls by the same amount.
	 */
	private void actuallySendPower(long totalNeeded)
	{
		// Counts down what remains to give out during this pass; the lambdas need it in an
		// AtomicLong to change it.
		AtomicLong capacity = new AtomicLong(energyStorage.getEnergyStored());
		long available = energyStorage.extractEnergy(getMaxCapacity(), true);

		BlockPos.MutableBlockPos tempBlockPos = new BlockPos.MutableBlockPos(this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_());

		for (BlockPos temp : deflectorEmitterList)
		{
			tempBlockPos.m_7918_(temp.m_123341_(), temp.m_123342_(), temp.m_123343_());

			if (tempBlockPos != this.m_58899_())
			{
				BlockEntity blockEntity = this.f_58857_.m_7702_(tempBlockPos.m_7918_(temp.m_123341_(), temp.m_123342_(), temp.m_123343_()));

				if (blockEntity != null && shouldSendPower(blockEntity))
				{
					blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, null).map(storage ->
					{
						IPlasmaEnergyStorage handler = (IPlasmaEnergyStorage) storage;

						if (handler.canReceive())
						{
							if (totalNeeded <= available)
							{
								long received = handler.receiveEnergy(energyStorage.extractEnergy(energyStorage.getMaxEnergyStored(), true), false);

								capacity.addAndGet(-received);

								energyStorage.consumeEnergy(received);

								return capacity.get() > 0;
							} else
							{
								long possibleRecieve = handler.receiveEnergy(getExtractRate(), true);

								// For example, available 100, totalNeeded 300 and a receiver able
								// to take 150 gives a ratio of 0.5, so 50 is sent.
								double ratio = (double) possibleRecieve / (double) totalNeeded;

								long amountToSend = (long) (ratio * available);

								// If rounding gives nothing to a receiver that wants something, it
								// is offered the rest of the capacity instead, so small amounts
								// can still flow.
								if (amountToSend == 0 && possibleRecieve != 0)
								{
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

	/**
	 * Skips all work when empty, or when no emitter can take any energy, so getPowerNeeded never
	 * leads to a ratio with a zero total.
	 */
	private void sendOutPower()
	{
		long capacity = energyStorage.getEnergyStored();

		if (capacity > 0)
		{
			long totalNeeded = getPowerNeeded();
			if (totalNeeded > 0)
			{
				actuallySendPower(totalNeeded);
			}
		}
	}

	public ClientboundBlockEntityDataPacket getUpdatePacket()
	{
		CompoundTag nbt = new CompoundTag();
		m_183515_(nbt);
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	/**
	 * Loads the tag from the packet and triggers a block update with flag 3, so clients see the
	 * new data.
	 */
	public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt)
	{
		CompoundTag tag = pkt.m_131708_();

		if (tag != null)
		{
			this.m_142466_(pkt.m_131708_());
			f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
		}
	}

	public CompoundTag m_5995_()
	{
		return m_187482_();
	}

	public void handleUpdateTag(CompoundTag tag)
	{
		this.m_142466_(tag);
	}

	/**
	 * Sets HAS_POWER to true when the block holds energy and is not waterlogged, and to false
	 * otherwise. The state is written, with flag 18, only when it differs from the current value,
	 * which avoids a block change on every tick.
	 */
	private void updateLit()
	{
		boolean lit = m_58900_().m_61143_(DeflectorEmitterWirelessPowerTransmitterBlock.HAS_POWER);

		if (energyStorage.getEnergyStored() > 0 && !m_58900_().m_61143_(DeflectorEmitterWirelessPowerTransmitterBlock.WATERLOGGED))
		{
			if (!lit)
			{
				m_6596_();
				f_58857_.m_7731_(m_58899_(), m_58900_().m_61124_(DeflectorEmitterWirelessPowerTransmitterBlock.HAS_POWER, true), 18);
			}
		} else if (lit)
		{
			m_6596_();
			f_58857_.m_7731_(m_58899_(), m_58900_().m_61124_(DeflectorEmitterWirelessPowerTransmitterBlock.HAS_POWER, false), 18);
		}
	}

	/**
	 * Does nothing unless slot 0 holds an isolinear chip. The chip stores absolute positions, so
	 * lists read from it are turned into offsets, and the backup writes absolute positions back.
	 */
	public void doCommand(Commands command)
	{
		if (hasMemory())
		{
			switch (command)
			{
			case ADD_TO_LIST:
				this.addListFromAbsolute(IsolinearChipItem.getBlockPosList(f_58857_, this.getMemory(), IsolinearChipItem.BLOCKPOS_LIST_TYPES.DEFLECTOR_EMITTER_POS_LIST.name()));
				break;
			case REPLACE_LIST:
				this.setListFromAbsolute(IsolinearChipItem.getBlockPosList(f_58857_, this.getMemory(), IsolinearChipItem.BLOCKPOS_LIST_TYPES.DEFLECTOR_EMITTER_POS_LIST.name()));
				break;
			case BACKUP_LIST:
				IsolinearChipItem.writeBlockPosList(f_58857_, this.getMemory(), IsolinearChipItem.BLOCKPOS_LIST_TYPES.DEFLECTOR_EMITTER_POS_LIST.name(), this.getDeflectorEmitterListAbsolute());
			default:
				break;
			}
		}
	}

	/**
	 * The parameter hides the field, so this.deflectorEmitterList is the stored list. Entries
	 * already present or out of range are skipped, and an empty input leaves the list and the
	 * dirty flag untouched.
	 */
	protected void addList(List<BlockPos> deflectorEmitterList)
	{
		if (!deflectorEmitterList.isEmpty())
		{
			deflectorEmitterList.forEach((blockPos) ->
			{
				if (!this.deflectorEmitterList.contains(blockPos) && inRange(blockPos))
				{
					this.deflectorEmitterList.add(blockPos);
				}
			});
			this.m_6596_();
		}
	}

	/**
	 * An empty input is ignored rather than clearing the list, so replacing with an empty chip
	 * list keeps the current emitters.
	 */
	protected void setList(List<BlockPos> deflectorEmitterList)
	{
		if (!deflectorEmitterList.isEmpty())
		{
			this.deflectorEmitterList.clear();

			deflectorEmitterList.forEach((blockPos) ->
			{
				if (inRange(blockPos))
				{
					this.deflectorEmitterList.add(blockPos);
				}
			});
			this.m_6596_();

		}
	}

	/**
	 * Checks an offset, not an absolute position, against the configured range on each axis
	 * separately, so the allowed area is a cube around this block.
	 */
	private boolean inRange(BlockPos blockPos)
	{
		int range = Config.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE.get();
		return (Math.abs(blockPos.m_123341_()) <= range && Math.abs(blockPos.m_123342_()) <= range && Math.abs(blockPos.m_123343_()) <= range);
	}

	public void setListFromAbsolute(List<BlockPos> deflectorEmitterList)
	{
		List<BlockPos> tempList = Lists.newArrayList();

		if (!deflectorEmitterList.isEmpty())
		{
			deflectorEmitterList.forEach((blockPos) ->
			{
				tempList.add(this.convertBlockPosAbsoluteToRelative(blockPos));
			});

			this.setList(tempList);
		}
	}

	public void addListFromAbsolute(List<BlockPos> deflectorEmitterList)
	{
		List<BlockPos> tempList = Lists.newArrayList();

		if (!deflectorEmitterList.isEmpty())
		{
			deflectorEmitterList.forEach((blockPos) ->
			{
				tempList.add(this.convertBlockPosAbsoluteToRelative(blockPos));
			});

			this.addList(tempList);
		}
	}

	public List<BlockPos> getDeflectorEmitterListAbsolute()
	{
		List<BlockPos> tempList = Lists.newArrayList();

		this.deflectorEmitterList.forEach((blockPos) ->
		{
			tempList.add(this.convertBlockPosRelativeToAbsolute(blockPos));
		});

		return tempList;
	}

	/**
	 * Subtracts this block's position. For example, this at (100, 64, -20) and an emitter at (105,
	 * 60, -20) give the offset (5, -4, 0).
	 */
	private BlockPos convertBlockPosAbsoluteToRelative(BlockPos blockPosAbs)
	{
		return new BlockPos(blockPosAbs.m_123341_() - this.f_58858_.m_123341_(), blockPosAbs.m_123342_() - this.f_58858_.m_123342_(), blockPosAbs.m_123343_() - this.f_58858_.m_123343_());
	}

	/**
	 * The reverse of convertBlockPosAbsoluteToRelative: adding the offset (5, -4, 0) back to (100,
	 * 64, -20) gives (105, 60, -20).
	 */
	private BlockPos convertBlockPosRelativeToAbsolute(BlockPos blockPosAbs)
	{
		return new BlockPos(blockPosAbs.m_123341_() + this.f_58858_.m_123341_(), blockPosAbs.m_123342_() + this.f_58858_.m_123342_(), blockPosAbs.m_123343_() + this.f_58858_.m_123343_());
	}

	@Override
	public int m_6643_()
	{
		return this.containerContents.size();
	}

	@Override
	protected NonNullList<ItemStack> m_7086_()
	{
		return this.containerContents;
	}

	@Override
	protected void m_6520_(NonNullList<ItemStack> itemsIn)
	{
		this.containerContents = itemsIn;
	}

	@Override
	protected Component m_6820_()
	{
		return Component.m_237115_("container.deflector_emitter_wireless_power_transmitter");
	}

	@Override
	protected AbstractContainerMenu m_6555_(int id, Inventory player)
	{
		return new DeflectorEmitterWirelessPowerTransmitterContainerMenu(id, player, this);
	}

	/**
	 * Event id 1 carries the number of players using the block, sent by onOpenOrClose; other ids
	 * go to the superclass.
	 */
	@Override
	public boolean m_7531_(int id, int type)
	{
		if (id == 1)
		{
			this.numPlayersUsing = type;
			return true;
		} else
		{
			return super.m_7531_(id, type);
		}
	}

	@Override
	public void m_5856_(Player player)
	{
		super.m_5856_(player);

		if (!player.m_5833_())
		{
			if (this.numPlayersUsing < 0)
			{
				this.numPlayersUsing = 0;
			}

			++this.numPlayersUsing;
			this.onOpenOrClose();
		}
	}

	@Override
	public void m_5785_(Player player)
	{
		if (!player.m_5833_())
		{
			--this.numPlayersUsing;
			this.onOpenOrClose();
		}
	}

	/**
	 * Sends the current user count with event id 1 and notifies neighbours. It does nothing if the
	 * block state no longer holds this block type.
	 */
	protected void onOpenOrClose()
	{
		Block block = this.m_58900_().m_60734_();

		if (block instanceof DeflectorEmitterWirelessPowerTransmitterBlock)
		{
			this.f_58857_.m_7696_(this.f_58858_, block, 1, this.numPlayersUsing);
			this.f_58857_.m_46672_(this.f_58858_, block);
			this.m_6596_();
		}

	}

	/**
	 * Swaps the two item lists themselves, without copying any stacks.
	 */
	public static void swapContents(DeflectorEmitterWirelessPowerTransmitterBlockEntity te, DeflectorEmitterWirelessPowerTransmitterBlockEntity otherTe)
	{
		NonNullList<ItemStack> list = te.m_7086_();
		te.m_6520_(otherTe.m_7086_());
		otherTe.m_6520_(list);
	}

	private IItemHandlerModifiable createHandler()
	{
		return new InvWrapper(this);
	}

	@Override
	public void m_7651_()
	{
		super.m_7651_();
		if (itemHandler != null)
		{
			itemHandler.invalidate();
		}
	}

	/**
	 * Resets the contents to an empty list of the current size, one slot, before reading "Items"
	 * (list type 9). Nothing is read when m_307714_ returns true.
	 */
	public void loadFromNbt(CompoundTag compound)
	{
		this.containerContents = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);

		if (!this.m_307714_(compound) && compound.m_128425_("Items", 9))
		{
			ContainerHelper.m_18980_(compound, this.containerContents);
		}

	}

	/**
	 * Skips writing items when m_306148_ returns true; the false argument is passed to
	 * ContainerHelper.m_18976_.
	 */
	public CompoundTag saveToNbt(CompoundTag compound)
	{
		if (!this.m_306148_(compound))
		{
			ContainerHelper.m_18976_(compound, this.containerContents, false);
		}

		return compound;
	}

	public static enum Commands
	{
		ADD_TO_LIST, REPLACE_LIST, BACKUP_LIST;
	}

	public boolean hasMemory()
	{
		return !m_8020_(0).m_41619_() && m_8020_(0).m_41720_() instanceof IsolinearChipItem;
	}

	/**
	 * Returns null when there is no chip, so callers check hasMemory first, as doCommand does.
	 */
	private ItemStack getMemory()
	{
		return this.hasMemory() ? m_8020_(0) : null;
	}

	@Override
	public Packet m_58483_()
	{
		return getUpdatePacket();
	}
}
