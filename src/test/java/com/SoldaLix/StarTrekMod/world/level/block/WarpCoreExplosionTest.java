/*
 * Tests that a powered warp core explodes when it is broken or caught in another blast, and that a
 * core left off does not. The stone placed at FAR acts as the probe: the tests treat its loss as
 * proof that the core's own explosion went off. Each scenario starts a fresh TestServer, so no
 * world state carries over between cases.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.warpCore;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

class WarpCoreExplosionTest {

	/**
	 * Sixty blocks from the core, which is far enough that the test blast alone leaves it
	 * standing, as the off-core half of the second test asserts.
	 */
	private static final BlockPos FAR = new BlockPos(0, 64, 60);

	/** A switched-on warp core at the origin that has run a tick, and stone far from it; returns the centre. */
	private static BlockPos runningCore(TestServer host, ServerPlayer player) {
		ServerLevel level = host.overworld();
		BlockPos center = warpCore(player, new BlockPos(0, 60, 0), 1);
		level.m_46597_(center, level.m_8055_(center).m_61124_(WarpCoreCenterBlock.ON, true));
		level.m_46597_(FAR, Blocks.STONE.m_49966_());
		// The tick runs before returning, and the second test then reads HAS_POWER on the segment
		// above the centre.
		host.tick(1);
		return center;
	}

	private static void blast(ServerLevel level, BlockPos pos) {
		// Adding 0.5 on each axis centres the blast in the block. The same blast hits the powered
		// core and the off core, so only the core's state differs.
		level.m_255391_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 8.0F, false, Level.ExplosionInteraction.BLOCK);
	}

	@Test
	void breakingAPoweredCoreMakesItExplode() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		BlockPos center = runningCore(host, player);

		player.f_8941_.m_9280_(center);
		assertTrue(level.m_8055_(center).m_60795_());
		// The checks at the centre, two blocks above it and FAR expect a full core explosion, not
		// just the mined block.
		assertTrue(level.m_8055_(center.m_5484_(Direction.UP, 2)).m_60795_());
		assertTrue(level.m_8055_(FAR).m_60795_());
	}

	@Test
	void anExplosionSetsOffAPoweredCoreSegmentButNotACoreThatIsOff() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		BlockPos segment = runningCore(host, host.player("Scotty", 0, 5.5, 64, 5.5)).m_7494_();
		assertTrue(level.m_8055_(segment).m_61143_(AbstractWarpCoreUpDownBlock.HAS_POWER));
		blast(level, segment);
		assertTrue(level.m_8055_(FAR).m_60795_());

		// A second server builds the same core but never switches it on, so power is the only
		// difference from the first half.
		TestServer other = TestServer.start();
		ServerLevel otherLevel = other.overworld();
		BlockPos center = warpCore(other.player("Scotty", 0, 5.5, 64, 5.5), new BlockPos(0, 60, 0), 1);
		otherLevel.m_46597_(FAR, Blocks.STONE.m_49966_());
		other.tick(1);
		blast(otherLevel, center);
		assertTrue(otherLevel.m_8055_(center).m_60795_());
		// FAR keeps its stone, because the blast destroyed the core without setting off a core
		// explosion.
		assertFalse(otherLevel.m_8055_(FAR).m_60795_());
	}

	@Test
	void breakingAPoweredCorePartSetsOffItsTwoBlastsOnlyOnce() {
		BlockState[] parts = {
				STMBlocks.WARP_CORE_CENTER_BLOCK.get().m_49966_().m_61124_(WarpCoreCenterBlock.ON, true),
				STMBlocks.WARP_CORE_UP_BLOCK.get().m_49966_().m_61124_(AbstractWarpCoreUpDownBlock.HAS_POWER, true),
				STMBlocks.CORE_MINI_BLOCK.get().m_49966_().m_61124_(CoreMiniBlock.ON, true) };
		// Each part gets its own server, so earlier blasts leave nothing behind.
		for (BlockState part : parts) {
			TestServer host = TestServer.start();
			ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
			BlockPos pos = new BlockPos(0, 60, 0);
			host.overworld().m_46597_(pos, part);

			player.f_8941_.m_9280_(pos);
			// The bound of 2.0 fails any part whose blasts fire more than once, since repeated
			// blasts would keep adding to the player's speed.
			assertTrue(player.m_20184_().m_82553_() < 2.0, part + ": each of its two blasts throws the player less than a block a tick, but the player flies at " + player.m_20184_().m_82553_());
		}
	}
}
