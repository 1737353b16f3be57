/*
 * Tests for the power block, each run on its own started test server. One test builds a line of
 * conduits and lights the way a player places blocks, ticks the world, and reads the energy each
 * block holds through the PowerHands helpers. The other checks that a power block left off offers
 * no energy and sends none. Results are read only after ticking, since energy moves between blocks
 * on ticks.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.energy;
import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.place;
import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

class PowerBlockTest {

	@Test
	void aSwitchedOnPowerBlockFeedsALightThroughConduit8AndConduit2() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -3.5);
		BlockPos source = new BlockPos(0, 64, 0);
		level.m_46597_(source, STMBlocks.POWER_BLOCK.get().m_49966_().m_61124_(PowerBlock.ON, true));
		BlockPos conduit8 = place(player, STMBlocks.POWER_CONDUIT8_BLOCK.get(), source, Direction.EAST);
		BlockPos conduit2 = place(player, STMBlocks.POWER_CONDUIT2_BLOCK.get(), conduit8, Direction.EAST);
		BlockPos light = place(player, STMBlocks.WHITE_LIGHT_BLOCK.get(), conduit2, Direction.EAST);
		BlockPos lamp = place(player, STMBlocks.RED_LIGHT_BLOCK.get(), source, Direction.UP);

		host.tick(5);
		// each tick the block refills to 100000 and shares it out going round its sides: 1 to the lamp above, the
		// 99999 left to conduit 8, which tops conduit 2 up to its 4000, which gives the light the 1 it burns that tick
		assertEquals(100000, stored(level, source, Direction.EAST));
		// Over five ticks conduit 8 takes in 5 × 99999 = 499995. It passes conduit 2 its first
		// 4000, then 1 in each of the four later ticks to replace what conduit 2 gave the light,
		// so it keeps 499995 − 4004.
		assertEquals(5 * 99999 - 4000 - 4, stored(level, conduit8, Direction.WEST));
		// Conduit 2 has received 4004 and passed 5 to the light, one per tick, so it ends at 3999
		// rather than its full 4000.
		assertEquals(4000 - 1, stored(level, conduit2, Direction.WEST));
		assertEquals(0, stored(level, light, Direction.WEST));
		assertTrue(level.m_8055_(light).m_61143_(AbstractEnergyLightableBlock.HAS_POWER));
		assertTrue(level.m_8055_(lamp).m_61143_(AbstractEnergyLightableBlock.HAS_POWER));
		assertEquals(15, level.m_8055_(source).getLightEmission(level, source));
	}

	@Test
	void aPowerBlockThatIsOffOffersNoEnergyAndSendsNone() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		BlockPos source = new BlockPos(0, 64, 0);
		level.m_46597_(source, STMBlocks.POWER_BLOCK.get().m_49966_());
		BlockPos light = source.m_7494_();
		level.m_46597_(light, STMBlocks.WHITE_LIGHT_BLOCK.get().m_49966_());
		// The light gets a single unit of its own, so the checks below show that with no feed from
		// the off block it spends that unit and ends unlit.
		energy(level, light, null).receiveEnergy(1, false);

		host.tick(2);
		// The off power block gives a null capability on its top side, not an empty storage.
		assertNull(energy(level, source, Direction.UP));
		assertEquals(0, stored(level, light, null));
		assertFalse(level.m_8055_(light).m_61143_(AbstractEnergyLightableBlock.HAS_POWER));
		assertEquals(0, level.m_8055_(source).getLightEmission(level, source));
	}
}
