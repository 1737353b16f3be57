/*
 * Implements a block entity for an energy conduit that stores energy, pushes it to neighbouring
 * blocks and remembers a connection type for each of its six sides. It also has a one-slot
 * camouflage inventory whose block is cached as a block state for the model. On the server each
 * tick runs updateLit, then sendOutPower (which calls getPowerNeeded and then actuallySendPower),
 * then syncCamoBlockState, in that order. Energy, connections, camo state and inventory are
 * written to and read from one compound, which is also what the client receives to redraw the
 * block. Subclasses supply the energy storage, the per-neighbour extract rate and the capacity.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;
import com.SoldaLix.StarTrekMod.world.inventory.PowerConduitContainerMenu;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPowerConduitBlock;

import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.data.ModelProperty;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractPowerConduitBlockEntity extends RandomizableContainerBlockEntity implements MenuProvider {
	protected static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Holds exactly one slot (index 0), the camo item. Methods that read the camo always read slot
	 * 0.
	 */
	private NonNullList<ItemStack> powerConduitCamoContents = NonNullList.m_122780_(1, ItemStack.f_41583_);
	/**
	 * A count of non-m_5833_ players with the menu open. It is also overwritten when block event
	 * id 1 arrives, and it is reset to 0 before an increment if it has gone negative.
	 */
	protected int numPlayersUsing;
	
	
	/**
	 * An InvWrapper over this container, so item capability users see the same camo slot.
	 */
	private IItemHandlerModifiable items = createHandler();
	private LazyOptional<IItemHandlerModifiable> itemHandler = LazyOptional.of(() -> items);
	
	/**
	 * createEnergy runs during this class's field initialization, before any subclass field
	 * initializer or constructor body, so an override must not rely on its own fields. It must
	 * also return a CustomEnergyStorage, or this cast throws ClassCastException.
	 */
	protected CustomEnergyStorage energyStorage = (CustomEnergyStorage) createEnergy();
    protected LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> energyStorage);
    
    /**
     * Model property keys filled by getModelData, one per side plus the camo state.
     */
    public static final ModelProperty<EnumConnectionType> NORTH_CON = new ModelProperty<>();
    public static final ModelProperty<EnumConnectionType> EAST_CON = new ModelProperty<>();
    public static final ModelProperty<EnumConnectionType> SOUTH_CON = new ModelProperty<>();
    public static final ModelProperty<EnumConnectionType> WEST_CON = new ModelProperty<>();
    public static final ModelProperty<EnumConnectionType> UP_CON = new ModelProperty<>();
    public static final ModelProperty<EnumConnectionType> DOWN_CON = new ModelProperty<>();
    public static final ModelProperty<BlockState> CAMO_BLOCK = new ModelProperty<>();
    /**
     * A value other than NONE means the side is connected. For a junction block that is also what
     * lets energy flow that way.
     */
    protected EnumConnectionType north_con = EnumConnectionType.NONE;
    protected EnumConnectionType east_con = EnumConnectionType.NONE;
    protected EnumConnectionType south_con = EnumConnectionType.NONE;
    protected EnumConnectionType west_con = EnumConnectionType.NONE;
    protected EnumConnectionType up_con = EnumConnectionType.NONE;
    protected EnumConnectionType down_con = EnumConnectionType.NONE;
    // Cached camo blockstate, passed to the model data for rendering.
    protected BlockState camo_blockState;
    
    
    /**
     * NBT keys. The six connection keys hold the enum constant name, e.g. "CON4", not its
     * lowercase serialized string.
     */
    protected static final String TAG_ENERGY = "Energy";
    protected static final String TAG_NORTH_CON = "NorthCon";
    protected static final String TAG_EAST_CON = "EastCon";
    protected static final String TAG_SOUTH_CON = "SouthCon";
    protected static final String TAG_WEST_CON = "WestCon";
    protected static final String TAG_UP_CON = "UpCon";
    protected static final String TAG_DOWN_CON = "DownCon";
    protected static final String TAG_CAMO_BLOCKSTATE = "CamoBlockState";

    public AbstractPowerConduitBlockEntity(BlockEntityType<?> blockEntityType, BlockPos blockpos, BlockState blockstate) {
        super(blockEntityType, blockpos, blockstate);
    }
    
    /**
     * Writes energy, the six connection names, the camo state (only when one is cached) and the
     * camo inventory into the compound. The same compound layout is what the reading method below
     * expects.
     */
    @Override
    protected void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        compound.m_128365_(TAG_ENERGY, energyStorage.serializeNBT());
        compound.m_128359_(TAG_NORTH_CON, north_con.name());
        compound.m_128359_(TAG_EAST_CON, east_con.name());
        compound.m_128359_(TAG_SOUTH_CON, south_con.name());
        compound.m_128359_(TAG_WEST_CON, west_con.name());
        compound.m_128359_(TAG_UP_CON, up_con.name());
        compound.m_128359_(TAG_DOWN_CON, down_con.name());
        if (camo_blockState != null) {
    		compound.m_128365_(TAG_CAMO_BLOCKSTATE, NbtUtils.m_129202_(camo_blockState));
    	}
        // save the camo inventory to NBT
        saveToNbt(compound);
    }

    /**
     * Restores energy, then each side, then the camo state, then the inventory. For each side an
     * empty or absent string gives NONE. "CON_SAME" gives the size matching the subclass, and
     * "CON_SMALLER" gives one size down; e.g. a PowerConduit6BlockEntity reads CON_SMALLER as
     * CON4, and a PowerConduit2BlockEntity reads it as NONE. If this is none of the four
     * subclasses, those two cases leave the field unchanged. Any other string goes to valueOf,
     * which throws IllegalArgumentException for a name that isn't a constant.
     */
    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));

        if (compound.m_128461_(TAG_NORTH_CON).isEmpty()) {
        	this.north_con = EnumConnectionType.NONE;
        } else if (compound.m_128461_(TAG_NORTH_CON).equals("CON_SAME")) {
        	if (this instanceof PowerConduit2BlockEntity) {
                this.north_con = EnumConnectionType.CON2;
        	} else if (this instanceof PowerConduit4BlockEntity) {
        		this.north_con = EnumConnectionType.CON4;
        	} else if (this instanceof PowerConduit6BlockEntity) {
        		this.north_con = EnumConnectionType.CON6;
        	} else if (this instanceof PowerConduit8BlockEntity) {
        		this.north_con = EnumConnectionType.CON8;
        	}
        } else if (compound.m_128461_(TAG_NORTH_CON).equals("CON_SMALLER")) {
        	if (this instanceof PowerConduit2BlockEntity) {
        		this.north_con = EnumConnectionType.NONE;
        	} else if (this instanceof PowerConduit4BlockEntity) {
        		this.north_con = EnumConnectionType.CON2;
        	} else if (this instanceof PowerConduit6BlockEntity) {
        		this.north_con = EnumConnectionType.CON4;
        	} else if (this instanceof PowerConduit8BlockEntity) {
        		this.north_con = EnumConnectionType.CON6;
        	}
        } else {
        	this.north_con = EnumConnectionType.valueOf(compound.m_128461_(TAG_NORTH_CON));
        }
        if (compound.m_128461_(TAG_EAST_CON).isEmpty()) {
        	this.east_con = EnumConnectionType.NONE;
        } else if (compound.m_128461_(TAG_EAST_CON).equals("CON_SAME")) {
        	if (this instanceof PowerConduit2BlockEntity) {
                this.east_con = EnumConnectionType.CON2;
        	} else if (this instanceof PowerConduit4BlockEntity) {
        		this.east_con = EnumConnectionType.CON4;
        	} else if (this instanceof PowerConduit6BlockEntity) {
        		this.east_con = EnumConnectionType.CON6;
        	} else if (this instanceof PowerConduit8BlockEntity) {
        		this.east_con = EnumConnectionType.CON8;
        	}
        } else if (compound.m_128461_(TAG_EAST_CON).equals("CON_SMALLER")) {
        	if (this instanceof PowerConduit2BlockEntity) {
        		this.east_con = EnumConnectionType.NONE;
        	} else if (this instanceof PowerConduit4BlockEntity) {
        		this.east_con = EnumConnectionType.CON2;
        	} else if (this instanceof PowerConduit6BlockEntity) {
        		this.east_con = EnumConnectionType.CON4;
        	} else if (this instanceof PowerConduit8BlockEntity) {
        		this.east_con = EnumConnectionType.CON6;
        	}
        } else {
        	this.east_con = EnumConnectionType.valueOf(compound.m_128461_(TAG_EAST_CON));
        }
        if (compound.m_128461_(TAG_SOUTH_CON).isEmpty()) {
        	this.south_con = EnumConnectionType.NONE;
        } else if (compound.m_128461_(TAG_SOUTH_CON).equals("CON_SAME")) {
        	if (this instanceof PowerConduit2BlockEntity) {
                this.south_con = EnumConnectionType.CON2;
        	} else if (this instanceof PowerConduit4BlockEntity) {
        		this.south_con = EnumConnectionType.CON4;
        	} else if (this instanceof PowerConduit6BlockEntity) {
        		this.south_con = EnumConnectionType.CON6;
        	} else if (this instanceof PowerConduit8BlockEntity) {
        		this.south_con = EnumConnectionType.CON8;
        	}
        } else if (compound.m_128461_(TAG_SOUTH_CON).equals("CON_SMALLER")) {
        	if (this instanceof PowerConduit2BlockEntity) {
        		this.south_con = EnumConnectionType.NONE;
        	} else if (this instanceof PowerConduit4BlockEntity) {
        		this.south_con = EnumConnectionType.CON2;
        	} else if (this instanceof PowerConduit6BlockEntity) {
        		this.south_con = EnumConnectionType.CON4;
        	} else if (this instanceof PowerConduit8BlockEntity) {
        		this.south_con = EnumConnectionType.CON6;
        	}
        } else {
        	this.south_con = EnumConnectionType.valueOf(compound.m_128461_(TAG_SOUTH_CON));
        }
        if (compound.m_128461_(TAG_WEST_CON).isEmpty()) {
        	this.west_con = EnumConnectionType.NONE;
        } else if (compound.m_128461_(TAG_WEST_CON).equals("CON_SAME")) {
        	if (this instanceof PowerConduit2BlockEntity) {
                this.west_con = EnumConnectionType.CON2;
        	} else if (this instanceof PowerConduit4BlockEntity) {
        		this.west_con = EnumConnectionType.CON4;
        	} else if (this instanceof PowerConduit6BlockEntity) {
        		this.west_con = EnumConnectionType.CON6;
        	} else if (this instanceof PowerConduit8BlockEntity) {
        		this.west_con = EnumConnectionType.CON8;
        	}
        } else if (compound.m_128461_(TAG_WEST_CON).equals("CON_SMALLER")) {
        	if (this instanceof PowerConduit2BlockEntity) {
        		this.west_con = EnumConnectionType.NONE;
        	} else if (this instanceof PowerConduit4BlockEntity) {
        		this.west_con = EnumConnectionType.CON2;
        	} else if (this instanceof PowerConduit6BlockEntity) {
        		this.west_con = EnumConnectionType.CON4;
        	} else if (this instanceof PowerConduit8BlockEntity) {
        		this.west_con = EnumConnectionType.CON6;
        	}
        } else {
        	this.west_con = EnumConnectionType.valueOf(compound.m_128461_(TAG_WEST_CON));
        }
        if (compound.m_128461_(TAG_UP_CON).isEmpty()) {
        	this.up_con = EnumConnectionType.NONE;
        } else if (compound.m_128461_(TAG_UP_CON).equals("CON_SAME")) {
        	if (this instanceof PowerConduit2BlockEntity) {
                this.up_con = EnumConnectionType.CON2;
        	} else if (this instanceof PowerConduit4BlockEntity) {
        		this.up_con = EnumConnectionType.CON4;
        	} else if (this instanceof PowerConduit6BlockEntity) {
        		this.up_con = EnumConnectionType.CON6;
        	} else if (this instanceof PowerConduit8BlockEntity) {
        		this.up_con = EnumConnectionType.CON8;
        	}
        } else if (compound.m_128461_(TAG_UP_CON).equals("CON_SMALLER")) {
        	if (this instanceof PowerConduit2BlockEntity) {
        		this.up_con = EnumConnectionType.NONE;
        	} else if (this instanceof PowerConduit4BlockEntity) {
        		this.up_con = EnumConnectionType.CON2;
        	} else if (this instanceof PowerConduit6BlockEntity) {
        		this.up_con = EnumConnectionType.CON4;
        	} else if (this instanceof PowerConduit8BlockEntity) {
        		this.up_con = EnumConnectionType.CON6;
        	}
        } else {
        	this.up_con = EnumConnectionType.valueOf(compound.m_128461_(TAG_UP_CON));
        }
        if (compound.m_128461_(TAG_DOWN_CON).isEmpty()) {
        	this.down_con = EnumConnectionType.NONE;
        } else if (compound.m_128461_(TAG_DOWN_CON).equals("CON_SAME")) {
        	if (this instanceof PowerConduit2BlockEntity) {
                this.down_con = EnumConnectionType.CON2;
        	} else if (this instanceof PowerConduit4BlockEntity) {
        		this.down_con = EnumConnectionType.CON4;
        	} else if (this instanceof PowerConduit6BlockEntity) {
        		this.down_con = EnumConnectionType.CON6;
        	} else if (this instanceof PowerConduit8BlockEntity) {
        		this.down_con = EnumConnectionType.CON8;
        	}
        } else if (compound.m_128461_(TAG_DOWN_CON).equals("CON_SMALLER")) {
        	if (this instanceof PowerConduit2BlockEntity) {
        		this.down_con = EnumConnectionType.NONE;
        	} else if (this instanceof PowerConduit4BlockEntity) {
        		this.down_con = EnumConnectionType.CON2;
        	} else if (this instanceof PowerConduit6BlockEntity) {
        		this.down_con = EnumConnectionType.CON4;
        	} else if (this instanceof PowerConduit8BlockEntity) {
        		this.down_con = EnumConnectionType.CON6;
        	}
        } else {
        	this.down_con = EnumConnectionType.valueOf(compound.m_128461_(TAG_DOWN_CON));
        }
        // Without a level, the built-in block registry is used to look up the saved state. A
        // missing tag clears the cache, so a stale camo doesn't survive a reload.
        if (compound.m_128441_(TAG_CAMO_BLOCKSTATE)) {
    		camo_blockState = NbtUtils.m_247651_(f_58857_ != null ? f_58857_.m_246945_(Registries.f_256747_) : BuiltInRegistries.f_256975_.m_255303_(),
    				compound.m_128469_(TAG_CAMO_BLOCKSTATE));
    	} else {
    		camo_blockState = null;
    	}
        
        // load the camo inventory from NBT
        loadFromNbt(compound);
    }
    
    /**
     * Energy is exposed only on the one side computed from the block state's f_52588_ value. Every
     * other side, and a null side, gets an empty optional, so only that side is the input. Other
     * capabilities go to the superclass, which includes the item handler behaviour there.
     */
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
    	 if (cap == ForgeCapabilities.ENERGY) {
    		 if (side == m_58900_().m_61143_(AbstractPowerConduitBlock.f_52588_).m_122424_()) {
				return energy.cast();
    		 }
             return LazyOptional.empty();
         }
         return super.getCapability(cap, side);
    }
    
    protected abstract IEnergyStorage createEnergy();
    
    /**
     * Work runs only when the level's f_46443_ flag is false. updateLit reads the stored energy
     * before this tick's transfer, so the lit state reflects the energy held at the start of the
     * tick.
     */
    public void tick() {
        if (!f_58857_.f_46443_) {
            updateLit();
            sendOutPower();
            syncCamoBlockState();
        }
    }
    
    /**
     * A non-junction conduit sends only in the direction it faces. A junction sends on every side
     * whose connection type isn't NONE, and ignores facing.
     */
    protected boolean shouldSendPowerDirection(BlockEntity blockEntity, Direction facing, Direction direction) {
    	if (!this.m_58900_().m_61143_(AbstractPowerConduitBlock.JUNCTION)) {
    		if (facing == direction) {
    			return true;
    		} else {
    			return false;
    		}
    	} else {
    		switch (direction) {
			case DOWN:
				if (down_con != EnumConnectionType.NONE) {
					return true;
				}
				break;
			case EAST:
				if (east_con != EnumConnectionType.NONE) {
					return true;
				}
				break;
			case NORTH:
				if (north_con != EnumConnectionType.NONE) {
					return true;
				}
				break;
			case SOUTH:
				if (south_con != EnumConnectionType.NONE) {
					return true;
				}
				break;
			case UP:
				if (up_con != EnumConnectionType.NONE) {
					return true;
				}
				break;
			case WEST:
				if (west_con != EnumConnectionType.NONE) {
					return true;
				}
				break;
			default:
				return false;
			}
    		return false;
    	}
    }
    
    protected abstract int getExtractRate();
    
    protected abstract int getMaxCapacity();
    
    /**
     * Asks each eligible neighbour, in simulation, how much it would accept up to getExtractRate
     * and sums the answers. The sum is kept in an AtomicInteger so the lambda can add to it. The
     * side excluded here is the same one getCapability uses as the input, so energy is never
     * offered back out of it. Neighbours without the capability, or that can't receive, add
     * nothing.
     */
    private int getPowerNeeded() {
    	AtomicInteger totalNeeded = new AtomicInteger();
    	for (Direction direction : Direction.values() ) {
            if (direction != this.m_58900_().m_61143_(AbstractPowerConduitBlock.f_52588_).m_122424_()) {
                BlockEntity blockEntity = f_58857_.m_7702_(f_58858_.m_121945_(direction));
                if (blockEntity != null && shouldSendPowerDirection(blockEntity, this.m_58900_().m_61143_(AbstractPowerConduitBlock.f_52588_), direction)) {
                    blockEntity.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).map(handler -> {
                    	if (handler.canReceive()) {
                    		int desired = handler.receiveEnergy(getExtractRate(), true);
                        totalNeeded.addAndGet(desired);
        	            return true;
                    	} else {
                    		return true;
                    	}
                    	
                    }).orElse(true);
                }
            }
    	}
    	return totalNeeded.get();
    	
    }
    
    /**
     * capacity tracks what is left to hand out this tick, starting from the stored amount.
     * available is what a simulated extract of getMaxCapacity allows.
     */
    private void actuallySendPower(int totalNeeded) {
    	AtomicInteger capacity = new AtomicInteger(energyStorage.getEnergyStored());
    	int available = energyStorage.extractEnergy(this.getMaxCapacity(), true);
    	for (Direction direction : Direction.values() ) {
            if (direction != this.m_58900_().m_61143_(AbstractPowerConduitBlock.f_52588_).m_122424_()) {
                BlockEntity blockEntity = f_58857_.m_7702_(f_58858_.m_121945_(direction));
                if (blockEntity != null && shouldSendPowerDirection(blockEntity, this.m_58900_().m_61143_(AbstractPowerConduitBlock.f_52588_), direction)) {
                    blockEntity.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).map(handler -> {
                        if (handler.canReceive()) {
                        	// When total demand fits in available, each neighbour is offered
                        	// everything extractable and takes what it wants. Received energy is
                        	// then removed with consumeEnergy, not extractEnergy.
                        	if ( totalNeeded <= available ) {
                        		
                        		int received = handler.receiveEnergy(energyStorage.extractEnergy(energyStorage.getMaxEnergyStored(), true), false);
                        		capacity.addAndGet(-received);
                                energyStorage.consumeEnergy(received);
                                return capacity.get() > 0;
                        	} else {
                        		// share the available energy in proportion to what this neighbour can take
                        		int possibleRecieve = handler.receiveEnergy(getExtractRate(), true);
                        		// Worked example: available 100, neighbours asking 150 and 50 give
                        		// totalNeeded 200. The first neighbour gets (150/200)*100 = 75 and
                        		// the second gets 25, with the int cast truncating.
                        		double ratio = (double) possibleRecieve / (double) totalNeeded;
                        		int amountToSend = (int) (ratio * available);
                        		// Once truncation would give 0 and at most 5 remains, the
                        		// remainder is sent whole so small amounts still drain out. Each
                        		// send is capped by capacity so the sum can't exceed what is held.
                        		if (amountToSend == 0 && capacity.get() <= 5) {
                        			amountToSend = capacity.get();
                        		}
                        		int received = handler.receiveEnergy(Math.min(amountToSend, capacity.get()), false);
                        		capacity.addAndGet(-received);
                                energyStorage.consumeEnergy(received);
                                return capacity.get() > 0;
                        	}
                        } else {
                        	return true;
                        }
                    }).orElse(true);
                }
            }
    	}
    	
    }
    
    /**
     * The totalNeeded > 0 check keeps actuallySendPower from dividing by zero in its proportional
     * branch, and an empty store skips the neighbour scan entirely.
     */
    private void sendOutPower() {
        int capacity = energyStorage.getEnergyStored();
        if (capacity > 0) {
        	int totalNeeded = getPowerNeeded();
        	if (totalNeeded > 0) {
        		actuallySendPower(totalNeeded);
        	}
        }
        
    }
    
    @Nonnull
    @Override
    public ModelData getModelData() {
        // camo_blockState may be null here when no camo is set.
        return ModelData.builder().with(NORTH_CON, north_con)
				            			.with(EAST_CON, east_con)
				            			.with(SOUTH_CON, south_con)
				            			.with(WEST_CON, west_con)
				            			.with(UP_CON, up_con)
				            			.with(DOWN_CON, down_con)
				            			.with(CAMO_BLOCK, camo_blockState)
				            			.build();
    }

    /**
     * The returned packet comes from m_195640_ applied to this block entity. m_58483_ delegates to
     * this method.
     */
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
    	CompoundTag nbt = new CompoundTag();
        m_183515_(nbt);
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        if (tag != null) {
            // Receive the update data
        	m_142466_(pkt.m_131708_());
        	// This is used to redraw the block
        	requestModelDataUpdate();
        	f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }
    
    
    @Override
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
    	m_142466_(tag);
    }

    
    /**
     * The HAS_POWER property is written only when it disagrees with whether energy is stored, so
     * the block state isn't rewritten every tick.
     */
    private void updateLit() {
        boolean lit = this.m_58900_().m_61143_(AbstractPowerConduitBlock.HAS_POWER);
        if (energyStorage.getEnergyStored() > 0) {
            if (!lit) {
            	 m_6596_();
                 f_58857_.m_7731_(m_58899_(), m_58900_().m_61124_(AbstractPowerConduitBlock.HAS_POWER, true), 0x12);
            }
        } else if (lit) {
        	m_6596_();
            f_58857_.m_7731_(m_58899_(), m_58900_().m_61124_(AbstractPowerConduitBlock.HAS_POWER, false), 0x12);
        }
    }
    
    //-----NORTH
    
    public void setNorthCon(EnumConnectionType conType) {
    	// Like every setter below, this stores the value, marks the entity changed and calls
    	// m_7260_ with the same state, the same pattern used after a data packet to redraw. It
    	// needs f_58857_ to be non-null.
    	this.north_con = conType;
    	m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    	
    }
    
    
    
    //-----EAST
    
    public void setEastCon(EnumConnectionType conType) {
    	this.east_con = conType;
    	m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    	
    }
    
    
    //-----SOUTH
    
    public void setSouthCon(EnumConnectionType conType) {
    	this.south_con = conType;
    	m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    	
    }
    
    //-----WEST
    
    public void setWestCon(EnumConnectionType conType) {
    	this.west_con = conType;
    	m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    	
    }
    
    //-----UP
    
    public void setUpCon(EnumConnectionType conType) {
    	this.up_con = conType;
    	m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    	
    }
    
    //-----DOWN
    
    public void setDownCon(EnumConnectionType conType) {
    	this.down_con = conType;
    	m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    	
    }
    
    //-----getNorth
    
    public EnumConnectionType getNorthCon() {
    	
    	return this.north_con;
    	
    }
    //-----getEast
    public EnumConnectionType getEastCon() {
    	return this.east_con;
    }
    
    //-----getSouth
    public EnumConnectionType getSouthCon() {
    	return this.south_con;
    }
    
    //-----getWest
    public EnumConnectionType getWestCon() {
    	return this.west_con;
    }
        
    //-----getUp
    public EnumConnectionType getUpCon() {
    	return this.up_con;
    }
    
    //-----getDown
    public EnumConnectionType getDownCon() {
    	return this.down_con;
    }
    
    //------setAll
    
    public void setConnections(EnumConnectionType north, EnumConnectionType east, EnumConnectionType south, EnumConnectionType west,
    		EnumConnectionType up, EnumConnectionType down) {
    	// All six sides are set before the single change mark and update call, so one update
    	// covers every side.
    	this.north_con = north;
    	this.east_con = east;
    	this.south_con = south;
    	this.west_con = west;
    	this.up_con = up;
    	this.down_con = down;
    	m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }
    
    //------setAll but with array
    
    public void setConnections(EnumConnectionType[] connections) {
    	// The expected order is north, east, south, west, up, down. Any other length only logs a
    	// warning and leaves every side unchanged.
    	if (connections.length == 6) {
    		this.north_con = connections[0];
    		this.east_con = connections[1];
    		this.south_con = connections[2];
    		this.west_con = connections[3];
    		this.up_con = connections[4];
    		this.down_con = connections[5];
    		m_6596_();
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    	} else {
    		LOGGER.warn("setConnections array is wrong size");
    	}
    	
    }
    
    @Override
	public int m_6643_() {
		// This is always 1, the size of the camo list.
		return powerConduitCamoContents.size();
	}

	@Override
	protected NonNullList<ItemStack> m_7086_() {
		return powerConduitCamoContents;
	}

	@Override
	protected void m_6520_(NonNullList<ItemStack> itemsIn) {
		// This replaces the list reference rather than copying stacks, which swapContents relies
		// on.
		powerConduitCamoContents = itemsIn;
	}

	@Override
	protected Component m_6820_() {
		return Component.m_237115_("container.power_conduit");
	}

	@Override
	protected AbstractContainerMenu m_6555_(int id, Inventory player) {
		 // The menu receives this block entity as its container, so it edits the camo slot
		 // directly.
		 return new PowerConduitContainerMenu(id, player, this);
	}
	
	

	/**
	 * Event id 1 carries the open-player count sent by onOpenOrClose. Other ids go to the
	 * superclass.
	 */
	@Override
    public boolean m_7531_(int id, int type) {
        if (id == 1) {
        	numPlayersUsing = type;
            return true;
        } else {
            return super.m_7531_(id, type);
        }
    }

    @Override
    public void m_5856_(Player player) {
        super.m_5856_(player);
        if (!player.m_5833_()) {
            if (numPlayersUsing < 0) {
            	numPlayersUsing = 0;
            }
            numPlayersUsing++;
            onOpenOrClose();
        }
    }

    @Override
    public void m_5785_(Player player) {
        if (!player.m_5833_()) {
        	numPlayersUsing--;
            onOpenOrClose();
        }
    }

    /**
     * Broadcasts the count as block event 1 and notifies neighbours of the block. This happens
     * only while the block here is still an AbstractPowerConduitBlock.
     */
    protected void onOpenOrClose() {
        Block block = m_58900_().m_60734_();
        if (block instanceof AbstractPowerConduitBlock) {
        	f_58857_.m_7696_(f_58858_, block, 1, numPlayersUsing);
        	f_58857_.m_46672_(f_58858_, block);
            m_6596_();
        }
    }

	/**
	 * Exchanges the two entities' list references, so each ends up holding the other's stacks
	 * without copying.
	 */
	public static void swapContents(AbstractPowerConduitBlockEntity te, AbstractPowerConduitBlockEntity otherTe) {
		NonNullList<ItemStack> list = te.m_7086_();
        te.m_6520_(otherTe.m_7086_());
        otherTe.m_6520_(list);
	}
	
	private IItemHandlerModifiable createHandler() {
        return new InvWrapper(this);
    }
	
	/**
	 * Invalidating the item handler stops holders of the old optional from using it after removal.
	 */
	@Override
    public void m_7651_() {
        super.m_7651_();
        if (itemHandler != null) itemHandler.invalidate();
    }
	
	public void loadFromNbt(CompoundTag compound) {
	      // The list is reset to empty stacks first, so a compound without "Items" leaves the slot
	      // empty rather than keeping old contents. Items are read only when m_307714_ returns
	      // false for the compound.
	      this.powerConduitCamoContents = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
	      if (!this.m_307714_(compound) && compound.m_128425_("Items", 9)) {
	         ContainerHelper.m_18980_(compound, this.powerConduitCamoContents);
	      }
	      
	}
	
	public CompoundTag saveToNbt(CompoundTag compound) {
		  // The inventory is written only when m_306148_ returns false for the compound. The same
		  // compound is returned for chaining.
		  if (!this.m_306148_(compound)) {
	         ContainerHelper.m_18976_(compound, this.powerConduitCamoContents, false);
	      }
		  return compound;
	}
	
   /**
     * Get explosion resistance of camo block, or zero if no camo block is set.
     */
    public float getExplosionResistance() {
        ItemStack itemStack = this.m_8020_(0);
        // An item in the slot that isn't a BlockItem also gives 0.
        if (!itemStack.m_41619_()) {
            if (itemStack.m_41720_() instanceof BlockItem) {
                BlockItem blockItem = (BlockItem) itemStack.m_41720_();
                return blockItem.m_40614_().m_7325_();
            }
        }
        return 0.0F;
    }

    /**
     * Get destroy speed of camo block, or zero if no camo block is set.
     */
    public float getDestroySpeed() {
        ItemStack itemStack = this.m_8020_(0);
        // As with explosion resistance, a non-block item in the slot counts as no camo.
        if (!itemStack.m_41619_()) {
            if (itemStack.m_41720_() instanceof BlockItem) {
                BlockItem blockItem = (BlockItem) itemStack.m_41720_();
                return blockItem.m_40614_().m_155943_();
            }
        }
        return 0.0F;
    }

	public boolean hasCamo() {
		// This is true for any non-empty slot, even a non-block item, which differs from
		// syncCamoBlockState, which ignores non-block items.
		return ! this.m_8020_(0).m_41619_();
	}
	
	/**
	 * Caches the m_49966_ state of the slot's block and updates only on change, so the block isn't
	 * resent every tick. A non-block item leaves the current cache as it is, and an empty slot
	 * clears a cached state.
	 */
	protected void syncCamoBlockState() {
        ItemStack itemStack = this.m_8020_(0);

        if (!itemStack.m_41619_()) {
            if (itemStack.m_41720_() instanceof BlockItem) {
                BlockState newBlockState = ((BlockItem) itemStack.m_41720_()).m_40614_().m_49966_();
                if (camo_blockState != null) {
                    if (!camo_blockState.equals(newBlockState))
                        updateCamoBlockState(newBlockState);
                } else {
                    updateCamoBlockState(newBlockState);
                }
            }
        } else if (camo_blockState != null) {
            updateCamoBlockState(null);
        }
    }
	
	/**
	 * HAS_CAMO follows whether the new state is non-null. The m_7260_ call then pushes the new
	 * camo data to clients.
	 */
	protected void updateCamoBlockState(BlockState blockState) {
        boolean has_camo = false;
        camo_blockState = blockState;
        if (blockState != null)
            has_camo = true;
        m_6596_();
        f_58857_.m_7731_(m_58899_(), m_58900_().m_61124_(AbstractPowerConduitBlock.HAS_CAMO, has_camo), 0x12);
        // Send update to client
        f_58857_.m_7260_(f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }

	@Override
    public Packet m_58483_() {
      return this.getUpdatePacket();
    }

    // An enum for conduit connection types.
    public enum EnumConnectionType implements StringRepresentable {
    	/**
    	 * The lowercase strings serve toString and m_7912_. NBT uses name(), so the reading code
    	 * matches these constant names.
    	 */
    	NONE("none"),
        CON8("con8"),
        CON6("con6"),
        CON4("con4"),
        CON2("con2");

        private final String name;

        EnumConnectionType(String name) {
            this.name = name;
        }

        public String toString() {
            return this.name;
        }

        public String m_7912_() {
            return this.name;
        }
    }

}
