/*
 * Holds an energy charge and feeds it wirelessly to medical coil block entities at a stored list
 * of positions. The positions are kept relative to this block and limited per axis by a configured
 * range. On ticks that pass the level check, tick refreshes the powered state and, unless
 * waterlogged, sendOutPower runs two passes: getPowerNeeded totals what each listed coil would
 * accept, then actuallySendPower hands energy out, either in full or in proportion. doCommand
 * fills the list from, or backs it up to, an isolinear chip in the single inventory slot. Energy,
 * the list and the slot round-trip through NBT, which also carries client sync.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;
import com.SoldaLix.StarTrekMod.world.inventory.MedicalCoilWirelessPowerTransmitterContainerMenu;
import com.SoldaLix.StarTrekMod.world.item.IsolinearChipItem;
import com.SoldaLix.StarTrekMod.world.level.block.MedicalCoilWirelessPowerTransmitterBlock;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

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

public class MedicalCoilWirelessPowerTransmitterBlockEntity extends RandomizableContainerBlockEntity implements MenuProvider {
    protected static final Logger LOGGER = LogManager.getLogger();
    /**
     * Single slot; it holds the chip that hasMemory and getMemory look for.
     */
    private NonNullList<ItemStack> containerContents = NonNullList.<ItemStack>m_122780_(1, ItemStack.f_41583_);
    protected int numPlayersUsing;
    /**
     * Wraps this container itself, so the handler sees the same slot that containerContents backs.
     */
    private IItemHandlerModifiable items = createHandler();
    private LazyOptional<IItemHandlerModifiable> itemHandler = LazyOptional.of(() -> items);

    /**
     * The cast relies on createEnergy returning a CustomEnergyStorage; a subclass overriding it
     * must keep that type, or construction fails.
     */
    protected CustomEnergyStorage energyStorage = (CustomEnergyStorage) createEnergy();
    protected LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> energyStorage);
    protected static final String TAG_ENERGY = "Energy";
    private static final String TAG_MEDICAL_COIL_LIST = "MedicalCoils";
    // Positions are stored relative to this block entity
    protected List<BlockPos> medicalCoilList = Lists.newArrayList();

    public MedicalCoilWirelessPowerTransmitterBlockEntity(BlockPos blockpos, BlockState blockstate) {
        super(STMBlockEntities.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER.get(), blockpos, blockstate);
    }

    /**
     * Writes energy, then each relative coil position as an X/Y/Z compound, then the inventory
     * through saveToNbt. The read method below expects these same keys.
     */
    @Override
    protected void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);

        compound.m_128365_(TAG_ENERGY, this.energyStorage.serializeNBT());

        ListTag listtag = new ListTag();

        for (BlockPos blockPos : this.medicalCoilList) {
            CompoundTag compoundtag = new CompoundTag();
            compoundtag.m_128405_("X", blockPos.m_123341_());
            compoundtag.m_128405_("Y", blockPos.m_123342_());
            compoundtag.m_128405_("Z", blockPos.m_123343_());
            listtag.add(compoundtag);
        }

        compound.m_128365_(TAG_MEDICAL_COIL_LIST, listtag);

        this.saveToNbt(compound);
    }

    /**
     * Reads in the reverse order of the write method. Entries whose offset exceeds the configured
     * range on any axis are dropped. For example, with range 16, a saved (4,-4,0) is kept and
     * (20,0,0) is lost, so lowering the range shrinks the list on the next load.
     */
    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);

        // Cleared first so a reload, including one from a sync packet, replaces the list rather
        // than appending duplicates.
        this.medicalCoilList.clear();
        // Type 10 is the NBT compound tag id; entries of any other type are not returned.
        ListTag listtag = compound.m_128437_(TAG_MEDICAL_COIL_LIST, 10);

        int range = Config.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE.get();

        for (int i = 0; i < listtag.size(); ++i) {
            CompoundTag compoundtag = listtag.m_128728_(i);
            int x = compoundtag.m_128451_("X");
            int y = compoundtag.m_128451_("Y");
            int z = compoundtag.m_128451_("Z");

            if (Math.abs(x) <= range && Math.abs(y) <= range && Math.abs(z) <= range) {
                this.medicalCoilList.add(new BlockPos(x, y, z));
            }
        }

        this.energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));
        this.loadFromNbt(compound);
    }

    /**
     * Energy is offered on exactly one side, the one derived from the block's direction property;
     * every other side gets an empty optional. Other capabilities, including items, fall through
     * to the superclass.
     */
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            if (side == this.m_58900_().m_61143_(MedicalCoilWirelessPowerTransmitterBlock.f_52588_).m_122424_()) {
                return energy.cast();
            } else {
                return LazyOptional.empty();
            }
        }
        return super.getCapability(cap, side);
    }

    /**
     * All four limits come from config and are read once, at construction.
     */
    protected IEnergyStorage createEnergy() {
        return new CustomEnergyStorage(Config.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY.get(),
                Config.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_POWER_RECEIVE_RATE.get(),
                Config.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE.get(),
                Config.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_POWER_PRECHARGE.get());
    }

    /**
     * Lit-state updates run even while waterlogged, so the block can turn unlit; only the transfer
     * is skipped.
     */
    public void tick() {
        if (!f_58857_.f_46443_) {
            updateLit();
            if (!m_58900_().m_61143_(MedicalCoilWirelessPowerTransmitterBlock.WATERLOGGED)) {
                sendOutPower();
            }
        }
    }

    protected int getExtractRate() {
        return Config.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE.get();
    }

    protected int getMaxCapacity() {
        return Config.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY.get();
    }

    /**
     * The hook subclasses can override to widen which block entities are powered; here only
     * medical coils qualify.
     */
    protected boolean shouldSendPower(BlockEntity blockEntity) {
        if (isMedicalCoilBlock(blockEntity)) {
            return true;
        }
        return false;
    }

    protected boolean isMedicalCoilBlock(BlockEntity blockEntity) {
        return blockEntity instanceof MedicalCoilBlockBlockEntity;
    }

    /**
     * A simulated pass: each qualifying coil that can receive is asked how much it would take, up
     * to the extract rate, and the amounts are summed. An AtomicInteger is used because the lambda
     * cannot assign a local int. No energy moves here.
     */
    private int getPowerNeeded() {
        AtomicInteger totalNeeded = new AtomicInteger();
        BlockPos.MutableBlockPos tempBlockPos = new BlockPos.MutableBlockPos(this.f_58858_.m_123341_(),
                this.f_58858_.m_123342_(), this.f_58858_.m_123343_());
        this.medicalCoilList.forEach(temp -> {
            tempBlockPos.m_7918_(temp.m_123341_(), temp.m_123342_(), temp.m_123343_());
            if (tempBlockPos.m_7918_(temp.m_123341_(), temp.m_123342_(), temp.m_123343_()) != this.m_58899_()) {
                BlockEntity blockEntity = this.f_58857_
                        .m_7702_(tempBlockPos.m_7918_(temp.m_123341_(), temp.m_123342_(), temp.m_123343_()));
                if (blockEntity != null) {
                    if (shouldSendPower(blockEntity)) {
                        blockEntity.getCapability(ForgeCapabilities.ENERGY, null).map(handler -> {
                            if (handler.canReceive()) {
                                // The final true marks the call as a simulation, so the coil's
                                // stored energy does not change.
                                int desired = handler.receiveEnergy(getExtractRate(), true);
                                totalNeeded.addAndGet(desired);
                                return true;
                            }
                            return true;
                        }).orElse(true);
                    }
                }
            }
        });

        return totalNeeded.get();
    }

    /**
     * totalNeeded comes from getPowerNeeded. available is what the storage could release,
     * simulated. capacity tracks the charge still left as coils are served, and each received
     * amount is removed through consumeEnergy.
     */
    private void actuallySendPower(int totalNeeded) {
        AtomicInteger capacity = new AtomicInteger(this.energyStorage.getEnergyStored());
        int available = this.energyStorage.extractEnergy(getMaxCapacity(), true);
        BlockPos.MutableBlockPos tempBlockPos = new BlockPos.MutableBlockPos(this.f_58858_.m_123341_(),
                this.f_58858_.m_123342_(), this.f_58858_.m_123343_());

        this.medicalCoilList.forEach(temp -> {
            tempBlockPos.m_7918_(temp.m_123341_(), temp.m_123342_(), temp.m_123343_());
            if (tempBlockPos != this.m_58899_()) {
                BlockEntity blockEntity = this.f_58857_
                        .m_7702_(tempBlockPos.m_7918_(temp.m_123341_(), temp.m_123342_(), temp.m_123343_()));
                if (blockEntity != null) {
                    if (shouldSendPower(blockEntity)) {
                        blockEntity.getCapability(ForgeCapabilities.ENERGY, null).map(handler -> {
                            if (handler.canReceive()) {
                                // When the charge covers all demand, each coil is offered whatever
                                // the storage could release and keeps what it accepts. Later coils
                                // then see the reduced storage.
                                if (totalNeeded <= available) {
                                    int received = handler.receiveEnergy(
                                            energyStorage.extractEnergy(energyStorage.getMaxEnergyStored(), true),
                                            false);
                                    capacity.addAndGet(-received);
                                    energyStorage.consumeEnergy(received);

                                    return capacity.get() > 0;
                                } else {
                                    // Not enough for everyone: share out in proportion to each coil's demand
                                    int possibleRecieve = handler.receiveEnergy(getExtractRate(), true);
                                    // Example: totalNeeded 300, available 150, and a coil that
                                    // would take 100 gives ratio 1/3, so 50 is sent.
                                    double ratio = ((double) possibleRecieve / (double) totalNeeded);
                                    int amountToSend = (int) (ratio * (double) available);
                                    // Integer truncation can round a small share down to 0. Such a
                                    // coil is then offered the whole remaining charge, so it still
                                    // gets something, but earlier coils in list order can drain
                                    // more than their share.
                                    if (amountToSend == 0 && possibleRecieve != 0) {
                                        amountToSend = capacity.get();
                                    }

                                    // Clamped to the remaining charge so a coil is never offered
                                    // more than this block still holds.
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
        });
    }

    /**
     * Skips both passes when empty or when no coil wants energy; this also keeps totalNeeded from
     * being 0 in the ratio division.
     */
    private void sendOutPower() {
        int capacity = this.energyStorage.getEnergyStored();
        if (capacity > 0) {
            int totalNeeded = getPowerNeeded();
            if (totalNeeded > 0) {
                actuallySendPower(totalNeeded);
            }
        }
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        if (tag != null) {
            this.m_142466_(pkt.m_131708_());
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        this.m_142466_(tag);
    }

    /**
     * Powered state is true only while energy is stored and the block is not waterlogged. The
     * state is rewritten only when it differs, to avoid a block update every tick.
     */
    private void updateLit() {
        boolean lit = this.m_58900_().m_61143_(MedicalCoilWirelessPowerTransmitterBlock.HAS_POWER);

        if (this.energyStorage.getEnergyStored() > 0
                && !this.m_58900_().m_61143_(MedicalCoilWirelessPowerTransmitterBlock.WATERLOGGED)) {
            if (!lit) {
                this.m_6596_();
                f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(MedicalCoilWirelessPowerTransmitterBlock.HAS_POWER, true), 0x12);
            }
        } else if (lit) {
            this.m_6596_();
            f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(MedicalCoilWirelessPowerTransmitterBlock.HAS_POWER, false), 0x12);
        }
    }

    /**
     * Does nothing without a chip in slot 0. The chip holds absolute positions, which are
     * converted relative to this block on the way in and back to absolute on the way out.
     */
    public void doCommand(Commands command) {
        if (this.hasMemory()) {
            switch (command) {
                case ADD_TO_LIST:
                    this.addListFromAbsolute(IsolinearChipItem.getBlockPosList(this.f_58857_, this.getMemory(),
                            IsolinearChipItem.BLOCKPOS_LIST_TYPES.MEDICAL_COIL_POS_LIST.name()));
                    break;
                case BACKUP_LIST:
                    IsolinearChipItem.writeBlockPosList(this.f_58857_, this.getMemory(),
                            IsolinearChipItem.BLOCKPOS_LIST_TYPES.MEDICAL_COIL_POS_LIST.name(),
                            this.getMedicalCoilListAbsolute());
                    break;
                case REPLACE_LIST:
                    this.setListFromAbsolute(IsolinearChipItem.getBlockPosList(this.f_58857_, this.getMemory(),
                            IsolinearChipItem.BLOCKPOS_LIST_TYPES.MEDICAL_COIL_POS_LIST.name()));
                    break;
            }
        }
    }

    /**
     * Merges positions into the list. Duplicates and out-of-range entries are skipped, and an
     * empty input does not mark the entity changed.
     */
    protected void addList(List<BlockPos> medicalCoilList) {
        if (!medicalCoilList.isEmpty()) {
            medicalCoilList.forEach(blockPos -> {
                if (!this.medicalCoilList.contains(blockPos)) {
                    if (this.inRange(blockPos)) {
                        this.medicalCoilList.add(blockPos);
                    }
                }
            });
            this.m_6596_();
        }
    }

    /**
     * An empty input leaves the current list untouched rather than clearing it. Otherwise the list
     * is replaced by the in-range entries only.
     */
    protected void setList(List<BlockPos> medicalCoilList) {
        if (!medicalCoilList.isEmpty()) {
            this.medicalCoilList.clear();
            medicalCoilList.forEach(blockPos -> {
                if (this.inRange(blockPos)) {
                    this.medicalCoilList.add(blockPos);
                }
            });
            this.m_6596_();
        }
    }

    /**
     * Expects a relative position and checks each axis independently, so the allowed area is a
     * cube around the block, not a sphere.
     */
    private boolean inRange(BlockPos blockPos) {
        int range = Config.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE.get();
        return Math.abs(blockPos.m_123341_()) <= range && Math.abs(blockPos.m_123342_()) <= range
                && Math.abs(blockPos.m_123343_()) <= range;
    }

    /**
     * Example: with this block at (100,64,-20), a coil at (104,60,-20) is stored as (4,-4,0).
     */
    public void setListFromAbsolute(List<BlockPos> medicalCoilList) {
        List<BlockPos> tempList = Lists.newArrayList();
        if (!medicalCoilList.isEmpty()) {
            medicalCoilList
                    .forEach(blockPos -> tempList.add(this
                            .convertBlockPosAbsoluteToRelative(blockPos)));
            this.setList(tempList);
        }
    }

    public void addListFromAbsolute(List<BlockPos> medicalCoilList) {
        List<BlockPos> tempList = Lists.newArrayList();
        if (!medicalCoilList.isEmpty()) {
            medicalCoilList
                    .forEach(blockPos -> tempList.add(this
                            .convertBlockPosAbsoluteToRelative(blockPos)));
            this.addList(tempList);
        }
    }

    /**
     * Returns a new list, so callers can change it without touching the stored relative positions.
     */
    public List<BlockPos> getMedicalCoilListAbsolute() {
        List<BlockPos> tempList = Lists.newArrayList();
        this.medicalCoilList
                .forEach(blockPos -> tempList.add(this
                        .convertBlockPosRelativeToAbsolute(blockPos)));
        return tempList;
    }

    private BlockPos convertBlockPosAbsoluteToRelative(BlockPos blockPosAbs) {
        return new BlockPos(blockPosAbs.m_123341_() - this.f_58858_.m_123341_(),
                blockPosAbs.m_123342_() - this.f_58858_.m_123342_(),
                blockPosAbs.m_123343_() - this.f_58858_.m_123343_());
    }

    private BlockPos convertBlockPosRelativeToAbsolute(BlockPos blockPosAbs) {
        return new BlockPos(blockPosAbs.m_123341_() + this.f_58858_.m_123341_(),
                blockPosAbs.m_123342_() + this.f_58858_.m_123342_(),
                blockPosAbs.m_123343_() + this.f_58858_.m_123343_());
    }

    @Override
    public int m_6643_() {
        return this.containerContents.size();
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return this.containerContents;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> itemsIn) {
        this.containerContents = itemsIn;
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.medical_coil_wireless_power_transmitter");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory player) {
        return new MedicalCoilWirelessPowerTransmitterContainerMenu(id, player, this);
    }

    @Override
    public boolean m_7531_(int id, int type) {
        if (id == 1) {
            this.numPlayersUsing = type;
            return true;
        } else {
            return super.m_7531_(id, type);
        }
    }

    @Override
    public void m_5856_(Player player) {
        super.m_5856_(player);
        if (!player.m_5833_()) {
            if (this.numPlayersUsing < 0) {
                this.numPlayersUsing = 0;
            }

            ++this.numPlayersUsing;
            this.onOpenOrClose();
        }

    }

    @Override
    public void m_5785_(Player player) {
        if (!player.m_5833_()) {
            --this.numPlayersUsing;
            this.onOpenOrClose();
        }

    }

    /**
     * Broadcasts the viewer count as block event 1 and notifies neighbours. Only runs while the
     * block here is still a transmitter.
     */
    protected void onOpenOrClose() {
        Block block = this.m_58900_().m_60734_();
        if (block instanceof MedicalCoilWirelessPowerTransmitterBlock) {
            this.f_58857_.m_7696_(this.f_58858_, block, 1, this.numPlayersUsing);
            this.f_58857_.m_46672_(this.f_58858_, block);
            this.m_6596_();
        }

    }

    /**
     * Swaps the backing lists themselves, so each entity ends up owning the other's list object.
     */
    public static void swapContents(MedicalCoilWirelessPowerTransmitterBlockEntity te,
            MedicalCoilWirelessPowerTransmitterBlockEntity otherTe) {
        NonNullList<ItemStack> list = te.m_7086_();
        te.m_6520_(otherTe.m_7086_());
        otherTe.m_6520_(list);
    }

    private IItemHandlerModifiable createHandler() {
        return new InvWrapper(this);
    }

    @Override
    public void m_7651_() {
        // Invalidates the item handler so holders of the optional stop using this removed entity.
        super.m_7651_();
        if (itemHandler != null)
            itemHandler.invalidate();
    }

    /**
     * The list is rebuilt empty at the current size before reading, so slots absent from the tag
     * end up empty. Items are read only when the entity has no pending loot table and the tag has
     * an Items list (type 9).
     */
    public void loadFromNbt(CompoundTag compound) {
        this.containerContents = NonNullList.<ItemStack>m_122780_(this.m_6643_(), ItemStack.f_41583_);
        if (!this.m_307714_(compound) && compound.m_128425_("Items", 9)) {
            ContainerHelper.m_18980_(compound, this.containerContents);
        }
    }

    /**
     * Items are written only when the entity has no pending loot table, matching the check in
     * loadFromNbt.
     */
    public CompoundTag saveToNbt(CompoundTag compound) {
        if (!this.m_306148_(compound)) {
            ContainerHelper.m_18976_(compound, this.containerContents, false);
        }

        return compound;
    }

    /**
     * True only for a non-empty stack in slot 0 whose item is an IsolinearChipItem.
     */
    public boolean hasMemory() {
        return !m_8020_(0).m_41619_() && m_8020_(0).m_41720_() instanceof IsolinearChipItem;
    }

    /**
     * Returns null when there is no chip; doCommand checks hasMemory first, so it never passes
     * null on.
     */
    private ItemStack getMemory() {
        return this.hasMemory() ? this.m_8020_(0) : null;
    }

    @Override
    public Packet m_58483_() {
        return this.getUpdatePacket();
    }

    /**
     * The operations doCommand runs against the chip's medical coil position list.
     */
    public static enum Commands {
        ADD_TO_LIST,
        REPLACE_LIST,
        BACKUP_LIST;
    }
}
