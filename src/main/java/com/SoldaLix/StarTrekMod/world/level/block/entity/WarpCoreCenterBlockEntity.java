/*
 * Keeps a plasma energy store for a vertical core made of end, up and down blocks, and offers it
 * as a capability only while the block state's WarpCoreCenterBlock.ON is true. tick does its work
 * only when f_58857_.f_46443_ is false, and clientTick only when it is true. On each tick the
 * structure is measured, and the measured size raises capacity and transfer rates. While ON and
 * the structure is valid, energy is pushed into the six neighbours. The store is refilled every
 * tick, and ON is cleared once the structure stops matching.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.capabilities.PlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.client.sounds.WarpCoreCenterAmbientLoopSound;
import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.world.level.block.CoreInnerEndBlock;
import com.SoldaLix.StarTrekMod.world.level.block.WarpCoreCenterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.WarpCoreDownBlock;
import com.SoldaLix.StarTrekMod.world.level.block.WarpCoreUpBlock;

import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WarpCoreCenterBlockEntity extends BlockEntity {
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Built while size is still 0, so getAdditionalPower adds nothing to the capacity or rates
	 * given here.
	 */
	private PlasmaEnergyStorage energyStorage = (PlasmaEnergyStorage) createEnergy();
	private LazyOptional<IPlasmaEnergyStorage> energy = LazyOptional.of(() -> energyStorage);
	private static final String TAG_ENERGY = "Energy";
	/**
	 * Last result of getSize, written by isCorrectConfiguration and read by getAdditionalPower; it
	 * can be -1 or 0 when no valid structure is found.
	 */
	private int size = 0;
	/**
	 * Holds the last ON state this side saw, so the on and off sounds play only on a change and
	 * not on every tick.
	 */
	public boolean is_on = false;
	private WarpCoreCenterAmbientLoopSound coreLoopSound;
	
	
	public WarpCoreCenterBlockEntity(BlockPos blockpos, BlockState blockstate) {
		super(STMBlockEntities.WARP_CORE_CENTER_BLOCK.get(), blockpos, blockstate);
	}
	
	@Override
	protected void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		compound.m_128365_(TAG_ENERGY, energyStorage.serializeNBT());
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// Reads back the value that the save method above wrote under the same Energy key.
		energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));
	}
	
	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
		if (cap == CapabilityPlasmaEnergy.PLASMA_ENERGY) {
			// While ON is false, callers get an empty optional and cannot reach the store at all.
			if(m_58900_().m_61143_(WarpCoreCenterBlock.ON)) {
				return energy.cast();
			}
			else {
				return LazyOptional.empty();
			}
		}
		return super.getCapability(cap, side);
	}
	
	private IPlasmaEnergyStorage createEnergy() {
		return new PlasmaEnergyStorage(
				Config.WARP_CORE_CENTER_BLOCK_POWER_CAPACITY.get() + (6L * getAdditionalPower()),
				Config.WARP_CORE_CENTER_BLOCK_POWER_RECEIVE_RATE.get() + getAdditionalPower(),
				Config.WARP_CORE_CENTER_BLOCK_POWER_EXTRACT_RATE.get() + getAdditionalPower(),
				Config.WARP_CORE_CENTER_BLOCK_POWER_PRECHARGE.get());
	}

	public void tick() {
	    if (f_58857_.f_46443_) {
			return;	
	    }
	    else {
	    	if(m_58900_().m_61143_(WarpCoreCenterBlock.ON) && isCorrectConfiguration()) {
				if(!is_on) {
					is_on = true;
					playOnSound();
				}
				sendOutPower();
			}
			else if(is_on) {
				is_on = false;
				playOffSound();
			}
			// Runs whether or not the core is on, so the store is full again before the next tick
			// sends power out.
			keepCharged();
			verifyConfiguration();
	    }
	}

	public void clientTick() {
		if (f_58857_.f_46443_){
			if(m_58900_().m_61143_(WarpCoreCenterBlock.ON)) {
				if(!is_on) {
					is_on = true;
				}
				playLoopSound();	
			}
			else {
				if(is_on) {
					is_on = false;
				}
				// Dropping the reference means playLoopSound builds a fresh sound the next time ON
				// becomes true.
				if(coreLoopSound != null) {
					coreLoopSound = null;
				}
			}
	    }
	}

	private void sendOutPower() {
		// An AtomicLong is used because the lambda below must lower the remaining amount, and
		// locals it captures cannot be reassigned.
		AtomicLong capacity = new AtomicLong(energyStorage.getEnergyStored());
		if (capacity.get() > 0) {
			for (Direction direction : Direction.values()) {
				BlockEntity blockEntity = f_58857_.m_7702_(f_58858_.m_121945_(direction));
				if(blockEntity != null) {
					// The neighbour is asked through its face that points back at this block.
					blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, direction.m_122424_())
							.map(handler -> {
								if (handler.canReceive()) {
									// Example: with 500 stored and a limit of 200, the first
									// receiver is offered 200; if it takes 150, then 350 remains
									// for the next direction.
									long received = handler.receiveEnergy(
											Math.min(capacity.get(), Config.WARP_CORE_CENTER_BLOCK_POWER_EXTRACT_RATE.get() + getAdditionalPower()), false);
									capacity.addAndGet(-received);
									energyStorage.consumeEnergy(received);
									return capacity.get() > 0;
								} else {
									return true;
								}
							}).orElse(true);
				}
			}
		}
	}

	private void keepCharged(){
		// Uses the current size, so a larger structure refills to a higher level.
		energyStorage.setEnergy(Config.WARP_CORE_CENTER_BLOCK_POWER_CAPACITY.get() + (6L * getAdditionalPower()));
	}

	private boolean isCorrectConfiguration() {
		size = getSize();
		return this.size > 0;
	}

	// Finds matching inner end blocks 2 to 5 blocks above and below, with up/down segments filling the gap.
	private int getSize() {
		int distanceToEnd = 0;
		// Only the farthest matching pair counts. With end blocks at 2 and 4 both above and below,
		// distanceToEnd becomes 4, and the end block at 2 then fails the segment check.
		for(int i = 2; i < 6; i++) {
			if(f_58857_.m_8055_(f_58858_.m_5484_(Direction.UP, i)).m_60734_() instanceof CoreInnerEndBlock &&
				f_58857_.m_8055_(f_58858_.m_5484_(Direction.DOWN, i)).m_60734_() instanceof CoreInnerEndBlock){
				distanceToEnd = i;	
			}
		}

		for(int i = 1; i < distanceToEnd; i++) {
			if(!(f_58857_.m_8055_(f_58858_.m_5484_(Direction.UP, i)).m_60734_() instanceof WarpCoreUpBlock) ||
				!(f_58857_.m_8055_(f_58858_.m_5484_(Direction.DOWN, i)).m_60734_() instanceof WarpCoreDownBlock)){
					return 0;
				}
		}
		// Example: end blocks 3 away with up and down blocks at 1 and 2 give 2. With no end pair
		// found, the result is -1.
		return distanceToEnd - 1;
	}

	private void verifyConfiguration(){
		if(m_58900_().m_61143_(WarpCoreCenterBlock.ON) && !isCorrectConfiguration()){
			level_setOff();
		}
	}

	private void level_setOff() {
		f_58857_.m_7731_(f_58858_, m_58900_().m_61124_(WarpCoreCenterBlock.ON, false), 18);
	}

	private long getAdditionalPower() {
		// Example: size 3 gives 2 extra levels, so twice the configured extra per size; size 1 or
		// less gives none.
		long additionalLevels = (size > 1) ? size - 1 : 0;
		return Config.WARP_CORE_CENTER_BLOCK_POWER_EXTRA_PER_SIZE.get() * additionalLevels;
	}

	@OnlyIn(Dist.CLIENT)
	private void playLoopSound() {
		// One sound instance is kept per block entity and played again through m_120367_ whenever
		// m_7775_ reports false.
		if(coreLoopSound == null){
			coreLoopSound = new WarpCoreCenterAmbientLoopSound(this, 1.0F);
			Minecraft.m_91087_().m_91106_().m_120367_(coreLoopSound);
		}

	    if (!coreLoopSound.m_7775_()) {
			Minecraft.m_91087_().m_91106_().m_120367_(coreLoopSound);
		}
	}

	private void playOnSound(){
		f_58857_.m_5594_(null, f_58858_, STMSoundEvents.RANDOM_CORE_ON.get(), SoundSource.BLOCKS, 1.0F, 1.0f);
	}

	private void playOffSound(){
		f_58857_.m_5594_(null, f_58858_, STMSoundEvents.RANDOM_CORE_OFF.get(), SoundSource.BLOCKS, 1.0F, 1.0f);
	}

}
