/*
 * Checks the MoveShip command, which takes a box and an x y z offset. It moves the box's blocks
 * and any entity inside it, either in the same level or into another dimension. Each test builds
 * blocks with setblock, and some add pigs. The tests then read back the reply text, the blocks at
 * old and new spots and the pigs' positions. The command refuses with one message when the
 * destination box is not empty, and the source stays untouched in that case.
 */
package com.SoldaLix.StarTrekMod.server.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

class MoveShipCommandTest {

	private static Block block(ServerLevel level, int x, int y, int z) {
		return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
	}

	@Test
	void movesTheBlocksAndTheEntitiesInTheBox() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		host.run("/setblock 0 64 0 minecraft:stone");
		host.run("/setblock 1 64 0 minecraft:command_block{Command:\"say warp\"}");
		Pig crew = host.pig(level, 0.5, 65, 0.5);
		Pig ashore = host.pig(level, 5.5, 65, 0.5);

		// The last three numbers are an offset, not a target corner: 10 0 0 moves 0 64 0 to 10 64
		// 0.
		String answer = host.run("/MoveShip 0 64 0 1 65 0 10 0 0");

		// The reply joins three lines: the success key, the clone result for the box's four
		// positions and one teleport line for the pig inside the box.
		assertEquals("commands.MoveShip.success\nSuccessfully cloned 4 block(s)\nTeleported Pig to 10.0, 64.0, 0.0", answer);
		assertSame(Blocks.STONE, block(level, 10, 64, 0));
		assertSame(Blocks.COMMAND_BLOCK, block(level, 11, 64, 0));
		assertSame(Blocks.f_50016_, block(level, 0, 64, 0));
		assertSame(Blocks.f_50016_, block(level, 1, 64, 0));
		assertEquals(new Vec3(10.5, 65, 0.5), crew.m_20182_());
		// The pig at x 5.5 is outside the box's x range of 0 to 1, so it stays put while the crew
		// pig moves by exactly 10 on x.
		assertEquals(new Vec3(5.5, 65, 0.5), ashore.m_20182_());
	}

	@Test
	void movesIntoAnotherDimension() {
		TestServer host = TestServer.start();
		ServerLevel nether = host.level(Level.f_46429_);
		host.run("/setblock 0 64 0 minecraft:stone");
		host.pig(host.overworld(), 0.5, 65, 0.5);

		// An offset of 10 on y into the nether puts the stone at 0 74 0 and moves the pig from y
		// 65 to 75, leaving no pig in the overworld.
		host.run("/MoveShip 0 64 0 0 65 0 0 10 0 todim minecraft:the_nether");

		assertSame(Blocks.STONE, block(nether, 0, 74, 0));
		assertSame(Blocks.f_50016_, block(host.overworld(), 0, 64, 0));
		assertEquals(new Vec3(0.5, 75, 0.5), host.entities(nether, Pig.class).get(0).m_20182_());
		assertTrue(host.entities(host.overworld(), Pig.class).isEmpty());
	}

	@Test
	void refusesWhenTheDestinationIsNotEmptyOrOutOfTheWorld() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		host.run("/setblock 0 64 0 minecraft:stone");
		host.run("/setblock 1 64 0 minecraft:stone");
		host.run("/setblock 11 65 0 minecraft:glass");

		// With offset 10 the destination box covers x 10 to 11 and y 64 to 65, which holds the
		// glass at 11 65 0.
		assertEquals("commands.MoveShip.failed_area_not_empty", host.run("/MoveShip 0 64 0 1 65 0 10 0 0"));
		// With offset 1 the destination covers x 1 to 2, which holds the ship's own stone at 1 64
		// 0, so overlapping the source also counts as not empty.
		assertEquals("commands.MoveShip.failed_area_not_empty", host.run("/MoveShip 0 64 0 1 65 0 1 0 0"));
		// With offset 300 on y the destination covers y 364 to 365, and the reply is the same
		// not-empty message.
		assertEquals("commands.MoveShip.failed_area_not_empty", host.run("/MoveShip 0 64 0 1 65 0 0 300 0"));
		assertSame(Blocks.STONE, block(level, 0, 64, 0));
		assertSame(Blocks.f_50016_, block(level, 10, 64, 0));
	}
}
