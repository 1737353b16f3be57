/*
 * Holds plasma energy in a block entity and passes it on to neighbouring blocks on each tick in
 * which the level's f_46443_ is false. tick runs updateLit, which keeps the HAS_POWER block
 * property in step with the stored energy, and then sendOutPower. sendOutPower first totals what
 * eligible neighbours would accept (getPowerNeeded) and then shares out the stock
 * (actuallySendPower), either in full or pro rata. Which neighbours are eligible depends on the
 * JUNCTION property and on tier checks supplied by subclasses. Six per-side connection types are
 * saved with the energy, read back from saved data or client packets, and handed to rendering as
 * ModelData.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.capabilities.PlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPlasmaConduitBlock;

import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.data.ModelProperty;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractPlasmaConduitBlockEntity extends BlockEntity {
	
    protected static final Logger LOGGER = LogManager.getLogger();
    
    /**
     * Runs as a field initializer, so the subclass's createEnergy executes before the subclass
     * constructor body and its own field initializers. It must not rely on subclass fields, and it
     * must return a PlasmaEnergyStorage, or this cast throws while the entity is being built.
     */
    protected PlasmaEnergyStorage energyStorage = (PlasmaEnergyStorage) createEnergy();
    /**
     * The supplier returns the same energyStorage instance, so capability users and the transfer
     * code here share one stock.
     */
    protected LazyOptional<IPlasmaEnergyStorage> energy = LazyOptional.of(() -> this.energyStorage);

    /**
     * These static keys, one per side, are paired with the six fields below in getModelData.
     */
    public static final ModelProperty<EnumConnectionType> NORTH_CON = new ModelProperty<>();
    public static final ModelProperty<EnumConnectionType> EAST_CON = new ModelProperty<>();
    public static final ModelProperty<EnumConnectionType> SOUTH_CON = new ModelProperty<>();
    public static final ModelProperty<EnumConnectionType> WEST_CON = new ModelProperty<>();
    public static final ModelProperty<EnumConnectionType> UP_CON = new ModelProperty<>();
    public static final ModelProperty<EnumConnectionType> DOWN_CON = new ModelProperty<>();
    
    /**
     * Each side starts as NONE, and load also falls back to NONE for a side whose saved text is
     * empty.
     */
    protected EnumConnectionType north_con = EnumConnectionType.NONE;
    protected EnumConnectionType east_con = EnumConnectionType.NONE;
    protected EnumConnectionType south_con = EnumConnectionType.NONE;
    protected EnumConnectionType west_con = EnumConnectionType.NONE;
    protected EnumConnectionType up_con = EnumConnectionType.NONE;
    protected EnumConnectionType down_con = EnumConnectionType.NONE;
    
    /**
     * These are the keys used in the compound tag, so saved data only loads back if they stay the
     * same.
     */
    protected static final String TAG_ENERGY = "Energy";
    protected static final String TAG_NORTH_CON = "NorthCon";
    protected static final String TAG_EAST_CON = "EastCon";
    protected static final String TAG_SOUTH_CON = "SouthCon";
    protected static final String TAG_WEST_CON = "WestCon";
    protected static final String TAG_UP_CON = "UpCon";
    protected static final String TAG_DOWN_CON = "DownCon";
    
	public AbstractPlasmaConduitBlockEntity(BlockEntityType<?> blockEntityType, BlockPos blockpos, BlockState blockstate) {
        super(blockEntityType, blockpos, blockstate);
    }

    @Override
    protected void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        // Energy is written as a nested tag from the storage's own serializeNBT, and m_142466_
        // reads it back through deserializeNBT under the same key.
        compound.m_128365_(TAG_ENERGY, this.energyStorage.serializeNBT());
        
        // The enum constant name (for example "CON_SAME") is stored here, not the lower-case name
        // the enum's constructor receives, so renaming a constant breaks loading of existing data.
        compound.m_128359_(TAG_NORTH_CON, north_con.name());
        compound.m_128359_(TAG_EAST_CON, east_con.name());
        compound.m_128359_(TAG_SOUTH_CON, south_con.name());
        compound.m_128359_(TAG_WEST_CON, west_con.name());
        compound.m_128359_(TAG_UP_CON, up_con.name());
        compound.m_128359_(TAG_DOWN_CON, down_con.name());
        
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        this.energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));
        
        // The empty check maps a blank entry to NONE. Any other text has to match a constant
        // exactly, or valueOf throws IllegalArgumentException.
        if(compound.m_128461_(TAG_NORTH_CON).isEmpty()) {
        	north_con = EnumConnectionType.NONE;
        } else {
        	north_con = EnumConnectionType.valueOf(compound.m_128461_(TAG_NORTH_CON));
        }
        
        if(compound.m_128461_(TAG_EAST_CON).isEmpty()) {
        	east_con = EnumConnectionType.NONE;
        } else {
        	east_con = EnumConnectionType.valueOf(compound.m_128461_(TAG_EAST_CON));
        }
        
        if(compound.m_128461_(TAG_SOUTH_CON).isEmpty()) {
        	south_con = EnumConnectionType.NONE;
        } else {
        	south_con = EnumConnectionType.valueOf(compound.m_128461_(TAG_SOUTH_CON));
        }
        
        if(compound.m_128461_(TAG_WEST_CON).isEmpty()) {
        	west_con = EnumConnectionType.NONE;
        } else {
        	west_con = EnumConnectionType.valueOf(compound.m_128461_(TAG_WEST_CON));
        }
        
        if(compound.m_128461_(TAG_UP_CON).isEmpty()) {
        	up_con = EnumConnectionType.NONE;
        } else {
        	up_con = EnumConnectionType.valueOf(compound.m_128461_(TAG_UP_CON));
        }
        
        if(compound.m_128461_(TAG_DOWN_CON).isEmpty()) {
        	down_con = EnumConnectionType.NONE;
        } else {
        	down_con = EnumConnectionType.valueOf(compound.m_128461_(TAG_DOWN_CON));
        }
        
    }
    
    /**
     * Handle capabilities for the block, energy is only exposed on the side opposite the facing.
     */
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if(cap == CapabilityPlasmaEnergy.PLASMA_ENERGY) {
            // Only one side exposes the plasma capability: the one m_122424_ returns for the
            // block's f_52588_ value. Every other side gets an empty optional, and capabilities of
            // any other type fall through to the superclass.
            if (side == m_58900_().m_61143_(AbstractPlasmaConduitBlock.f_52588_).m_122424_()) {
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
    		
    		// updateLit runs before the transfer, so the lit state reflects the stock at the start
    		// of the tick. A conduit drained during this tick stays lit until the next one.
    		updateLit();
    		sendOutPower();
    		
    	}
    	
    }
    
    /**
     * Decides whether power may go to blockEntity, the neighbour lying in direction. A junction
     * ignores facing and checks the neighbour's tier and orientation instead. A plain conduit
     * ignores the neighbour and accepts only the single direction equal to facing.
     */
    protected boolean shouldSendPowerDirection(BlockEntity blockEntity, Direction facing, Direction direction) {
		
    	// A junction may send to any neighbouring conduit of the same or a smaller tier
		if (m_58900_().m_61143_(AbstractPlasmaConduitBlock.JUNCTION)) {
			
			/*
			 * PlasmaConduitSame: Check if other Conduit has same tier
			 * PlasmaConduitSmaller: Check if other Conduit has lower tier
			 * Facing: Make sure the other conduit faces the direction we are sending in
			 */
			if ((isPlasmaConduitSame(blockEntity) || isPlasmaConduitSmaller(blockEntity)) && blockEntity.m_58900_().m_61143_(AbstractPlasmaConduitBlock.f_52588_) == direction) {
				
				return true;
				
			} else {
				
				return false;
				
			}
			
		}
		
		// Not a junction so we can only send out in one direction
		if (facing == direction) return true;
		
		return false;
		
	}

    /**
     * Determine if the BlockEntity is PlasmaConduitSame or PlasmaConduitSmaller
     */
    abstract protected boolean isPlasmaConduitSame(BlockEntity blockEntity);
    /**
     * Subclasses compare the neighbour's tier with their own. Only a true result from one of these
     * lets a junction feed that neighbour.
     */
    abstract protected boolean isPlasmaConduitSmaller(BlockEntity blockEntity);

    /**
     * Configuration values for the output
     */
    abstract protected long getExtractRate();
    /**
     * getExtractRate caps how much each neighbour is asked to take, and getMaxCapacity caps the
     * simulated extraction that sets how much can be shared out in one tick.
     */
    abstract protected long getMaxCapacity();

    /**
     * Cycle through all valid connections and gather how much each wants then return this value;
     */
    private long getPowerNeeded() {
    	
    	// An AtomicLong is used because the lambda below can't assign a captured local. It serves
    	// only as a mutable holder on this single pass.
    	final AtomicLong totalNeeded = new AtomicLong();
    	
    	// Cycle through all directions
    	for (Direction direction : Direction.values()) {
    		
    		// Don't go back the way it came
    		if (direction == this.m_58900_().m_61143_(AbstractPlasmaConduitBlock.f_52588_).m_122424_()) continue;
            
    		// Get the next BlockEntity
            BlockEntity blockEntity = this.f_58857_.m_7702_(this.f_58858_.m_121945_(direction));
            // Empty positions and blocks without a block entity are skipped before any capability
            // lookup.
            if (blockEntity == null) continue;
            if (!shouldSendPowerDirection(blockEntity, m_58900_().m_61143_(AbstractPlasmaConduitBlock.f_52588_), direction)) continue;
            
            /*
             * Ask the neighbour how much power it could receive.
             */
            blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, direction.m_122424_()).map(capability -> {
            	
            	IPlasmaEnergyStorage handler = (IPlasmaEnergyStorage) capability;
            	
            	/*
            	 * We can only take more power if we can recieve power.
            	 */
                if (handler.canReceive()) {
                	
                	// The call with true is the query form, asking how much the neighbour would
                	// take up to getExtractRate without moving energy. The sum across all eligible
                	// sides becomes the totalNeeded that actuallySendPower divides by.
                	long desired = handler.receiveEnergy(getExtractRate(), true);
                	totalNeeded.addAndGet(desired);
                	
                }
    
                return true;
                
            }).orElse(true);
    		
    	}
    	
		return totalNeeded.get();
		
	}
	
    private void actuallySendPower(long totalNeeded){
    	
    	// capacity is a running local copy of the stock, reduced alongside each consumeEnergy call
    	// so later neighbours in the loop see what is left.
    	final AtomicLong capacity = new AtomicLong(energyStorage.getEnergyStored());
    	// available is the amount a simulated extraction of up to getMaxCapacity would yield. It
    	// is the pool that the pro rata case divides.
    	long available = energyStorage.extractEnergy(getMaxCapacity(), true);
    	
    	// Cycle through all directions
    	for (Direction direction : Direction.values()) {
    		
    		// Don't go back the way it came
    		if (direction == this.m_58900_().m_61143_(AbstractPlasmaConduitBlock.f_52588_).m_122424_()) continue;
            
    		// Get the next BlockEntity
            BlockEntity blockEntity = this.f_58857_.m_7702_(this.f_58858_.m_121945_(direction));
            if (blockEntity == null) continue;
            if (!shouldSendPowerDirection(blockEntity, m_58900_().m_61143_(AbstractPlasmaConduitBlock.f_52588_), direction)) continue;
            
            /*
             * Do transfer logic.
             */
            blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, direction.m_122424_()).map(capability -> {
            	
            	IPlasmaEnergyStorage handler = (IPlasmaEnergyStorage) capability;
            	
            	/*
            	 * We can only transfer power to blocks accepting it
            	 */
                if (handler.canReceive()) {
                	
                	/*
                	 * First case we can meet all requirements so just do them
                	 */
                    if (totalNeeded <= available) {
                    	
                    	// When the pool covers every request, each neighbour is offered all the
                    	// storage could release, and it keeps whatever its receiveEnergy with
                    	// false accepts. Only that accepted amount is then removed from this
                    	// storage.
                    	long received = handler.receiveEnergy(energyStorage.extractEnergy(energyStorage.getMaxEnergyStored(), true), false);
                    	capacity.addAndGet(-received);
                        this.energyStorage.consumeEnergy(received);
                        
                        return capacity.get() > 0;
                        
                    }
                    
                    /*
                     * Second case we cannot meet all requirements so we will have to improvise.
                     */
                    
                    // Ask for how much we could possibly send
                    long possibleRecieve = handler.receiveEnergy(getExtractRate(), true);
                    
                    // Determine what percentage we can send
                    double ratio = (double)possibleRecieve / (double)totalNeeded;
                    
                    // Calculate the amount we can send based on our percentage and how much power we have.
                    long amountToSend = (long)(ratio * available);
                    
                    // If the calculated amount is zero and our stored power is at most five send all the power
                    if (amountToSend == 0 && capacity.get() <= 5) {
                    	
                    	amountToSend = capacity.get();
                    	
                    }
                    
                    // The offer is capped by what is still stored, and the neighbour may accept
                    // less than it is offered. Only the accepted amount is deducted.
                    long received = handler.receiveEnergy(Math.min(amountToSend, capacity.get()), false);
                	capacity.addAndGet(-received);
                    this.energyStorage.consumeEnergy(received);
    				
                    return capacity.get() > 0;
                    
                }
    
                return true;
                
            }).orElse(true);
    		
    	}
    	
    }

    private void sendOutPower() {
    	
    	long capacity = this.energyStorage.getEnergyStored();

        // Both guards skip the work when there is nothing to send or nobody wants it. The
        // totalNeeded > 0 check also keeps the ratio's divisor in actuallySendPower from being
        // zero.
        if (capacity > 0) {
            
        	long totalNeeded = getPowerNeeded();
        	
        	if (totalNeeded > 0) {
        		
        		actuallySendPower(totalNeeded);
        		
        	}
            
        }
        
    }

    @Nonnull
    public ModelData getModelData() {
        // Hands the six saved side types to the block model under the matching static keys.
        // onDataPacket asks for this to be re-read after new data arrives.
        return ModelData.builder()
        		.with(NORTH_CON, north_con)
        		.with(EAST_CON, east_con)
        		.with(SOUTH_CON, south_con)
        		.with(WEST_CON, west_con)
        		.with(UP_CON, up_con)
        		.with(DOWN_CON, down_con)
        		.build();
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        
        // The packet is built by m_195640_ from this entity.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Invoked on Client
     */
    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        
    	CompoundTag tag = pkt.m_131708_();
        
    	if (tag != null) {
            
        	// The packet's tag goes through the same m_142466_ used for saved data, so energy and
        	// side types on the client match what m_183515_ wrote.
        	this.m_142466_(pkt.m_131708_());
            this.requestModelDataUpdate();
            // m_7260_ is passed the current state as both old and new values, so the block state
            // stays as it is.
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
            
        }
        
    }

    @Override
    public CompoundTag m_5995_() {
    	
        // The update tag comes from m_187482_, and handleUpdateTag reads it back with m_142466_,
        // so the two must stay in the same format.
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
    	
    	boolean lit = this.m_58900_().m_61143_(AbstractPlasmaConduitBlock.HAS_POWER);
    	
    	// The block state is written only when HAS_POWER disagrees with whether any energy is
    	// stored. That avoids an m_7731_ call on every tick.
    	if (this.energyStorage.getEnergyStored() > 0) {
    		
    		if (lit == false) {
				
				m_6596_();
				this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(AbstractPlasmaConduitBlock.HAS_POWER, true), 18);
				
			}
    		
    	} else {
    		
    		if (lit == true) {
    			
    			m_6596_();
    			this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(AbstractPlasmaConduitBlock.HAS_POWER, false), 18);
    			
    		}
    		
    	}
    	
    }
    
    public void setNorthCon(EnumConnectionType conTypeIn) {
    	// Each setter changes one side, calls m_6596_, then calls m_7260_ with the unchanged
    	// state. These calls dereference f_58857_, so the level must be set before a setter runs.
    	north_con = conTypeIn;m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }
    
    public void setEastCon(EnumConnectionType conTypeIn) {
    	east_con = conTypeIn;m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }
    
    public void setSouthCon(EnumConnectionType conTypeIn) {
    	south_con = conTypeIn;m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }
    
    public void setWestCon(EnumConnectionType conTypeIn) {
    	west_con = conTypeIn;m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }
    
    public void setUpCon(EnumConnectionType conTypeIn) {
    	up_con = conTypeIn;m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }
    
    public void setDownCon(EnumConnectionType conTypeIn) {
    	down_con = conTypeIn;m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }
    
    public EnumConnectionType getNorthCon() {
    	return north_con;
    }
    
    public EnumConnectionType getEastCon() {
    	return east_con;
    }
    
    public EnumConnectionType getSouthCon() {
    	return south_con;
    }
    
    public EnumConnectionType getWestCon() {
    	return west_con;
    }
    
    public EnumConnectionType getUpCon() {
    	return up_con;
    }
    
    public EnumConnectionType getDownCon() {
    	return down_con;
    }
    
    /**
     * Sets all six sides at once, with a single m_6596_ and m_7260_ call instead of six.
     */
    public void setConnections(EnumConnectionType north, EnumConnectionType east, EnumConnectionType south, EnumConnectionType west, EnumConnectionType up, EnumConnectionType down) {
    	north_con = north;
    	east_con = east;
    	south_con = south;
    	west_con = west;
    	up_con = up;
    	down_con = down;
    	m_6596_();
    	this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }
    
    public void setConnections(EnumConnectionType[] connections) {
    	
    	// The array order is north, east, south, west, up, down, matching indices 0 to 5. Any
    	// other length only logs a warning and leaves every side unchanged.
    	if (connections.length == 6) {
    		
    		north_con = connections[0];
        	east_con = connections[1];
        	south_con = connections[2];
        	west_con = connections[3];
        	up_con = connections[4];
        	down_con = connections[5];
        	m_6596_();
        	this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    		
    	} else {
    		
    		LOGGER.warn("setConnections array is wrong size");
    		
    	}
    	
    }
    
	/**
	 * These three values describe how a side is joined, and they reach rendering through
	 * ModelData.
	 */
	public static enum EnumConnectionType implements StringRepresentable {
		
    	NONE("none"),
    	CON_SAME("same"),
    	CON_SMALLER("smaller");

	    private final String name;

	    @Override
	    public String toString() {
	        // toString and m_7912_ both return the lower-case name, while saving and loading use
	        // name() and valueOf on the upper-case constant.
	        return this.name;
	    }
	    
	    private EnumConnectionType(String name) {
	        this.name = name;
	    }

	    @Override
	    public String m_7912_() {
	        return this.name;
	    }
		
	}
	
	@Override
    public Packet m_58483_() {
        // Delegates to getUpdatePacket, so both paths return the same packet.
        return getUpdatePacket();
    }
	
}
