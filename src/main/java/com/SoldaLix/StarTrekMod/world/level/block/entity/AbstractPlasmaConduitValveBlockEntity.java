/*
 * Keeps plasma energy in a PlasmaEnergyStorage built by the subclass's createEnergy and pushes it,
 * tick by tick, into the one neighbouring block entity in the direction given by the block state's
 * f_52588_ property. On each tick that passes the f_58857_.f_46443_ check, the HAS_POWER state is
 * first matched to whether any energy is stored; then, unless CLOSED is set, sendOutPower runs.
 * The stored amount is written and read under the "Energy" key, and the update-tag and packet
 * methods reuse those same two methods. Subclasses supply createEnergy, isPlasmaConduitSame and
 * the rate and capacity values.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.capabilities.PlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.lists.STMTags;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPlasmaConduitValveBlock;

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
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Logic for plasma conduit valve blocks.
 *
 */
public abstract class AbstractPlasmaConduitValveBlockEntity extends BlockEntity {
	
	protected static final Logger LOGGER = LogManager.getLogger();
	
	/**
	 * This initializer runs inside the superclass constructor, before any subclass field is set,
	 * so createEnergy cannot rely on subclass instance fields; it must also return a
	 * PlasmaEnergyStorage or this cast throws.
	 */
	protected PlasmaEnergyStorage energyStorage = (PlasmaEnergyStorage) createEnergy();
    protected LazyOptional<IPlasmaEnergyStorage> energy = LazyOptional.of(() -> this.energyStorage);
    
    protected static final String TAG_ENERGY = "Energy";
    
	public AbstractPlasmaConduitValveBlockEntity(BlockEntityType<?> blockEntityType, BlockPos blockpos, BlockState blockstate) {
        super(blockEntityType, blockpos, blockstate);
    }

