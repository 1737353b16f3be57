/*
 * Gives a replicator block an energy buffer sized from Config, saved under the "Energy" tag and
 * exposed through the Forge energy capability on certain sides only. On each tick where the
 * level's f_46443_ flag is false, it first drains energy according to the block's STATE. It then
 * sets STATE to IDLE or OFF, depending on whether energy remains. For a block whose TYPE is not
 * SINGLE, it then pushes part of the remaining energy into the partner half. canReceiveOnSide and
 * sharePower find the partner the same way: f_54117_ turned with m_122428_ for RIGHT and m_122427_
 * otherwise.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;
import com.SoldaLix.StarTrekMod.world.level.block.ReplicatorBlock;

import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ReplicatorBlockEntity extends BlockEntity{

	protected static final Logger LOGGER = LogManager.getLogger();
	/**
	 * This is built during field initialisation, before any subclass constructor body runs. An
	 * override of createEnergy must return a CustomEnergyStorage, or this cast throws
	 * ClassCastException.
	 */
	protected CustomEnergyStorage energyStorage = (CustomEnergyStorage) this.createEnergy();
	/**
	 * Every capability holder gets this same storage instance, so energy moved through the
	 * capability is the energy saved and ticked here.
	 */
	protected LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> this.energyStorage);
	protected static final String TAG_ENERGY = "Energy";

	public ReplicatorBlockEntity(BlockPos blockpos, BlockState blockstate) {
		super(STMBlockEntities.REPLICATOR_BLOCK.get(), blockpos, blockstate);
	}
	
    @Override
    protected void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        // m_142466_ reads the energy back from the same key, so the two keys must match for energy
        // to survive a save and reload.
        compound.m_128365_(TAG_ENERGY, this.energyStorage.serializeNBT());
    }
	
    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        this.energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));
    }
	
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull final Capability<T> cap, @Nullable final Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            // A null side matches none of the allowed directions, so a query with no side gets an
            // empty result.
            if(this.canReceiveOnSide(side)) {
                return this.energy.cast();
            }
            return LazyOptional.empty();
        }
        return super.getCapability(cap, side);
    }
    
    protected IEnergyStorage createEnergy() {
    	return new CustomEnergyStorage(
    			Config.REPLICATOR_BLOCK_POWER_CAPACITY.get(),
    			Config.REPLICATOR_BLOCK_POWER_RECEIVE_RATE.get(),
    			Config.REPLICATOR_BLOCK_POWER_EXTRACT_RATE.get(),
    			Config.REPLICATOR_BLOCK_POWER_PRECHARGE.get()
    			);
    }

    /**
     * Accepts DOWN, UP and facing.m_122424_(), plus, for a non-SINGLE half, the side toward its
     * partner. Example: a RIGHT half facing north also accepts north.m_122428_(), while a SINGLE
     * block accepts only the first three sides.
     */
    protected boolean canReceiveOnSide(final Direction side) {
    	ReplicatorBlock.EnumType type = ((ReplicatorBlock.EnumType)this.f_58857_.m_8055_(this.f_58858_).m_61143_(ReplicatorBlock.TYPE));
    	Direction facing = (Direction)this.f_58857_.m_8055_(this.f_58858_).m_61143_(ReplicatorBlock.f_54117_);
   	 	boolean internalLinkEnergy = false;
    	if (type != ReplicatorBlock.EnumType.SINGLE) {
    		Direction thisDirection = facing;
    		 Direction internalLinkDirection = type == ReplicatorBlock.EnumType.RIGHT ? thisDirection.m_122428_() : thisDirection.m_122427_();
    		
    		if (side == internalLinkDirection) {
    			internalLinkEnergy = true;
    		}
    	}
        return side == Direction.DOWN || side == Direction.UP || side == facing.m_122424_() || internalLinkEnergy;
    }
    
    public void tick() 
    {
        if(!this.f_58857_.f_46443_) {
           
            // The draw comes before updateLit, so the state chosen reflects energy after this
            // tick's consumption.
            this.consumePower();
            this.updateLit();
            if (this.energyStorage.getEnergyStored() > 0 && this.f_58857_.m_8055_(this.f_58858_).m_61143_(ReplicatorBlock.TYPE) != ReplicatorBlock.EnumType.SINGLE) {
				this.sharePower();
            }
        }
    }
         
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        CompoundTag nbt = new CompoundTag();
        m_183515_(nbt);
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
    
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
    	CompoundTag tag = pkt.m_131708_();
        // A packet without a tag leaves the client copy unchanged.
        if (tag != null) {
            m_142466_(pkt.m_131708_());
        	f_58857_.m_7260_(f_58858_,m_58900_(),m_58900_(), 3);
        }
    }
    
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // The whole tag goes through m_142466_, so the energy it carries replaces the client's
        // stored value.
        this.m_142466_(tag);
    }
    
    /**
     * Only IDLE and REPLICATING draw energy; any other state draws nothing.
     */
    protected void consumePower() 
    {
    	ReplicatorBlock.EnumState state = (ReplicatorBlock.EnumState) this.m_58900_().m_61143_(ReplicatorBlock.STATE);
    	if (state == ReplicatorBlock.EnumState.IDLE) {
			this.energyStorage.consumeEnergy(Config.REPLICATOR_BLOCK_POWER_IDLE_CONSUME_RATE.get());    			
    	}
    	else if (state == ReplicatorBlock.EnumState.REPLICATING) {
			this.energyStorage.consumeEnergy(Config.REPLICATOR_BLOCK_POWER_REPLICATING_CONSUME_RATE.get());    			
    	}
    }
 
    /**
     * While energy is above zero, any state other than IDLE, REPLICATING included, is set to IDLE.
     * At zero energy the state becomes OFF. The block state is only written when it actually
     * changes.
     */
    private void updateLit() {
    	ReplicatorBlock.EnumState state = (ReplicatorBlock.EnumState) this.m_58900_().m_61143_(ReplicatorBlock.STATE);
    	if (this.energyStorage.getEnergyStored() > 0) {
    		if (state != ReplicatorBlock.EnumState.IDLE) {
    			this.m_6596_();
    			this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(ReplicatorBlock.STATE, ReplicatorBlock.EnumState.IDLE), 18);
    		}
    	}
    	else if (state != ReplicatorBlock.EnumState.OFF) {
    		this.m_6596_();
			this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(ReplicatorBlock.STATE, ReplicatorBlock.EnumState.OFF), 18);
    	}
    }
    
    // Passes part of the stored energy to the other half of a double replicator
    private void sharePower()
    {
    	
    	ReplicatorBlock.EnumType type = ((ReplicatorBlock.EnumType)this.m_58900_().m_61143_(ReplicatorBlock.TYPE));
    	Direction thisDirection = (Direction)this.m_58900_().m_61143_(ReplicatorBlock.f_54117_);
    			
		Direction otherDirection = type == ReplicatorBlock.EnumType.RIGHT ? thisDirection.m_122428_() : thisDirection.m_122427_();
	    	
    	// The counter is an AtomicInteger because the lambda below changes it, and a local
    	// captured by a lambda must be effectively final.
    	AtomicInteger capacity = new AtomicInteger(this.energyStorage.getEnergyStored());
    	if (capacity.get() > 0) {
    		BlockEntity blockEntity = this.f_58857_.m_7702_(this.f_58858_.m_121945_(otherDirection));
    		if (blockEntity != null) {
    			blockEntity.getCapability(ForgeCapabilities.ENERGY, otherDirection.m_122424_()).map(h -> {
    				if (h.canReceive()) {
    					// This simulated call offers the full extract rate. Its result is how much
    					// the neighbour would accept, and it is compared with this block's stored
    					// amount.
    					int otherHas = h.receiveEnergy(Config.REPLICATOR_BLOCK_POWER_EXTRACT_RATE.get(), true);
                        if (otherHas < capacity.get())
                        {
                        	// Example: with 1000 stored and a simulated result of 200, (1000 -
                        	// 200) / 2 = 400 is offered. With a simulated result of 0, 500 is
                        	// offered. Only the amount the neighbour actually accepts is removed
                        	// from this storage.
                        	int amountNeeded = (capacity.get()-otherHas)/2;
                            int received = h.receiveEnergy(Math.min(capacity.get(), amountNeeded), false);
                            capacity.addAndGet(-received);
                            this.energyStorage.consumeEnergy(received);
                        }
                        return capacity.get() > 0;
    				}
                    return true;
                }).orElse(true);
    		}
    	}
    }

}
