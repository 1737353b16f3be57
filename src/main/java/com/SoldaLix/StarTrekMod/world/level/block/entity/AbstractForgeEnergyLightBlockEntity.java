/*
 * A base block entity for lights powered by Forge energy. Each server tick asks the subclass to
 * consume power and sets the block state's HAS_POWER to whether that worked, writing the state
 * only when the value changes. Subclasses supply the storage, which must be a CustomEnergyStorage,
 * the sides that are offered the energy capability, and the per-tick consumption. The energy is
 * saved under "Energy", and the same data goes into the update tag and packet so clients receive
 * it.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractEnergyLightableBlock;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractForgeEnergyLightBlockEntity extends BlockEntity {
    protected static final Logger LOGGER = LogManager.getLogger();

    /**
     * createEnergy runs while this constructor runs, before any subclass field is initialised, so
     * it must not rely on subclass fields. A result that is not a CustomEnergyStorage fails with
     * ClassCastException.
     */
    protected CustomEnergyStorage energyStorage = (CustomEnergyStorage) createEnergy();

    protected LazyOptional<IEnergyStorage> energy = LazyOptional.of(()->energyStorage);

    protected static final String TAG_ENERGY = "Energy";

    public AbstractForgeEnergyLightBlockEntity(BlockEntityType<?> blockEntityType, BlockPos blockpos, BlockState blockstate)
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

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if(cap == ForgeCapabilities.ENERGY) {
            // Refused sides get an empty optional. The side may be null, and the subclass decides
            // what that means.
            if (canReceiveOnSide(side)) {
                return energy.cast();
            }
            else {
                return LazyOptional.empty();
            }
        }

        return super.getCapability(cap, side);
    }

    protected abstract IEnergyStorage createEnergy();

    protected abstract boolean canReceiveOnSide(@Nullable Direction side);

    public void tick()
    {
        // Power is used and the lit state is written only on the server, so a call on the client
        // does nothing.
        if(!this.f_58857_.f_46443_)
        {
            updateLit();
        }
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        // The packet is built from the block entity's update tag (m_5995_, saved without
        // metadata), so it carries the energy.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        if (tag != null) {
            this.m_142466_(pkt.m_131708_());
            // After loading, a block update with the same old and new state makes the client
            // redraw the block.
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
        boolean lit = this.m_58900_().m_61143_(AbstractEnergyLightableBlock.HAS_POWER);
        {
            if(consumePower())
            {
                if (!lit)
                {
                    this.m_6596_();
                    // m_6596_ marks the block entity for saving. Flag 18 sends the new state to
                    // clients without neighbour shape updates.
                    this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(AbstractEnergyLightableBlock.HAS_POWER, true), 18);
                }
            }
            else if (lit)
            {
                this.m_6596_();
                this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(AbstractEnergyLightableBlock.HAS_POWER, false), 18);
            }
        }
    }

    protected abstract boolean consumePower();
}