    @Override
    protected void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        // The key written here is the one m_142466_ reads back, so the two must stay matched.
        compound.m_128365_(TAG_ENERGY, this.energyStorage.serializeNBT());
        
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        this.energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));
        
    }
    
    /**
     * Handle capabilities for the block, energy is only exposed on the side opposite the facing.
     */
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if(cap == CapabilityPlasmaEnergy.PLASMA_ENERGY) {
            // For this capability every other side gets empty directly, without falling back to
            // super; sendOutPower asks neighbours with m_122424_ of its own facing, which matches
            // this check when two valves face the same way.
            if (side == m_58900_().m_61143_(AbstractPlasmaConduitValveBlock.f_52588_).m_122424_()) {
                return energy.cast();
            } else {
                return LazyOptional.empty();
            }
        }

        return super.getCapability(cap, side);
    }
    
    /**
     * Return a configured instance of the Energy Storage 
     */
    abstract protected IPlasmaEnergyStorage createEnergy();
    
    /**
     * Handle updates to the block
     */
    public void tick() {
    	
    	if (!this.f_58857_.f_46443_) {
    		
    		updateLit();
    		
    		if (!this.m_58900_().m_61143_(AbstractPlasmaConduitValveBlock.CLOSED)) {
    			
    			sendOutPower();
    			
    		}
    		
    	}
    	
    }
    
    /**
     * Returns true when the neighbour passes the subclass's tier check and its f_52588_ equals the
     * send direction, or when its state carries PLASMA_CONDUIT_CONNECT; a same-tier conduit facing
     * elsewhere can still pass through the tag.
     */
    protected boolean shouldSendPowerDirection(BlockEntity blockEntity, Direction direction) {
		
		/*
		 * PlasmaConduitSame: Check if other Conduit has same tier
		 * Facing: Make sure the other conduit faces the direction we are sending in
		 */
		if (isPlasmaConduitSame(blockEntity) && blockEntity.m_58900_().m_61143_(AbstractPlasmaConduitValveBlock.f_52588_) == direction) {
			
			return true;
			
		}
		
		// Otherwise only blocks tagged as plasma conduit connections accept power
		if (blockEntity.m_58900_().m_204336_(STMTags.PLASMA_CONDUIT_CONNECT)) {
			
			return true;
			
		}
		
		return false;
		
	}

    /**
     * Determine if the BlockEntity is PlasmaConduitSame
     */
    abstract protected boolean isPlasmaConduitSame(BlockEntity blockEntity);

    /**
     * Configuration values for the output
     */
    abstract protected long getExtractRate();
    abstract protected long getMaxCapacity();

    private void sendOutPower() {
    	
    	// An AtomicLong is used because the lambda below can only capture effectively final locals
    	// but has to lower the remaining amount.
    	final AtomicLong capacity = new AtomicLong(energyStorage.getEnergyStored());
    	final Direction direction = this.m_58900_().m_61143_(AbstractPlasmaConduitValveBlock.f_52588_);
    	
    	if (capacity.get() > 0) {
    		
    		// Only the single neighbour offset by the facing direction is ever tried; a missing
    		// block entity or an absent capability ends the transfer for this tick.
    		BlockEntity blockEntity = this.f_58857_.m_7702_(this.f_58858_.m_121945_(direction));
    		if (blockEntity != null) {
    			
    			if (shouldSendPowerDirection(blockEntity, direction)) {
    				
    				/*
                     * Do transfer logic.
                     */
                    blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, direction.m_122424_()).map(capability -> {

                    	IPlasmaEnergyStorage handler = (IPlasmaEnergyStorage) capability;

                    	/*
                    	 * We can only transfer power to blocks accepting it
                    	 */
                        if (handler.canReceive()) {
                        	
                        	// Work out how much to send then send it.
                    		long received = handler.receiveEnergy(Math.min(capacity.get(), getExtractRate()), false);
                        	// Example: 500 stored, extract rate 200, neighbour accepts 150; it is
                        	// offered min(500, 200) = 200, so capacity becomes 350 and 150 is
                        	// taken from storage. Each tick is capped at the extract rate.
                        	capacity.addAndGet(-received);
                            this.energyStorage.consumeEnergy(received);
                            
                            // Return whether any energy remains
                            return capacity.get() > 0;
        				
                        }

                        return true;

                    }).orElse(true);
    				
    			}
    			
    		}
    		
    	}
    	
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        
        // m_58483_ delegates to this method.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Invoked on Client
     */
    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        
    	CompoundTag tag = pkt.m_131708_();
        
    	if (tag != null) {
            
        	// The same loader used for saved data is reused, then m_7260_ is given the unchanged
        	// state as both old and new.
        	this.m_142466_(pkt.m_131708_());
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
            
        }
        
    }

    @Override
    public CompoundTag m_5995_() {
    	
        // The tag built here is applied on receipt by handleUpdateTag, which goes through
        // m_142466_ like a disk load.
        return m_187482_();
        
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
    	
        m_142466_(tag);
        
    }

    /**
     * Manage the BlockState based on power
     */
    private void updateLit() {
    	
    	boolean lit = this.m_58900_().m_61143_(AbstractPlasmaConduitValveBlock.HAS_POWER);
    	
    	// The state is only rewritten when HAS_POWER disagrees with energy > 0, so an unchanged
    	// level causes no block update. Example: energy falls from 10 to 0 while HAS_POWER is
    	// true, so the state is set to false once.
    	if (this.energyStorage.getEnergyStored() > 0) {
    		
    		if (lit == false) {
				
				// m_6596_ is called before the state change in both branches.
				m_6596_();
				this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(AbstractPlasmaConduitValveBlock.HAS_POWER, true), 18);
				
			}
    		
    	} else {
    		
    		if (lit == true) {
    			
    			m_6596_();
    			this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(AbstractPlasmaConduitValveBlock.HAS_POWER, false), 18);
    			
    		}
    		
    	}
    	
    }

	@Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
	
}
