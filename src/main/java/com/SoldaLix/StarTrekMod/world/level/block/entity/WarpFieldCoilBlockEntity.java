/*
 * Holds a plasma energy buffer for a warp field coil and, on each tick where f_58857_.f_46443_ is
 * false, first takes its own running cost to set the block's HAS_POWER state, then pushes stored
 * energy to nacelle field grille and blue-block entities inside a box around it. Delivery makes
 * two passes over the same box: one simulates how much each receiver would take, and the second
 * delivers. When supply covers that demand, each receiver gets as much as it accepts; otherwise
 * each gets a share in proportion to its demand. The stored amount is saved and loaded under the
 * Energy key, and sync data passes through the same load path.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.capabilities.PlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.world.level.block.WarpFieldCoilBlock;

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
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WarpFieldCoilBlockEntity extends BlockEntity {

    protected static final Logger LOGGER = LogManager.getLogger();

    /**
     * Built in a field initializer, so an overriding createEnergy runs before subclass fields are
     * set, and it must return a PlasmaEnergyStorage or this cast throws.
     */
    protected PlasmaEnergyStorage energyStorage = (PlasmaEnergyStorage) createEnergy();
    /**
     * The supplier reads the field on each resolve rather than capturing the object.
     */
    protected LazyOptional<IPlasmaEnergyStorage> energy = LazyOptional.of(() -> energyStorage);

    protected static final String TAG_ENERGY = "Energy";

    public WarpFieldCoilBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(STMBlockEntities.WARP_FIELD_COIL_BLOCK.get(), blockPos, blockState);
    }

    @Override
    protected void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        // Only the energy buffer is added beyond what the superclass writes; the key must match
        // the one read back in m_142466_.
        compound.m_128365_(TAG_ENERGY, energyStorage.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        energyStorage.deserializeNBT(nbt.m_128423_(TAG_ENERGY));
    }

    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Plasma energy is exposed only for a null side, so directional queries get empty; the
        // scans below query neighbours with null, which lets coils see each other's storage.
        if (cap == CapabilityPlasmaEnergy.PLASMA_ENERGY) {
            if (side == null) {
                return energy.cast();
            }
            return LazyOptional.empty();
        }

        return super.getCapability(cap, side);
    }

    protected IPlasmaEnergyStorage createEnergy() {
        // Capacity, receive rate, extract rate and precharge come from config in that order, read
        // once when the entity is created.
        return new PlasmaEnergyStorage((long) Config.WARP_FIELD_COIL_BLOCK_POWER_CAPACITY.get(), (long) Config.WARP_FIELD_COIL_BLOCK_POWER_RECEIVE_RATE.get(), (long) Config.WARP_FIELD_COIL_BLOCK_POWER_EXTRACT_RATE.get(), (long) Config.WARP_FIELD_COIL_BLOCK_POWER_PRECHARGE.get());
    }

    public void tick() {
        // Consuming before sending means the coil's own cost is taken first, and only what remains
        // is offered to receivers in the same tick.
        if (!this.f_58857_.f_46443_) {
            updateLit();
            sendOutPower();
        }
    }

    protected long getExtractRate() {
        return (long) Config.WARP_FIELD_COIL_BLOCK_POWER_EXTRACT_RATE.get();
    }

    protected long getMaxCapacity() {
        return (long) Config.WARP_FIELD_COIL_BLOCK_POWER_CAPACITY.get();
    }

    protected boolean shouldSendPower(BlockEntity blockEntity) {
        if (isFieldGrille(blockEntity)) {
            return true;
        }
        return false;
    }

    protected boolean isFieldGrille(BlockEntity blockEntity) {
        // Only these two entity types are fed.
        return blockEntity instanceof NacelleFieldGrilleBlockEntity || blockEntity instanceof NacelleBlueBlockBlockEntity;
    }

    private BoundingBox getBoundingBox() {
        // The coil's axis decides which horizontal direction uses the longer on-axis range. With
        // axis X, an on-axis range of 4, an off-axis range of 2 and a vertical range of 1, the box
        // spans x±4, y±1 and z±2, which is 9×3×5 = 135 positions. With axis Y, both horizontal
        // offsets keep the off-axis value.
        Direction.Axis axis = this.m_58900_().m_61143_(WarpFieldCoilBlock.f_55923_);
        int xOffSet = (int) Config.WARP_FIELD_COIL_TRANSMIT_RANGE_HORIZ_OFF_AXIS.get();
        int yOffSet = (int) Config.WARP_FIELD_COIL_TRANSMIT_RANGE_VERT.get();
        int zOffSet = (int) Config.WARP_FIELD_COIL_TRANSMIT_RANGE_HORIZ_OFF_AXIS.get();

        if (axis == Direction.Axis.X) {
            xOffSet = (int) Config.WARP_FIELD_COIL_TRANSMIT_RANGE_HORIZ_AXIS.get();
        }
        else if (axis == Direction.Axis.Z) {
            zOffSet = (int) Config.WARP_FIELD_COIL_TRANSMIT_RANGE_HORIZ_AXIS.get();
        }

        BlockPos blockPos1 = new BlockPos(this.f_58858_.m_123341_() - xOffSet, this.f_58858_.m_123342_() - yOffSet, this.f_58858_.m_123343_() - zOffSet);
        BlockPos blockPos2 = new BlockPos(this.f_58858_.m_123341_() + xOffSet, this.f_58858_.m_123342_() + yOffSet, this.f_58858_.m_123343_() + zOffSet);

        return BoundingBox.m_162375_(blockPos1, blockPos2);
    }

    private long getPowerNeeded() {
        // AtomicLong serves as a mutable total that the lambda below can update, since captured
        // locals must be effectively final.
        AtomicLong totalNeeded = new AtomicLong();
        BoundingBox boundingBox = getBoundingBox();
        BlockPos.MutableBlockPos tempBlockPos = new BlockPos.MutableBlockPos(this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_());

        for (int z = boundingBox.m_162398_(); z <= boundingBox.m_162401_(); z++) {
            for (int y = boundingBox.m_162396_(); y <= boundingBox.m_162400_(); y++) {
                for (int x = boundingBox.m_162395_(); x <= boundingBox.m_162399_(); x++) {
                    tempBlockPos.m_122178_(x, y, z);
                    if (tempBlockPos != this.m_58899_()) {
                        BlockEntity blockEntity = this.f_58857_.m_7702_(tempBlockPos);
                        if (blockEntity != null && shouldSendPower(blockEntity)) {
                            blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, null).map((obj) -> {
                                IPlasmaEnergyStorage handler = (IPlasmaEnergyStorage) obj;
                                if (handler.canReceive()) {
                                    // The demand is simulated, and each receiver's demand is
                                    // capped at the coil's extract rate, so the total is the sum
                                    // of those capped amounts.
                                    long desired = handler.receiveEnergy(this.getExtractRate(), true);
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

    private void actuallySendPower(long totalNeeded) {
        // The counter starts at the stored amount and drops with each delivery; it caps the
        // proportional sends below.
        AtomicLong capacity = new AtomicLong(this.energyStorage.getEnergyStored());
        // A simulated extract of up to the full capacity gives how much can leave the buffer this
        // tick, which is compared against the total demand.
        long available = this.energyStorage.extractEnergy(this.getMaxCapacity(), true);
        BoundingBox boundingBox = getBoundingBox();
        BlockPos.MutableBlockPos tempBlockPos = new BlockPos.MutableBlockPos(this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_());

        // Receivers are visited z, then y, then x, so when the counter runs low, those earlier in
        // this order are served first.
        for (int z = boundingBox.m_162398_(); z <= boundingBox.m_162401_(); z++) {
            for (int y = boundingBox.m_162396_(); y <= boundingBox.m_162400_(); y++) {
                for (int x = boundingBox.m_162395_(); x <= boundingBox.m_162399_(); x++) {
                    tempBlockPos.m_122178_(x, y, z);
                    if (tempBlockPos != this.m_58899_()) {
                        BlockEntity blockEntity = this.f_58857_.m_7702_(tempBlockPos);
                        if (blockEntity != null && shouldSendPower(blockEntity)) {
                            blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, null).map((obj) -> {
                                IPlasmaEnergyStorage handler = (IPlasmaEnergyStorage) obj;
                                if (handler.canReceive()) {
                                    if (totalNeeded <= available) {
                                        // Supply covers demand, so the receiver is offered
                                        // everything extractable and takes what it accepts; only
                                        // the accepted amount is removed from storage.
                                        long received = handler.receiveEnergy(this.energyStorage.extractEnergy(this.energyStorage.getMaxEnergyStored(), true), false);
                                        capacity.addAndGet(-received);
                                        this.energyStorage.consumeEnergy(received);
                                        return capacity.get() > 0;
                                    }
                                    // Not enough for every receiver: share the available power by each one's demand
                                    long possibleRecieve = handler.receiveEnergy(this.getExtractRate(), true);
                                    // Worked example: demand totals 300 and 150 is available; a
                                    // receiver wanting 100 gets a ratio of 1/3 and is sent 50.
                                    // totalNeeded is positive here because sendOutPower checks it
                                    // first.
                                    double ratio = (double) possibleRecieve / (double) totalNeeded;
                                    long amountToSend = (long) (ratio * (double) available);
                                    // Rounding can drop a small share to zero. With a demand of 1,
                                    // a total of 1000 and 500 available, the share is 0.5 and
                                    // casts to 0. Such a receiver is instead offered the whole
                                    // remaining counter, which still keeps it from being skipped.
                                    if (amountToSend == 0 && possibleRecieve != 0) {
                                        amountToSend = capacity.get();
                                    }
                                    long received = handler.receiveEnergy(Math.min(amountToSend, capacity.get()), false);
                                    capacity.addAndGet(-received);
                                    this.energyStorage.consumeEnergy(received);
                                    return capacity.get() > 0;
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
        long capacity = this.energyStorage.getEnergyStored();
        // Skips both box scans when the buffer is empty or nothing in range wants energy.
        if (capacity > 0) {
            long totalNeeded = this.getPowerNeeded();
            if (totalNeeded > 0) {
                this.actuallySendPower(totalNeeded);
            }
        }
    }

    private boolean consumePower() {
        // The return value from consumeEnergy decides whether the coil counts as powered this
        // tick.
        return this.energyStorage.consumeEnergy((long) Config.WARP_FIELD_COIL_BLOCK_POWER_CONSUME_RATE.get());
    }

    private void updateLit() {
        boolean lit = this.m_58900_().m_61143_(WarpFieldCoilBlock.HAS_POWER);
        // The block state is written only when HAS_POWER actually changes, so a steady state
        // causes no block updates.
        if (consumePower()) {
            if (!lit) {
                this.m_6596_();
                this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(WarpFieldCoilBlock.HAS_POWER, true), 18);
            }
        }
        else {
            if (lit) {
                this.m_6596_();
                this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(WarpFieldCoilBlock.HAS_POWER, false), 18);
            }
        }
    }

    @Override
    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        CompoundTag nbt = new CompoundTag();
        // This fills a local tag that is not used; the packet is built from the entity itself.
        this.m_183515_(nbt);

        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        if (tag != null) {
            // Data from the packet goes through the same load path as saved data, then m_7260_ is
            // called with the unchanged state.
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
        // Incoming update tags are loaded the same way as saved data.
        this.m_142466_(tag);
    }

    @Nullable
    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
