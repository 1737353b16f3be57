/*
 * Checks that the energy in a power block and the plasma in a plasma converter survive saving and
 * loading their block entities. Each value is moved away from its starting amount. It is then read
 * back through the same capability and side on a fresh block entity built by reloaded, and
 * compared with the original.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.world.level.block.PlasmaConverterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PowerBlock;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

class BlockEntitySaveLoadTest {

	/** Saves the block entity at pos and loads the data into a fresh one of its type, as a reloaded world does. */
	private static BlockEntity reloaded(ServerLevel level, BlockPos pos) {
		BlockEntity saved = level.m_7702_(pos);
		// A new instance of the saved entity's type, at the same position and with the same block
		// state.
		BlockEntity fresh = saved.m_58903_().m_155264_(pos, saved.m_58900_());
		// The level is set before loading, so the load runs as it would inside a world.
		fresh.m_142339_(level);
		fresh.m_142466_(saved.m_187482_());
		return fresh;
	}

	@Test
	void forgeEnergyAndPlasmaEnergySurviveSaveAndLoad() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();

		BlockPos power = new BlockPos(0, 64, 0);
		level.m_46597_(power, STMBlocks.POWER_BLOCK.get().m_49966_().m_61124_(PowerBlock.ON, true));
		IEnergyStorage energy = level.m_7702_(power).getCapability(ForgeCapabilities.ENERGY, Direction.UP).orElse(null);
		// Taking out 1234 makes the stored amount differ from a fresh block's, so a load that
		// ignored the saved value would show.
		energy.extractEnergy(1234, false);
		int stored = energy.getEnergyStored();
		assertEquals(stored, reloaded(level, power).getCapability(ForgeCapabilities.ENERGY, Direction.UP).orElse(null).getEnergyStored());

		BlockPos converter = new BlockPos(3, 64, 0);
		BlockState converterState = STMBlocks.PLASMA_CONVERTER_BLOCK.get().m_49966_();
		level.m_46597_(converter, converterState);
		// The back is the side opposite the direction held by the converter's default state;
		// plasma is written and read there on both copies.
		Direction back = converterState.m_61143_(PlasmaConverterBlock.f_52588_).m_122424_();
		IPlasmaEnergyStorage plasma = level.m_7702_(converter).getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, back).orElse(null);
		// Set directly as a long, not received, so the stored value is exactly this.
		plasma.setEnergy(987_654_321L);
		assertEquals(987_654_321L, reloaded(level, converter).getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, back).orElse(null).getEnergyStored());

		// Guards against the comparison above passing with both sides at zero.
		assertNotEquals(0, stored);
	}
}
