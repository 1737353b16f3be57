/*
 * Block entity for a small core that stores plasma energy and offers it as a capability only while
 * the block's ON property is set. tick does its work when the level's f_46443_ flag is false: it
 * checks for end blocks above and below, plays a sound when is_on flips, pushes power to
 * neighbours, refills the storage and clears ON if the structure is broken. clientTick works under
 * the opposite flag and keeps a looping sound going while ON holds. The storage is written to and
 * read from NBT under the Energy key.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.capabilities.PlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.client.sounds.CoreMiniAmbientLoopSound;
import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.world.level.block.CoreInnerEndBlock;
import com.SoldaLix.StarTrekMod.world.level.block.CoreMiniBlock;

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

public class CoreMiniBlockEntity extends BlockEntity {
	
	@SuppressWarnings("unused")
	private static final Logger LOGGER = LogManager.getLogger();
	
	private PlasmaEnergyStorage energyStorage = (PlasmaEnergyStorage) createEnergy();
	
	private LazyOptional<IPlasmaEnergyStorage> energy = LazyOptional.of(() -> energyStorage);
    private static final String TAG_ENERGY = "Energy";
    
    /**
     * Holds the last running state seen, so on and off sounds play only when that state changes,
     * not on every tick.
     */
    public boolean is_on = false;
    
    private CoreMiniAmbientLoopSound coreLoopSound;

	public CoreMiniBlockEntity(BlockPos blockpos, BlockState blockstate) {
		super(STMBlockEntities.CORE_MINI_BLOCK.get(), blockpos, blockstate);
	}
	
	@Override
	protected void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		compound.m_128365_(TAG_ENERGY, energyStorage.serializeNBT());
	}
	
	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));
	}
	
	@Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
		if(cap == CapabilityPlasmaEnergy.PLASMA_ENERGY) {
			// While ON is false, neighbours get an empty optional, so they cannot reach the
			// storage of an unlit core.
			if(this.m_58900_().m_61143_(CoreMiniBlock.ON))
				return energy.cast();
			else
				return LazyOptional.empty();
		}
		return super.getCapability(cap, side);
	}
	
	private IPlasmaEnergyStorage createEnergy() {
		return new PlasmaEnergyStorage(Config.CORE_MINI_BLOCK_POWER_CAPACITY.get(), Config.CORE_MINI_BLOCK_POWER_RECEIVE_RATE.get(), Config.CORE_MINI_BLOCK_POWER_EXTRACT_RATE.get(), Config.CORE_MINI_BLOCK_POWER_PRECHARGE.get());
	}
	
	public void tick() {
		if(!f_58857_.f_46443_) {
			if(this.m_58900_().m_61143_(CoreMiniBlock.ON) && isCorrectConfiguration()) {
				if(!is_on) {
					is_on = true;
					playOnSound();
				}
				this.sendOutPower();
			} else if(is_on) {
				is_on = false;
				playOffSound();
			}

			// Runs after sendOutPower, so whatever was handed out this tick is replaced before the
			// next one.
			this.keepCharged();
			// Runs last, so a broken structure clears ON; the check at the top has already failed,
			// so no power was sent this tick.
			this.verifyConfiguration();
		}
	}
	
	public void clientTick() {
		if(f_58857_.f_46443_) {
			if(this.m_58900_().m_61143_(CoreMiniBlock.ON)) {
				if(!is_on) is_on = true;
				playLoopSound();
			} else {
				if(is_on) is_on = false;
				if(coreLoopSound != null) coreLoopSound = null;
			}
		}
	}
	
	private void sendOutPower() {
		// AtomicLong gives the lambda below a mutable running total, since captured locals must be
		// effectively final. Example: with 1000 stored and an extract rate of 400, the first
		// receiver is offered 400; if it takes all of it, 600 remains for the next.
		AtomicLong capacity = new AtomicLong(energyStorage.getEnergyStored());
		if (capacity.get() > 0) {
			// Every face is tried, and each neighbour is queried on the side opposite the
			// direction, which is the side that touches this core.
			for (Direction direction : Direction.values()) {
				BlockEntity blockEntity = f_58857_.m_7702_(f_58858_.m_121945_(direction));
				if (blockEntity != null) {
					blockEntity.getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, direction.m_122424_()).map(handler -> {
						if (handler.canReceive()) {
							long received = handler.receiveEnergy(Math.min(capacity.get(), Config.CORE_MINI_BLOCK_POWER_EXTRACT_RATE.get()), false);
							capacity.addAndGet(-received);
							this.energyStorage.consumeEnergy(received);
							return capacity.get() > 0;
						} else {
							return true;
						}
					}).orElse(true);
				}
			}
		}
	}

	// Refill to full capacity every tick so the core never runs dry
	private void keepCharged() {
		energyStorage.setEnergy(Config.CORE_MINI_BLOCK_POWER_CAPACITY.get());
	}
	
	// The core needs an inner end block directly above and below it
	private boolean isCorrectConfiguration() {
		return (f_58857_.m_8055_(this.m_58899_().m_121945_(Direction.UP)).m_60734_() instanceof CoreInnerEndBlock &&
				f_58857_.m_8055_(this.m_58899_().m_121945_(Direction.DOWN)).m_60734_() instanceof CoreInnerEndBlock);
	}
	
	private void verifyConfiguration() {
		if(this.m_58900_().m_61143_(CoreMiniBlock.ON) && !isCorrectConfiguration()) {
			f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(CoreMiniBlock.ON, false), 18);
		}
	}
	
	@OnlyIn(Dist.CLIENT)
	private void playLoopSound() {
		// One sound instance is kept per entity; clientTick drops it when ON clears, so a new one
		// is created the next time the core lights.
		if(coreLoopSound == null) {
			coreLoopSound = new CoreMiniAmbientLoopSound(this, 1.0F);
			Minecraft.m_91087_().m_91106_().m_120367_(coreLoopSound);
		}
		// If m_7775_ returns false for the existing instance, it is handed to the sound manager
		// again so the loop resumes.
		if(!coreLoopSound.m_7775_()) {
			Minecraft.m_91087_().m_91106_().m_120367_(coreLoopSound);
		}
	}
	
	private void playOnSound() {
		f_58857_.m_5594_(null, f_58858_, STMSoundEvents.RANDOM_CORE_ON.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
	}
	
	private void playOffSound() {
		f_58857_.m_5594_(null, f_58858_, STMSoundEvents.RANDOM_CORE_OFF.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
	}

}
