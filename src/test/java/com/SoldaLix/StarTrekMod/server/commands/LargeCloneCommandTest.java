/*
 * Checks the LargeClone command on a small ship. The ship is a command block at 0 64 0, stone
 * beside it and glass above the stone, so the 2 by 2 by 1 box from 0 64 0 to 1 65 0 holds four
 * positions, one of them air. The tests read the command's reply text and the blocks at the
 * target. They cover the default copy with block entity data, the masked, filtered and move modes,
 * cloning across dimensions and each refusal message.
 */
package com.SoldaLix.StarTrekMod.server.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.SoldaLix.StarTrekMod.TestServer;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.CommandBlockEntity;

class LargeCloneCommandTest {

	private static TestServer shipWithCommandBlock() {
		TestServer host = TestServer.start();
		// The command block carries a command and conditionMet set to 1, so the copy can be
		// checked for which data comes across.
		host.run("/setblock 0 64 0 minecraft:command_block{Command:\"say engage\",conditionMet:1b}");
		host.run("/setblock 1 64 0 minecraft:stone");
		host.run("/setblock 1 65 0 minecraft:glass");
		return host;
	}

	private static Block block(ServerLevel level, int x, int y, int z) {
		return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
	}

	@Test
	void copiesTheBoxWithItsBlockEntityData() {
		TestServer host = shipWithCommandBlock();
		ServerLevel level = host.overworld();

		// Four positions are counted, the air at 0 65 0 included.
		assertEquals("Successfully cloned 4 block(s)", host.run("/LargeClone 0 64 0 1 65 0 10 64 0"));

		assertSame(Blocks.STONE, block(level, 11, 64, 0));
		assertSame(Blocks.GLASS, block(level, 11, 65, 0));
		// The source air is copied as well, so 10 65 0 ends up air.
		assertSame(Blocks.f_50016_, block(level, 10, 65, 0));
		CommandBlockEntity copy = (CommandBlockEntity) level.m_7702_(new BlockPos(10, 64, 0));
		assertEquals("say engage", copy.getCommand());
		// The copy keeps the command text but reports its condition as not met, although the
		// source was set with conditionMet 1, and it sits at its new position.
		assertFalse(copy.wasConditionMet());
		assertEquals(new BlockPos(10, 64, 0), copy.m_58899_());
		// Without move mode the source is left in place.
		assertSame(Blocks.STONE, block(level, 1, 64, 0));
	}

	@Test
	void theModesAndFilters() {
		TestServer host = shipWithCommandBlock();
		ServerLevel level = host.overworld();
		host.run("/setblock 10 65 0 minecraft:stone");

		// Masked skips the source air, giving 3, so the stone already at 10 65 0 survives.
		assertEquals("Successfully cloned 3 block(s)", host.run("/LargeClone 0 64 0 1 65 0 10 64 0 masked"));
		assertSame(Blocks.STONE, block(level, 10, 65, 0));
		assertSame(Blocks.GLASS, block(level, 11, 65, 0));

		// Filtering on glass copies only the glass at 1 65 0 to 21 65 0; the stone's target at 21
		// 64 0 stays air.
		assertEquals("Successfully cloned 1 block(s)", host.run("/LargeClone 0 64 0 1 65 0 20 64 0 filtered minecraft:glass"));
		assertSame(Blocks.GLASS, block(level, 21, 65, 0));
		assertSame(Blocks.f_50016_, block(level, 21, 64, 0));

		// Replace with move copies the box to x 30 and then clears the source, command block
		// included.
		host.run("/LargeClone 0 64 0 1 65 0 30 64 0 replace move");
		assertSame(Blocks.f_50016_, block(level, 1, 64, 0));
		assertSame(Blocks.f_50016_, block(level, 0, 64, 0));
		assertEquals("say engage", ((CommandBlockEntity) level.m_7702_(new BlockPos(30, 64, 0))).getCommand());
	}

	@Test
	void copiesToAndFromAnotherDimension() {
		TestServer host = shipWithCommandBlock();
		ServerLevel nether = host.level(Level.f_46429_);

		// The box keeps its coordinates but goes to the nether, taking the command block's data
		// with it.
		host.run("/LargeClone 0 64 0 1 65 0 0 64 0 todim minecraft:the_nether");
		assertSame(Blocks.STONE, block(nether, 1, 64, 0));
		assertEquals("say engage", ((CommandBlockEntity) nether.m_7702_(new BlockPos(0, 64, 0))).getCommand());

		// Fromdim reads the box from the nether, where the previous run put the ship, and writes
		// it to the overworld at 5 70 5, so the glass lands at 6 71 5.
		host.run("/LargeClone 0 64 0 1 65 0 5 70 5 fromdim minecraft:the_nether");
		assertSame(Blocks.GLASS, block(host.overworld(), 6, 71, 5));
	}

	@Test
	void refusesAnOverlapATooLargeBoxAndNothingToClone() {
		TestServer host = shipWithCommandBlock();
		ServerLevel level = host.overworld();

		// A target at x 1 shares column x 1 with the source, so the command refuses and writes
		// nothing, which leaves 2 64 0 empty.
		assertEquals("The source and destination areas cannot overlap", host.run("/LargeClone 0 64 0 1 65 0 1 64 0"));
		assertSame(Blocks.f_50016_, block(level, 2, 64, 0));
		// Force lets the same overlapping clone go through.
		assertEquals("Successfully cloned 4 block(s)", host.run("/LargeClone 0 64 0 1 65 0 1 64 0 replace force"));
		// A box from 0 to 100 on each axis holds 101 * 101 * 101 = 1030301 blocks, over the limit
		// of 999999.
		assertEquals("Too many blocks in the specified area (maximum 999999, specified 1030301)", host.run("/LargeClone 0 0 0 100 100 100 200 0 0"));
		// Masked mode on an empty box finds no blocks and reports that none were cloned.
		assertEquals("No blocks were cloned", host.run("/LargeClone 50 64 50 51 65 51 60 64 60 masked"));
	}
}
