/*
 * Checks, through a test server and the PlasmaNetwork helpers, that warp cores and mini cores hold
 * and pass on plasma only while switched on and whole. Each test starts its own server, builds a
 * core by placing blocks as a player, ticks the server and then reads stored plasma per face with
 * plasma(level, pos, side). A core is switched on by writing its ON state straight into the level,
 * so the server must tick before any effect shows.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.place;
import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.plasma;
import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.warpCore;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractWarpCoreUpDownBlock;
import com.SoldaLix.StarTrekMod.world.level.block.CoreMiniBlock;
import com.SoldaLix.StarTrekMod.world.level.block.WarpCoreCenterBlock;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

class WarpCoreTest {

	/** A mini core between two inner ends on stone at ground; returns the core. */
	private static BlockPos miniCore(ServerPlayer player, BlockPos ground) {
		// Stone goes down first so the lower inner end has a face to be placed against. Each later
		// block is placed on the UP face of the one before, giving inner end, core, inner end in a
		// column.
		player.m_284548_().m_46597_(ground, Blocks.STONE.m_49966_());
		BlockPos bottom = place(player, STMBlocks.CORE_INNER_END_BLOCK.get(), ground, Direction.UP);
		BlockPos core = place(player, STMBlocks.CORE_MINI_BLOCK.get(), bottom, Direction.UP);
		place(player, STMBlocks.CORE_INNER_END_BLOCK.get(), core, Direction.UP);
		return core;
	}

	@Test
	void aWarpCoreSwitchedOnStaysFullAndFeedsItsInnerEndsAndCircuits() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		BlockPos center = warpCore(player, new BlockPos(0, 60, 0), 1);
		BlockPos circuits = place(player, STMBlocks.WARP_CORE_CIRCUITS_BLOCK.get(), center.m_5484_(Direction.UP, 2), Direction.UP);
		BlockPos above = place(player, STMBlocks.PLASMA_CONDUIT16_BLOCK.get(), circuits, Direction.EAST);
		BlockPos below = place(player, STMBlocks.PLASMA_CONDUIT16_BLOCK.get(), center.m_5484_(Direction.DOWN, 2), Direction.EAST);
		// Two ticks with the core still off must leave the upper conduit empty, so any plasma seen
		// later comes from switching the core on.
		host.tick(2);
		assertEquals(0, plasma(level, above, Direction.WEST));

		level.m_46597_(center, level.m_8055_(center).m_61124_(WarpCoreCenterBlock.ON, true));
		host.tick(3);
		// After three ticks the core still reports its full 46,875,000,000, which is 30 units of
		// 1,562,500,000. Of that, the upper conduit must hold 5 units and the lower one 2.
		assertEquals(46_875_000_000L, plasma(level, center, Direction.UP));
		assertTrue(level.m_8055_(center.m_7494_()).m_61143_(AbstractWarpCoreUpDownBlock.HAS_POWER));
		assertTrue(level.m_8055_(center.m_7495_()).m_61143_(AbstractWarpCoreUpDownBlock.HAS_POWER));
		assertEquals(7_812_500_000L, plasma(level, above, Direction.WEST));
		assertEquals(3_125_000_000L, plasma(level, below, Direction.WEST));
	}

	@Test
	void aMiniCoreSwitchedOnStaysFullAndFeedsBothInnerEnds() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		BlockPos core = miniCore(player, new BlockPos(0, 60, 0));
		BlockPos above = place(player, STMBlocks.PLASMA_CONDUIT16_BLOCK.get(), core.m_7494_(), Direction.EAST);
		BlockPos below = place(player, STMBlocks.PLASMA_CONDUIT16_BLOCK.get(), core.m_7495_(), Direction.WEST);

		level.m_46597_(core, level.m_8055_(core).m_61124_(CoreMiniBlock.ON, true));
		host.tick(3);
		// The mini core stays at 1,875,000,000, which is six units of 312,500,000. The conduit
		// above gets three of those units and the one below gets two.
		assertEquals(1_875_000_000L, plasma(level, core, Direction.UP));
		assertEquals(3 * 312_500_000L, plasma(level, above, Direction.WEST));
		assertEquals(2 * 312_500_000L, plasma(level, below, Direction.EAST));
	}

	@Test
	void aLongerWarpCoreHoldsMoreAndCoresSwitchThemselvesOffWhenTheirStructureBreaks() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		BlockPos center = warpCore(player, new BlockPos(0, 60, 0), 2);
		BlockPos mini = miniCore(player, new BlockPos(10, 60, 0));
		level.m_46597_(center, level.m_8055_(center).m_61124_(WarpCoreCenterBlock.ON, true));
		level.m_46597_(mini, level.m_8055_(mini).m_61124_(CoreMiniBlock.ON, true));
		// One tick after switching on, the length-2 core already reports 46,875,000,000 + 6 ×
		// 1,562,500,000 = 56,250,000,000 from the null side.
		host.tick(1);
		// capacity plus six times the extra power of one more segment pair
		assertEquals(46_875_000_000L + 6 * 1_562_500_000L, plasma(level, center, null));
		assertTrue(level.m_8055_(mini).m_61143_(CoreMiniBlock.ON));

		// Removing a block two above the center, and the block under the mini core, breaks both
		// structures. A single tick is enough for both cores to turn their ON state off and to
		// answer -1 from the null side.
		level.m_7471_(center.m_5484_(Direction.UP, 2), false);
		level.m_7471_(mini.m_7495_(), false);
		host.tick(1);
		assertFalse(level.m_8055_(center).m_61143_(WarpCoreCenterBlock.ON));
		assertFalse(level.m_8055_(mini).m_61143_(CoreMiniBlock.ON));
		assertEquals(-1, plasma(level, center, null));
		assertEquals(-1, plasma(level, mini, null));
	}

	@Test
	void anInnerEndTakesPlasmaOnlyFromTheCoreBesideIt() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		// top and bottom sit two blocks above and below the center, four blocks apart. Only the
		// face of each that points at the core answers 0; outer, east and null queries give -1.
		BlockPos top = warpCore(player, new BlockPos(0, 60, 0), 1).m_5484_(Direction.UP, 2);
		BlockPos bottom = top.m_5484_(Direction.DOWN, 4);

		assertEquals(0, plasma(level, top, Direction.DOWN));
		assertEquals(0, plasma(level, bottom, Direction.UP));
		assertEquals(-1, plasma(level, top, Direction.UP));
		assertEquals(-1, plasma(level, bottom, Direction.DOWN));
		assertEquals(-1, plasma(level, top, Direction.EAST));
		assertEquals(-1, plasma(level, top, null));
	}
}
