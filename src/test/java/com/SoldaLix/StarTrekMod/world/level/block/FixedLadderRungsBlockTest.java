/*
 * Tests the duranium fixed ladder rungs: rungs set against a wall take that side as FACING and can
 * be climbed, a rung may hang at most one step below another (HANGINGDISTANCE 1), and a column
 * stays while its wall or the ground under it remains but is gone once both are removed. WALL and
 * TOP are shared by both tests, with TOP the first rung, clicked onto WALL's north face.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

class FixedLadderRungsBlockTest {
	private static final BlockPos WALL = new BlockPos(0, 66, 1);
	private static final BlockPos TOP = new BlockPos(0, 66, 0);

	/**
	 * Clicking the downward face of an existing rung with rungs in the main hand asks for a new
	 * rung directly below it.
	 */
	private static void placeUnder(ServerPlayer player, BlockPos rung) {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(STMBlocks.DURANIUM_FIXED_LADDER_RUNGS.get()));
		Hands.click(player, rung, Direction.DOWN);
	}

	private static boolean rungs(ServerLevel level, BlockPos pos) {
		return level.m_8055_(pos).m_60713_(STMBlocks.DURANIUM_FIXED_LADDER_RUNGS.get());
	}

	@Test
	void rungsPlacedOnAWallAreClimbed() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Rom", 0, 0.5, 66, -2.5);
		level.m_46597_(WALL, Blocks.STONE.m_49966_());
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(STMBlocks.DURANIUM_FIXED_LADDER_RUNGS.get()));
		Hands.click(player, WALL, Direction.NORTH);
		assertEquals(Direction.NORTH, level.m_8055_(TOP).m_61143_(FixedLadderRungsBlock.FACING));

		ServerPlayer climber = host.player("Leeta", 0, 0.5, 66, 0.5);
		// m_6147_ must be true for a player standing in the rung's block and false once that
		// player is moved two blocks higher, above the single rung.
		assertTrue(climber.m_6147_());
		climber.m_6021_(0.5, 68, 0.5);
		assertFalse(climber.m_6147_());
	}

	@Test
	void oneRungHangsUnderAnotherButNotTwoAndAColumnStandsOnTheGroundWithoutItsWallButFallsWithoutBoth() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Rom", 0, 0.5, 66, -2.5);
		level.m_46597_(WALL, Blocks.STONE.m_49966_());
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(STMBlocks.DURANIUM_FIXED_LADDER_RUNGS.get()));
		Hands.click(player, WALL, Direction.NORTH);

		// The first hanging rung appears one block below TOP with HANGINGDISTANCE 1.
		placeUnder(player, TOP);
		host.tick(1);
		assertTrue(rungs(level, TOP.m_7495_()));
		assertEquals(1, level.m_8055_(TOP.m_7495_()).m_61143_(FixedLadderRungsBlock.HANGINGDISTANCE));
		// A rung below that one would hang two steps down, so this placement is refused.
		placeUnder(player, TOP.m_7495_());
		assertFalse(rungs(level, TOP.m_7495_().m_7495_()));
		// Stone three blocks below TOP gives the next rung ground to stand on, so the same click
		// now succeeds.
		level.m_46597_(TOP.m_7495_().m_7495_().m_7495_(), Blocks.STONE.m_49966_());
		placeUnder(player, TOP.m_7495_());
		assertTrue(rungs(level, TOP.m_7495_().m_7495_()));

		// After WALL is broken the column still stands on the stone. After that stone is broken as
		// well, all three rungs are gone. Each break gets two ticks for the column to react.
		player.f_8941_.m_9280_(WALL);
		host.tick(2);
		assertTrue(rungs(level, TOP));
		player.f_8941_.m_9280_(TOP.m_7495_().m_7495_().m_7495_());
		host.tick(2);
		assertFalse(rungs(level, TOP));
		assertFalse(rungs(level, TOP.m_7495_()));
		assertFalse(rungs(level, TOP.m_7495_().m_7495_()));
	}
}
