/*
 * Checks on a started test server that a deflector emitter placed by a player stays dark until
 * plasma is fed in, then shows HAS_POWER and light level 15 while it is fed, and ends dark with
 * nothing stored once a smaller delivery is used up. Each delivery is followed by one server tick,
 * so the block can spend the plasma and update its state before the assertions read it.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

class DeflectorEmitterBlockTest {

	@Test
	void aDeflectorEmitterFedPlasmaLightsUpAndGoesDarkOnceItIsSpent() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("LaForge", 0, 0.5, 64, -1.5);
		BlockPos pos = new BlockPos(0, 64, 0);
		level.m_46597_(pos.m_7495_(), Blocks.STONE.m_49966_());
		Hands.placeOn(player, STMBlocks.DEFLECTOR_EMITTER2_BLOCK.get(), pos.m_7495_());
		assertEquals(0, level.m_8055_(pos).getLightEmission(level, pos));

		// Asked for from the top face, the plasma capability is absent, so the test feeds the
		// storage through the lookup with a null side instead.
		assertNull(level.m_7702_(pos).getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, Direction.UP).orElse(null));
		IPlasmaEnergyStorage plasma = level.m_7702_(pos).getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, null).orElse(null);
		// Three deliveries of 95,000, each followed by one tick, must leave HAS_POWER set after
		// every tick.
		for (int tick = 0; tick < 3; tick++) {
			plasma.receiveEnergy(95_000L, false);
			host.tick(1);
			assertTrue(level.m_8055_(pos).m_61143_(DeflectorEmitterBlock.HAS_POWER));
		}
		assertEquals(15, level.m_8055_(pos).getLightEmission(level, pos));
		// A smaller delivery of 50,000 is expected to be used up within one tick, leaving 0
		// stored, HAS_POWER cleared and no light.
		plasma.receiveEnergy(50_000L, false);
		host.tick(1);
		assertFalse(level.m_8055_(pos).m_61143_(DeflectorEmitterBlock.HAS_POWER));
		assertEquals(0L, plasma.getEnergyStored());
		assertEquals(0, level.m_8055_(pos).getLightEmission(level, pos));
	}
}
