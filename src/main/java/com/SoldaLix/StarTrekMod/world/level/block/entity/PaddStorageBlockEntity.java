/*
 * Keeps an 18-slot item inventory for the PADD storage block and exposes it both to
 * PaddStorageContainer and, through an InvWrapper, to Forge's item-handler capability. Saving runs
 * m_183515_ into saveToNbt and ContainerHelper. Loading runs m_142466_ into loadFromNbt, which
 * starts from an empty list. Opens and closes by players for whom m_5833_ is false adjust
 * numPlayersUsing, and onOpenOrClose broadcasts it as block event 1, which m_7531_ stores. One
 * LazyOptional serves every capability request until m_7651_ invalidates it.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.inventory.PaddStorageContainer;
import com.SoldaLix.StarTrekMod.world.level.block.PaddStorageBlock;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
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
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.wrapper.InvWrapper;

public class PaddStorageBlockEntity extends RandomizableContainerBlockEntity {
    // This is the "inventory"
    private NonNullList<ItemStack> chestContents = NonNullList.m_122780_(9 * 2, ItemStack.f_41583_);
    /**
     * Counts users. Opens clamp a negative count to zero before incrementing, while closes
     * decrement without a floor.
     */
    protected int numPlayersUsing;

    /**
     * Wraps this entity itself, so handler reads and writes go through this entity's container
     * methods and reach whatever list chestContents holds at that moment.
     */
    private IItemHandlerModifiable items = createHandler();
    /**
     * Shared by all getCapability callers. Once m_7651_ invalidates it, nothing here recreates it.
     */
    private LazyOptional<IItemHandlerModifiable> itemHandler = LazyOptional.of(() -> items);

    public PaddStorageBlockEntity(BlockPos pos, BlockState state) {
        super(STMBlockEntities.PADD_STORAGE.get(), pos, state);
    }

    // ------------------- Chest code -------------------

    // Number of slots in the inventory
    @Override
    public int m_6643_() {
        return chestContents.size();
    }

    // Items currently in the inventory
    @Override
    public NonNullList<ItemStack> m_7086_() {
        return chestContents;
    }

    // Replaces the inventory contents with the given list
    @Override
    public void m_6520_(NonNullList<ItemStack> itemsIn) {
        // Keeps the given list itself without copying, which is what lets swapContents exchange
        // whole inventories.
        this.chestContents = itemsIn;
    }

    // Default name of the inventory
    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.padd_storage");
    }

    // Creates the container menu for this block
    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory player) {
        return new PaddStorageContainer(id, player, this);
    }
    // ------------------- End Chest Code -------------------

    // ------------------- Reading and Writing NBT code -------------------

    @Override
    protected void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        saveToNbt(compound);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        loadFromNbt(nbt);
    }
    // ------------------- Finished reading and writing NBT -------------------

    // Block event 1 carries the number of players using the storage
    public boolean m_7531_(int id, int type) {
        // Event id 1 carries the user count sent by onOpenOrClose as its second argument. Every
        // other id goes to the parent.
        if (id == 1) {
            this.numPlayersUsing = type;
            return true;
        } else {
            return super.m_7531_(id, type);
        }
    }

    /**
     * Called when the player first opens its inventory
     * @param player
     */
    public void m_5856_(Player player) {
        if (!player.m_5833_()) {
            // Example: a stray close leaves the count at -1. The next open resets it to 0 and then
            // increments it to 1.
            if (this.numPlayersUsing < 0) {
                this.numPlayersUsing = 0;
            }
            ++this.numPlayersUsing;
            this.onOpenOrClose();
        }

    }

    /**
     * Called when the player is last done with it and closes the gui
     * @param player
     */
    public void m_5785_(Player player) {
        if (!player.m_5833_()) {
            // There is no lower bound here, so a close at count 0 leaves -1 until the next open
            // clamps it.
            --this.numPlayersUsing;
            this.onOpenOrClose();
        }

    }

    /**
     * Notifies all listening players & updates nearby te's
     */
    protected void onOpenOrClose() {
        Block block = this.m_58900_().m_60734_();
        // The event (id 1, payload numPlayersUsing) and the neighbour update are sent only when
        // this state's block is a PaddStorageBlock. f_58857_ must be set by then.
        if (block instanceof PaddStorageBlock) {
            this.f_58857_.m_7696_(this.f_58858_, block, 1, this.numPlayersUsing);
            this.f_58857_.m_46672_(this.f_58858_, block);
        }

    }

    /**
     * Swaps the inventories of two storage block entities
     * @param te
     * @param otherTe
     */
    public static void swapContents(PaddStorageBlockEntity te, PaddStorageBlockEntity otherTe) {
        // Example: if te holds list X and otherTe holds list Y, afterwards te holds Y and otherTe
        // holds X, and no stacks are copied.
        NonNullList<ItemStack> list = te.m_7086_();
        te.m_6520_(otherTe.m_7086_());
        otherTe.m_6520_(list);
    }

    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nonnull Direction side) {
        // Every side, null included, gets the same handler for the item capability. Other
        // capabilities go to the parent.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return itemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    private IItemHandlerModifiable createHandler() {
        return new InvWrapper(this);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        if (itemHandler != null)
            itemHandler.invalidate();
    }

    @Override
    public void m_6596_() {
        super.m_6596_(); //markDirty
        // Notify the level so the block update is sent to clients
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 2);
    }

    public Packet m_58483_() {
        return getUpdatePacket();
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        // A null tag leaves the inventory untouched. Otherwise it loads through the same path as a
        // save, including the reset in loadFromNbt.
        CompoundTag tag = pkt.m_131708_();
        if (tag != null)
            m_142466_(pkt.m_131708_());
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    public void handleUpdateTag(CompoundTag tag) {
        // Loads through m_142466_, so an update tag replaces the whole inventory just as a full
        // load does.
        this.m_142466_(tag);
    }

    public void loadFromNbt(CompoundTag compound) {
        // Rebuilds an empty list of m_6643_ size (18 unless m_6520_ swapped in another list)
        // before reading. Slots absent from the tag therefore end up empty instead of keeping old
        // stacks.
        this.chestContents = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        // If m_307714_ returns true, or there is no "Items" tag of the given type, every slot
        // stays empty.
        if (!this.m_307714_(compound) && compound.m_128425_("Items", 9)) {
            ContainerHelper.m_18980_(compound, this.chestContents);
        }
    }

    public CompoundTag saveToNbt(CompoundTag compound)
    {
        // Items are written only when m_306148_ returns false. The same tag is returned for
        // chaining.
        if (!this.m_306148_(compound)) {
            ContainerHelper.m_18976_(compound, this.chestContents, false);
        }
        return compound;
    }
}
