/*
 * Backs a twelve-slot locker block that stores items, holds an energy buffer, and on each tick
 * where the level's f_46443_ flag is false moves energy between the buffer and energy-capable
 * items, advances a door animation, and forces phaser levels back to 1. tick() picks the energy
 * branch from mode and the door step from doorState; openDoor and closeDoor only start a
 * transition, which doOpeningDoor and doClosingDoor then advance by 5 each tick until 180 or 0.
 * Energy, mode, door state, door rotation and slot contents are written to and read back from one
 * tag, and the same read path handles the data packet and update tag. State changes go through
 * m_6596_, which also pushes a block update.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;
import com.SoldaLix.StarTrekMod.world.inventory.WeaponsLockerContainerMenu;
import com.SoldaLix.StarTrekMod.world.item.PhaserItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserRifleItem;
import com.SoldaLix.StarTrekMod.world.level.block.WeaponsLockerBlock;

import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WeaponsLockerBlockEntity extends RandomizableContainerBlockEntity implements MenuProvider
{
	private static final Logger LOGGER = LogManager.getLogger(); //log for debug
	
	/**
	 * Twelve slots, each starting as ItemStack.f_41583_; m_6643_ reports this list's size, so any
	 * list installed through m_6520_ or swapContents sets the slot count.
	 */
	private NonNullList<ItemStack> weaponsLockerContents = NonNullList.m_122780_(12, ItemStack.f_41583_);
	/**
	 * Raised in m_5856_, lowered in m_5785_, and overwritten by block event id 1 in m_7531_.
	 */
	protected int numPlayersUsing;
	/**
	 * Wraps this container itself, so capability reads and writes act directly on
	 * weaponsLockerContents.
	 */
	private IItemHandlerModifiable items = this.createHandler();
	private LazyOptional<IItemHandlerModifiable> itemHandler = LazyOptional.of(() -> this.items);
	/**
	 * The cast lets serializeNBT and consumeEnergy be called; the buffer's sizes and rates come
	 * from Config when the entity is built.
	 */
	private CustomEnergyStorage energyStorage = (CustomEnergyStorage) createEnergy();
    private LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> energyStorage);
    /**
     * Stays CHARGE when a loaded tag has no Mode key.
     */
    private WeaponsLockerBlockEntity.Mode mode = WeaponsLockerBlockEntity.Mode.CHARGE;
    private static final String TAG_ENERGY = "Energy";
    private static final String TAG_MODE = "Mode";
    /**
     * 0 is the closed pose and 180 the open one; at 5 per tick a full swing takes 36 ticks, and
     * the next tick switches the state.
     */
    private int doorRotation = 0;
    private WeaponsLockerBlockEntity.DoorState doorState = WeaponsLockerBlockEntity.DoorState.CLOSED;
    private static final String TAG_DOOR_STATE = "DoorState";
    private static final String TAG_DOOR_ROTATION = "DoorRotation";
    private static final int DOOR_ROTATION_PER_TICK = 5;
	
	public WeaponsLockerBlockEntity(BlockPos pPos, BlockState pState)
	{
		super(STMBlockEntities.WEAPONS_LOCKER.get(), pPos, pState);
	}
	
	@Override
	public int m_6643_()
	{
		return this.weaponsLockerContents.size();
	}
	
	@Override
	protected NonNullList<ItemStack> m_7086_()
	{
		return this.weaponsLockerContents;
	}
	
	@Override
	protected void m_6520_(NonNullList<ItemStack> itemsIn)
	{
		this.weaponsLockerContents = itemsIn;
	}
	
	@Override
	protected Component m_6820_()
	{
		return Component.m_237115_("container.weapons_locker");
	}

	@Override
	protected AbstractContainerMenu m_6555_(int id, Inventory player)
	{
	      return new WeaponsLockerContainerMenu(id, player, this);
	}
	
	@Override
	protected void m_183515_(CompoundTag compound)
	{
		super.m_183515_(compound);
		compound.m_128365_(TAG_ENERGY, energyStorage.serializeNBT());
		// Enum names are stored as strings; on load Enum.valueOf throws IllegalArgumentException
		// for a name that is not a constant.
		compound.m_128359_(TAG_MODE, mode.name());
		compound.m_128359_(TAG_DOOR_STATE, this.doorState.name());
		compound.m_128405_(TAG_DOOR_ROTATION, this.doorRotation);
		// Slot contents go into the same tag after the energy, mode and door keys.
		this.saveToNbt(compound);
	}
	
	@Override
	public void m_142466_(CompoundTag compound)
	{
		super.m_142466_(compound);
		energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));
		// Without the key the current mode is kept rather than reset.
		if (compound.m_128441_(TAG_MODE)) mode = Mode.valueOf(compound.m_128461_(TAG_MODE));
		if (compound.m_128441_(TAG_DOOR_STATE)) this.doorState = WeaponsLockerBlockEntity.DoorState.valueOf(compound.m_128461_(TAG_DOOR_STATE));
		this.doorRotation = compound.m_128451_(TAG_DOOR_ROTATION);
		this.loadFromNbt(compound);
	}

	@Override
	public boolean m_7531_(int id, int type)
	{
		// Event id 1 carries the count sent by onOpenOrClose, so the receiving side copies it into
		// numPlayersUsing.
		if (id == 1)
		{
			this.numPlayersUsing = type;
	        return true;
	    }
		else return super.m_7531_(id, type);
	}

	@Override
	public void m_5856_(Player player)
	{
		if (!player.m_5833_())
		{
	         // A count driven below zero by extra closes is reset first, so the next open yields
	         // 1.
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
	
	protected void onOpenOrClose()
	{
		// Only when the state's block is a WeaponsLockerBlock: sends block event 1 with the
		// current count, notifies neighbours, then marks the entity changed.
		Block block = this.m_58900_().m_60734_();
	    if (block instanceof WeaponsLockerBlock)
	    {
	    	this.f_58857_.m_7696_(this.f_58858_, block, 1, this.numPlayersUsing);
	    	this.f_58857_.m_46672_(this.f_58858_, block);
	    	this.m_6596_();
	    }
	}
	
	/**
	 * Exchanges the two list references, so each entity takes over the other's stacks and slot
	 * count.
	 */
	public static void swapContents(WeaponsLockerBlockEntity te, WeaponsLockerBlockEntity otherTe)
	{
		NonNullList<ItemStack> list = te.m_7086_();
	    te.m_6520_(otherTe.m_7086_());
	    otherTe.m_6520_(list);
	}
	
	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side)
	{
		if (cap == ForgeCapabilities.ITEM_HANDLER)
		{
			return itemHandler.cast();
		}
		
		if (cap == ForgeCapabilities.ENERGY)
		{
			// A null side never equals the FACING value, so null queries receive the energy
			// handler.
			if (side != this.m_58900_().m_61143_(WeaponsLockerBlock.FACING)) //energy cannot be accessed from the front (facing) side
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
	
	private IItemHandlerModifiable createHandler()
	{
		return new InvWrapper(this);
	}
	
	@Override
	public void m_7651_()
	{
	    super.m_7651_();
	    if (itemHandler != null) {
	    	itemHandler.invalidate();
	    }
	}
	
	public void m_6596_()
	{
		super.m_6596_();
		
		// Passes the unchanged state as both old and new with flag 2, so only an update is pushed.
		this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 2);
	}
	
	@Override
	public Packet m_58483_()
	{
		return this.getUpdatePacket();
	}
	
	public ClientboundBlockEntityDataPacket getUpdatePacket()
	{
		CompoundTag nbt = new CompoundTag();
		this.m_183515_(nbt);
	    return ClientboundBlockEntityDataPacket.m_195640_(this);
	}
	
	@Override
	public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt)
	{
		CompoundTag tag = pkt.m_131708_();
		// A packet without a tag leaves the entity untouched.
		if (tag != null)
		{
			this.m_142466_(pkt.m_131708_());
		}
	}
	
	@Override
	public CompoundTag m_5995_()
	{
	    return this.m_187482_();
	}

	@Override
	public void handleUpdateTag(CompoundTag tag)
	{
		this.m_142466_(tag);
	}
	
	public void loadFromNbt(CompoundTag compound)
	{
		// All slots are cleared first, so slots missing from the tag end up empty while the slot
		// count stays the same.
		this.weaponsLockerContents = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
	      // Contents are read only when m_307714_ returns false and "Items" holds a list tag (type
	      // 9).
	      if (!this.m_307714_(compound) && compound.m_128425_("Items", 9))
	      {
	    	  ContainerHelper.m_18980_(compound, this.weaponsLockerContents);
	      }
	}
	
	public CompoundTag saveToNbt(CompoundTag compound)
	{

	      // Contents are skipped whenever m_306148_ returns true.
	      if (!this.m_306148_(compound))
	      {
	         ContainerHelper.m_18976_(compound, this.weaponsLockerContents, false);
	      }

	      return compound;
	}
	
	public void tick()
	{
		if (!this.f_58857_.f_46443_)
		{
			switch(this.mode)
			{
				case CHARGE:
					this.chargeItems();
					break;
				case DRAIN:
					this.drainItems(false);
					break;
				case DRAIN_FORCED:
					this.drainItems(true);
					break;
				default:
					this.chargeItems();
					break;
			}
			
			switch(this.doorState)
			{
				case CLOSED:
					// CLOSED and OPEN snap the rotation to their end value, so a loaded or stale
					// rotation cannot leave the door partly swung.
					if (this.doorRotation != 0)
					{
						this.doorRotation = 0;
					}
					break;
				case CLOSING:
					this.doClosingDoor();
					break;
				case OPEN:
					if (this.doorRotation != 180)
					{
						this.doorRotation = 180;
					}
					break;
				case OPENING:
					this.doOpeningDoor();
					break;
				default:
					break;
			}
			
			// Runs every tick after the energy and door steps, for every slot.
			this.resetPhaserLevels();
		}
	}
	
	private IEnergyStorage createEnergy()
	{
		return new CustomEnergyStorage(Config.WEAPONS_LOCKER_POWER_CAPACITY.get(), Config.WEAPONS_LOCKER_POWER_RECEIVE_RATE.get(), Config.WEAPONS_LOCKER_POWER_EXTRACT_RATE.get(), Config.WEAPONS_LOCKER_POWER_PRECHARGE.get());
	}
	
	private void chargeItems() //this->block, sends energy to items
	{
		// When this config flag is set, charging runs even with an empty buffer.
		Boolean doNotRequireFE = Config.WEAPONS_LOCKER_CHARGE_EVEN_IF_NO_ENERGY.get();
		// An AtomicInteger so the lambda below can lower the running total it shares across slots.
		AtomicInteger capacity = new AtomicInteger(energyStorage.getEnergyStored());
		if (capacity.get() > 0 || doNotRequireFE)
		{
			for(int slotNumber = 0; slotNumber < this.m_6643_(); slotNumber++)
			{
				ItemStack itemStack = m_8020_(slotNumber);
				if (!itemStack.m_41619_())
				{
					itemStack.getCapability(ForgeCapabilities.ENERGY).ifPresent(capability -> {
			            IEnergyStorage handler = (IEnergyStorage) capability;
			            if (handler.canReceive() && handler.getEnergyStored() < handler.getMaxEnergyStored())
			            {
			            	// Example: buffer 100, max extract 500 gives an offer of 100; with the
			            	// flag set the offer is 500 whatever the buffer holds.
			            	int energyAvailable = doNotRequireFE ? energyStorage.getMaxExtract() : Math.min(capacity.get(), energyStorage.getMaxExtract());
			            	int sent = handler.receiveEnergy(energyAvailable, false);
			                // The amount taken from the buffer never exceeds what it tracked: with
			                // the flag set and capacity 0, an item accepting 500 gives sent 0 and
			                // the buffer is left unchanged.
			                sent = Math.min(capacity.get(), sent);
			                capacity.addAndGet(-sent);
			                energyStorage.consumeEnergy(sent);
			                this.m_6596_();
			            }
					});
				}
			}
		}
	}
	
	private void drainItems(boolean forced) //this->block, gets energy from the items
	{
		AtomicInteger capacity = new AtomicInteger(energyStorage.getEnergyStored());
		// Runs only while the buffer is not full, unless forced.
		if (capacity.get() < energyStorage.getMaxEnergyStored() || forced)
		{
			for(int slotNumber = 0; slotNumber < this.m_6643_(); slotNumber++)
			{
				ItemStack itemStack = m_8020_(slotNumber);
				if (!itemStack.m_41619_())
				{
					itemStack.getCapability(ForgeCapabilities.ENERGY).ifPresent(capability -> {
			            IEnergyStorage handler = (IEnergyStorage) capability;
			            if (handler.canExtract() && handler.getEnergyStored() > 0)
			            {
			            	// A simulated receive of 250 asks how much the buffer can take; for
			            	// example, a buffer 100 short of full gives toExtract 100. Forced mode
			            	// always asks 250.
			            	int toExtract = forced ? 250 : energyStorage.receiveEnergy(250, true);
			            	int received = handler.extractEnergy(toExtract, false);
			            	capacity.addAndGet(received);
			            	energyStorage.receiveEnergy(received, false);
			            	this.m_6596_();
			            }
					});
				}
			}
		}
	}
	
	/**
	 * Marking changed saves and syncs the new mode.
	 */
	public void setMode(WeaponsLockerBlockEntity.Mode modeIn)
	{
		this.mode = modeIn;
		m_6596_();
	}
	
	public WeaponsLockerBlockEntity.Mode getMode()
	{
		return this.mode;
	}
	
	private void doClosingDoor()
	{
		// Each tick lowers the rotation by 5; once it is at or below 0 the next tick sets exactly
		// 0 and CLOSED.
		if (getDoorRotation() > 0)
		{
			setDoorRotation(getDoorRotation() - DOOR_ROTATION_PER_TICK);
		}
		else
		{
			setDoorRotation(0);
			this.setDoorState(DoorState.CLOSED);
		}
		m_6596_();
	}
	
	private void doOpeningDoor()
	{
		// Mirrors closing: +5 per tick, and once at or past 180 the next tick sets exactly 180 and
		// OPEN.
		if (getDoorRotation() < 180)
		{
			setDoorRotation(getDoorRotation() + DOOR_ROTATION_PER_TICK);
		}
		else
		{
			setDoorRotation(180);
			this.setDoorState(DoorState.OPEN);
		}
		m_6596_();
	}
	
	public void openDoor()
	{
		// Only from CLOSED or CLOSING, so repeated calls while opening or open neither restart the
		// swing nor replay the sound.
		if(this.getDoorState() == DoorState.CLOSED || this.getDoorState() == DoorState.CLOSING)
		{
			this.setDoorState(DoorState.OPENING);
			// A null player argument is passed with the locker position, volume 1 and pitch 1.
			this.f_58857_.m_5594_((Player) null, this.f_58858_, STMSoundEvents.WEAPONS_LOCKER_DOOR_MOVE.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
			m_6596_();
		}
	}
	
	public void closeDoor()
	{
		// Only from OPEN or OPENING, matching openDoor.
		if(this.getDoorState() == DoorState.OPEN || this.getDoorState() == DoorState.OPENING)
		{
			this.setDoorState(DoorState.CLOSING);
			this.f_58857_.m_5594_((Player) null, this.f_58858_, STMSoundEvents.WEAPONS_LOCKER_DOOR_MOVE.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
			m_6596_();
		}
	}
	
	public WeaponsLockerBlockEntity.DoorState getDoorState()
	{
		return this.doorState;
	}
	
	private void setDoorState(WeaponsLockerBlockEntity.DoorState doorState)
	{
		this.doorState = doorState;
	}
	
	public int getDoorRotation()
	{
		return this.doorRotation;
	}
	
	private void setDoorRotation(int doorRotation)
	{
		this.doorRotation = doorRotation;
	}
	
	private void resetPhaserLevels()
	{
		for(int slotNumber = 0; slotNumber < this.m_6643_(); slotNumber++)
		{
			ItemStack itemStack = m_8020_(slotNumber);
			if (!itemStack.m_41619_())
			{
				if(itemStack.m_41720_() instanceof PhaserItem)
				{
					// The level is written only when it differs from 1, so stacks already at 1 are
					// left alone.
					if(PhaserItem.getLevel(itemStack) != 1)
					{
						PhaserItem.setLevel(itemStack, 1);
					}
				}
				
				if(itemStack.m_41720_() instanceof PhaserRifleItem)
				{
					if(PhaserRifleItem.getLevel(itemStack) != 1)
					{
						PhaserRifleItem.setLevel(itemStack, 1);
					}
				}
			}
		}
	}
	
	/**
	 * CLOSING and OPENING are the animated states; tick() moves them toward CLOSED and OPEN.
	 */
	public static enum DoorState
	{
		CLOSED,OPEN,CLOSING,OPENING;
	}
	
	/**
	 * CHARGE sends buffer energy into items; DRAIN pulls from items only while the buffer has
	 * room; DRAIN_FORCED pulls even when it is full.
	 */
	public static enum Mode
	{
		CHARGE,DRAIN,DRAIN_FORCED;
	}
}
