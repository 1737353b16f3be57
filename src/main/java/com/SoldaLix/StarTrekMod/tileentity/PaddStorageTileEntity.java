/*
 * Stores an 18-slot PADD storage inventory in a block, opens PaddStorageContainer for players and
 * counts the non-spectating viewers. It reports that count through a block event and exposes its
 * slots through the Forge item handler capability. The same save output is used for disk storage,
 * the update packet and the update tag, and each is read back through m_142466_.
 */
package com.SoldaLix.StarTrekMod.tileentity;

import com.SoldaLix.StarTrekMod.blocks.PaddStorageBlock;
import com.SoldaLix.StarTrekMod.inventory.container.PaddStorageContainer;
import com.SoldaLix.StarTrekMod.lists.STMTileEntities;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.wrapper.InvWrapper;

public class PaddStorageTileEntity extends RandomizableContainerBlockEntity {
	/**
	 * This list is replaced rather than refilled by loadFromNbt and m_6520_, so a caller holding
	 * the old list from m_7086_ stops seeing changes.
	 */
	private NonNullList<ItemStack> chestContents;
	protected int numPlayersUsing;
	
	private IItemHandlerModifiable items = createHandler();
	private LazyOptional<IItemHandlerModifiable> itemHandler = LazyOptional.of(() -> items);
	
	public PaddStorageTileEntity(BlockPos blockpos, BlockState blockstate) {
		super(STMTileEntities.PADD_STORAGE.get(), blockpos, blockstate);
		this.chestContents = NonNullList.m_122780_(18, ItemStack.f_41583_);
	}
	
	protected Component m_6820_() {
		return new TranslatableComponent("container.padd_storage");
	}

	protected AbstractContainerMenu m_6555_(int id, Inventory player) {
		return new PaddStorageContainer(id, player, this);
	}
	
	public int m_6643_() {
		return this.chestContents.size();
	}

	@SuppressWarnings("deprecation")
	@Override
	public CompoundTag m_6945_(CompoundTag compound) {
		super.m_6945_(compound);
		return saveToNbt(compound);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void m_142466_(CompoundTag nbt) {
		super.m_142466_(nbt);
		loadFromNbt(nbt);
	}

	public NonNullList<ItemStack> m_7086_() {
		return this.chestContents;
	}

	public void m_6520_(NonNullList<ItemStack> itemsIn) {
		this.chestContents = itemsIn;
	}

	@Override
	public boolean m_7531_(int id, int type) {
		// Id 1 is the id onOpenOrClose sends along with the viewer count, so the count carried in
		// type is stored here; any other id goes to the parent.
		if (id == 1) {
			this.numPlayersUsing = type;
			return true;
		} else {
			return super.m_7531_(id, type);
		}
	}

	public void m_5856_(Player player) {
		if (!player.m_5833_()) {
			// A count driven below zero by an extra close is reset first, so -1 becomes 0 and then
			// 1 after this open.
			if (this.numPlayersUsing < 0) {
				this.numPlayersUsing = 0;
			}

			++this.numPlayersUsing;
			this.onOpenOrClose();
		}

	}

	public void m_5785_(Player player) {
		if (!player.m_5833_()) {
			--this.numPlayersUsing;
			this.onOpenOrClose();
		}

	}

	/**
	 * Does nothing unless the block at this position is a PaddStorageBlock; otherwise the count
	 * goes out as event id 1.
	 */
	protected void onOpenOrClose() {
		Block block = this.m_58900_().m_60734_();
		if (block instanceof PaddStorageBlock) {
			this.f_58857_.m_7696_(this.f_58858_, block, 1, this.numPlayersUsing);
			this.f_58857_.m_46672_(this.f_58858_, block);
		}
	}

	/**
	 * Exchanges the two list references without copying any stacks, so afterwards each entity owns
	 * the other's former list.
	 */
	public static void swapContents(PaddStorageTileEntity te, PaddStorageTileEntity otherTe) {
		NonNullList<ItemStack> list = te.m_7086_();
		te.m_6520_(otherTe.m_7086_());
		otherTe.m_6520_(list);
	}
	
	/*** Start Stuff for hopper extracting items ***/
	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nonnull Direction side)
	{
	if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
	return itemHandler.cast();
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
	// Invalidating on removal tells anyone holding the LazyOptional from getCapability that the
	// inventory is gone.
	if (itemHandler != null)
	{
	itemHandler.invalidate();
	}
	}
	
	@Override
	public void m_6596_()
	{
	 super.m_6596_();
	this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 2);
	}
	
	/**
	 * Builds the packet from a full save into a fresh tag, so clients get the same tag m_6945_
	 * produces; onDataPacket loads it back the same way.
	 */
	public ClientboundBlockEntityDataPacket m_7033_() {
	CompoundTag nbt = new CompoundTag();
	this.m_6945_(nbt);
	return new ClientboundBlockEntityDataPacket(this.m_58899_(), 1, nbt);
	}
	
	public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
	this.m_142466_(pkt.m_131708_());
	}
	
	public CompoundTag m_5995_() {
	return this.m_6945_(new CompoundTag());
	}
	
	public void handleUpdateTag(CompoundTag tag) {
	this.m_142466_(tag);
	}
	
	public void loadFromNbt(CompoundTag compound) {
		// Resets every slot to empty before reading, so a slot missing from the tag ends up empty
		// instead of keeping an old stack. The size comes from the current list, which is 18
		// unless m_6520_ set another.
		chestContents = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
		// Items are read only when the inherited m_59631_ check returns false and "Items" is
		// present with tag type 9.
		if (!this.m_59631_(compound) && compound.m_128425_("Items", 9)) {
			ContainerHelper.m_18980_(compound, chestContents);
		}
		}
		
		public CompoundTag saveToNbt(CompoundTag compound) {
		// Mirrors loadFromNbt: items are written only when the inherited m_59634_ check returns
		// false.
		if (!this.m_59634_(compound)) {
		ContainerHelper.m_18976_(compound, chestContents, false);
		}
		return compound;
		}
	}
