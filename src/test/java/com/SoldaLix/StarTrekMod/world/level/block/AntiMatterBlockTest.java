/*
 * Checks that anti-matter stays only while enclosed. With shield blocks on all six sides it
 * remains, and opening one side makes it explode. A neighbouring anti-matter block counts as
 * containment, while any other neighbour sets it off on placement. The explosion is detected
 * through a stone block 60 blocks away, which is gone afterwards in both explosion cases.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.place;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

class AntiMatterBlockTest {

	/**
	 * shieldsAround puts stone here, and the tests treat its turning to air as the sign that the
	 * anti-matter went off.
	 */
	private static final BlockPos FAR = new BlockPos(0, 64, 60);

	/** Shields around pos on every side but the one given (none: null), and stone far away. */
	private static void shieldsAround(ServerLevel level, BlockPos pos, Direction open) {
		// Direction.values() gives all six sides, so passing null for open leaves none open.
		for (Direction side : Direction.values()) {
			if (side != open) {
				level.m_46597_(pos.m_121945_(side), STMBlocks.SHIELDS_BLOCK.get().m_49966_());
			}
		}
		level.m_46597_(FAR, Blocks.STONE.m_49966_());
	}

	private static boolean antiMatter(ServerLevel level, BlockPos pos) {
		return level.m_8055_(pos).m_60713_(STMBlocks.ANTI_MATTER_BLOCK.get());
	}

	@Test
	void antiMatterStaysInsideShieldsAndExplodesWhenTheyOpen() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		BlockPos pos = new BlockPos(0, 64, 0);
		shieldsAround(level, pos, null);
		// The anti-matter is placed by a player clicking the shield beneath pos, not set straight
		// into the level, so its placement goes through the block's own handling.
		place(player, STMBlocks.ANTI_MATTER_BLOCK.get(), pos.m_7495_(), Direction.UP);
		host.tick(1);
		assertTrue(antiMatter(level, pos));

		// Removing one shield opens the box, and the checks that follow expect the explosion at
		// once, with no tick between.
		level.m_7471_(pos.m_122012_(), false);
		assertTrue(level.m_8055_(pos).m_60795_());
		assertTrue(level.m_8055_(FAR).m_60795_());
	}

	@Test
	void antiMatterCountsAsContainmentButAnyOtherNeighbourSetsItOff() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		BlockPos pos = new BlockPos(0, 64, 0);
		shieldsAround(level, pos, Direction.EAST);
		// The two boxes leave open the sides facing each other, so each anti-matter's only
		// non-shield neighbour is the other one.
		shieldsAround(level, pos.m_122029_(), Direction.WEST);
		level.m_46597_(pos.m_122029_(), STMBlocks.ANTI_MATTER_BLOCK.get().m_49966_());
		place(host.player("Scotty", 0, 5.5, 64, 5.5), STMBlocks.ANTI_MATTER_BLOCK.get(), pos.m_7495_(), Direction.UP);
		assertTrue(antiMatter(level, pos));
		assertTrue(antiMatter(level, pos.m_122029_()));

		// A separate server and level keep this case's explosion apart from the first case's
		// blocks.
		TestServer other = TestServer.start();
		ServerLevel otherLevel = other.overworld();
		shieldsAround(otherLevel, pos, Direction.UP);
		// Stone fills the one open side, so the anti-matter has a neighbour that is neither shield
		// nor anti-matter.
		otherLevel.m_46597_(pos.m_7494_(), Blocks.STONE.m_49966_());
		place(other.player("Scotty", 0, 5.5, 64, 5.5), STMBlocks.ANTI_MATTER_BLOCK.get(), pos.m_7495_(), Direction.UP);
		assertFalse(antiMatter(otherLevel, pos));
		assertTrue(otherLevel.m_8055_(FAR).m_60795_());
	}
}
