/*
 * Holds plasma energy for a warp core up/down block and passes it along a chain of these blocks.
 * Storage sizes and rates come from Config when the entity is created. On each tick where the
 * level's f_46443_ flag is false, the entity first matches HAS_POWER to whether any energy is
 * stored, then pushes energy to the neighbour on the side given by getSendSide. That neighbour
 * must be a block of the same kind or the core inner end block. Subclasses decide which sides
 * expose the storage and which side sends.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.capabilities.PlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractWarpCoreUpDownBlock;

import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractWarpCoreUpDownBlockEntity extends BlockEntity {
    protected static final Logger LOGGER = LogManager.getLogger();

    /**
     * The cast needs any override of createEnergy to return a PlasmaEnergyStorage; the default one
     * does.
     */
    protected PlasmaEnergyStorage energyStorage = (PlasmaEnergyStorage) createEnergy();

    protected LazyOptional<IPlasmaEnergyStorage> energy = LazyOptional.of(()->energyStorage);

    protected static final String TAG_ENERGY = "Energy";

    public AbstractWarpCoreUpDownBlockEntity(BlockEntityType<?> blockEntityType, BlockPos blockpos, BlockState blockstate)
    {
        super(blockEntityType, blockpos, blockstate);
    }

    @Override
    protected void m_183515_(CompoundTag compound)
    {
        super.m_183515_(compound);
        compound.m_128365_(TAG_ENERGY, energyStorage.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag compound)
    {
        super.m_142466_(compound);
        energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));
    }

    /**
     * getCapability can pass a null side, so implementations must handle null.
     */
    abstract boolean canReceiveSide(Direction direction);

    abstract Direction getSendSide();

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if(cap == CapabilityPlasmaEnergy.PLASMA_ENERGY) {
            // Unlike the conduit switch, which side receives is left entirely to the subclass.
            if (canReceiveSide(side)) {
                return energy.cast();
            }
            else {
                return LazyOptional.empty();
            }
        }

        return super.getCapability(cap, side);
    }

    /**
     * Capacity, receive rate, extract rate and precharge are read from Config once, when the
     * entity is created.
     */
    protected IPlasmaEnergyStorage createEnergy()
    {
        return new PlasmaEnergyStorage(Config.WARP_CORE_UP_DOWN_BLOCK_POWER_CAPACITY.get(),
        Config.WARP_CORE_UP_DOWN_BLOCK_POWER_RECEIVE_RATE.get(),
        Config.WARP_CORE_UP_DOWN_BLOCK_POWER_EXTRACT_RATE.get(),
        Config.WARP_CORE_UP_DOWN_BLOCK_POWER_PRECHARGE.get());
    }

    public void tick()
    {
        if(!this.f_58857_.f_46443_)
        {
            updateLit();
            sendOutPower();
        }
    }

    /**
     * There is no facing check: any same-kind block entity qualifies, and so does a neighbour
     * whose state is the core inner end block.
     */
    protected boolean shouldSendPowerDirection(BlockEntity blockEntity)
    {
        if(this.isBlockSame(blockEntity))
        {
            return true;
        }

        if(blockEntity.m_58900_().m_60713_((Block) STMBlocks.CORE_INNER_END_BLOCK.get()))
        {
            return true;
        }

        return false;
    }

    protected abstract boolean isBlockSame(BlockEntity blockEntity);

    /**
     * Reads Config on each call, so a change in config affects the next transfer.
     */
    protected long getExtractRate() {
        return Config.WARP_CORE_UP_DOWN_BLOCK_POWER_EXTRACT_RATE.get();
    }

    protected long getMaxCapacity()
    {
        return Config.WARP_CORE_UP_DOWN_BLOCK_POWER_CAPACITY.get();
    }

    private void sendOutPower()
    {
        // AtomicLong lets the lambda below change the running total.
        AtomicLong capacity = new AtomicLong(energyStorage.getEnergyStored());
        Direction direction = getSendSide();

        if (capacity.get() > 0) {
            BlockEntity blockEntity = this.f_58857_.m_7702_(this.f_58858_.m_121945_(direction));

            if(blockEntity != null)
            {
                if(this.shouldSendPowerDirection(blockEntity))
                {
                    blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, direction.m_122424_()).map(storage -> {
                        if(storage.canReceive())
                        {
                            // Offers the smaller of the stored energy and the extract rate, and
                            // consumes only what is accepted. With 1000 stored and a rate of 400,
                            // a neighbour that takes 400 leaves 600.
                            long received = storage.receiveEnergy(Math.min(capacity.get(), getExtractRate()), false);
                            capacity.addAndGet(-received);
                            energyStorage.consumeEnergy(received);
                            return capacity.get() > 0;
                        }else{
                            return true;
                        }
                    }).orElse(true);
                }
            }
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
        // Unlike the conduit switch, there is no model data to refresh here; the block update
        // alone re-renders.
        if (tag != null) {
            this.m_142466_(pkt.m_131708_());
            this.f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public CompoundTag m_5995_() {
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

    private void updateLit()
    {
        // The state is written only when HAS_POWER disagrees with whether energy is above zero, so
        // a steady charge causes no block updates.
        boolean lit = this.m_58900_().m_61143_(AbstractWarpCoreUpDownBlock.HAS_POWER);

        if (energyStorage.getEnergyStored() > 0)
        {
            if (!lit) {
                this.m_6596_();
                this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(AbstractWarpCoreUpDownBlock.HAS_POWER, true), 18);
            }
        }
        else if (lit)
        {
            this.m_6596_();
            this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(AbstractWarpCoreUpDownBlock.HAS_POWER, false), 18);
        }
    }
}
