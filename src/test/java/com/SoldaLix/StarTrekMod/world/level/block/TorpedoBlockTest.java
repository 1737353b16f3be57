package com.SoldaLix.StarTrekMod.world.level.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.world.level.block.TorpedoBlock.EnumShape;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Tests torpedo blocks at y 64. Placed in a line, they take end and middle shapes from their
 * neighbours. Broken while ON, they explode, destroying stone in reach and setting off other
 * torpedoes that are ON. The small helpers here place and read blocks along x at z 0.
 */
class TorpedoBlockTest {

	private static EnumShape shape(ServerLevel level, int x, int z) {
		return level.m_8055_(new BlockPos(x, 64, z)).m_61143_(TorpedoBlock.SHAPE);
	}

	private static boolean stone(ServerLevel level, int x) {
		return level.m_8055_(new BlockPos(x, 64, 0)).m_60713_(Blocks.STONE);
	}

	/**
	 * Stone has no ON property, so it gets its default state, while a torpedo gets ON as asked.
	 */
	private static void set(ServerLevel level, int x, Block block, boolean on) {
		level.m_46597_(new BlockPos(x, 64, 0), block == Blocks.STONE ? block.m_49966_() : block.m_49966_().m_61124_(TorpedoBlock.ON, on));
	}

	@Test
	void torpedoesPlacedInARowTakeEndAndMiddleShapesByTheirNeighbours() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Tuvok", 0, 0.5, 64, -3.5);
		// Three torpedoes go in a column along z at x 0 and two side by side along x at 5 and 6,
		// each placed on stone laid under it.
		for (int[] at : new int[][] {{0, 0}, {0, 1}, {0, 2}, {5, 0}, {6, 0}}) {
			level.m_46597_(new BlockPos(at[0], 63, at[1]), Blocks.STONE.m_49966_());
			Hands.placeOn(player, STMBlocks.PHOTON_TORPEDO_BLOCK.get(), new BlockPos(at[0], 63, at[1]));
		}
		assertEquals(EnumShape.END_NORTH, shape(level, 0, 0));
		assertEquals(EnumShape.MIDDLE_NORTH_SOUTH, shape(level, 0, 1));
		assertEquals(EnumShape.END_SOUTH, shape(level, 0, 2));
		assertEquals(EnumShape.END_WEST, shape(level, 5, 0));
		assertEquals(EnumShape.END_EAST, shape(level, 6, 0));

		// Breaking the middle torpedo leaves both ends without a torpedo neighbour, so both go
		// back to NONE.
		player.f_8941_.m_9280_(new BlockPos(0, 64, 1));
		assertEquals(EnumShape.NONE, shape(level, 0, 0));
		assertEquals(EnumShape.NONE, shape(level, 0, 2));
	}

	@Test
	void aTorpedoBrokenWhileOnExplodesAndSetsOffTheTorpedoesOnInItsBlastButNotThoseOff() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Tuvok", 0, 0.5, 64, -3.5);
		set(level, 0, STMBlocks.PHOTON_TORPEDO_BLOCK.get(), true);
		set(level, 5, Blocks.STONE, false);
		set(level, 400, STMBlocks.PHOTON_TORPEDO_BLOCK.get(), true);
		set(level, 800, Blocks.STONE, false);
		set(level, -300, STMBlocks.QUANTUM_TORPEDO_BLOCK.get(), false);
		set(level, -760, Blocks.STONE, false);

		// Breaking the ON torpedo at 0 clears the stone at 5 and sets off the ON torpedo at 400,
		// whose blast clears the stone at 800. The quantum torpedo at −300 is off: it ends as air,
		// but the stone at −760 stays.
		player.f_8941_.m_9280_(new BlockPos(0, 64, 0));
		assertTrue(level.m_8055_(new BlockPos(0, 64, 0)).m_60795_());
		assertTrue(level.m_8055_(new BlockPos(-300, 64, 0)).m_60795_());
		assertEquals(false, stone(level, 5));
		assertEquals(false, stone(level, 800));
		assertEquals(true, stone(level, -760));
		// The player is hurt by the blast.
		assertTrue(player.m_21223_() < player.m_21233_());
	}

	@Test
	void aQuantumTorpedoBlastReachesFurtherThanAPhotonOneAndOneSetExplodingGoesOffAtOnce() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		// The player stands at x 10000, well away from the blasts below.
		ServerPlayer player = host.player("Tuvok", 0, 10_000.5, 64, -3.5);
		set(level, 0, STMBlocks.PHOTON_TORPEDO_BLOCK.get(), true);
		set(level, 470, Blocks.STONE, false);
		player.f_8941_.m_9280_(new BlockPos(0, 64, 0));
		// Stone 470 blocks from a photon torpedo survives the blast.
		assertEquals(true, stone(level, 470));

		set(level, 3000, STMBlocks.QUANTUM_TORPEDO_BLOCK.get(), true);
		set(level, 3470, Blocks.STONE, false);
		player.f_8941_.m_9280_(new BlockPos(3000, 64, 0));
		// At the same distance from a quantum torpedo at 3000, the stone is gone.
		assertEquals(false, stone(level, 3470));

		set(level, 6100, Blocks.STONE, false);
		// A torpedo set straight into its exploding state by command goes off at once. It leaves
		// air and clears the stone 100 blocks away.
		host.run("/setblock 6000 64 0 stm:photon_torpedo_block[exploding=true]");
		assertTrue(level.m_8055_(new BlockPos(6000, 64, 0)).m_60795_());
		assertEquals(false, stone(level, 6100));
	}
}
