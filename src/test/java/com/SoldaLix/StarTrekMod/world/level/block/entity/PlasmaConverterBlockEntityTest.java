/*
 * Checks how a plasma converter facing east hands its plasma out as Forge energy to the power
 * conduits around it. build lays out the same blocks for each test and puts a chosen amount of
 * plasma into the converter. It keeps the positions in fields for the test to read; one tick later
 * each conduit leading away holds what it took.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.energy;
import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.place;
import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.plasma;
import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.storage;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

class PlasmaConverterBlockEntityTest {

	/**
	 * Filled in by build and read afterwards by the same test, so each test must call build first.
	 */
	private BlockPos converter, ahead, beside, facingIn;

	/** A converter facing east with an 8 power conduit ahead, a 6 leading off north and an 8 to the south pointing at it. */
	private ServerLevel build(TestServer host, long plasma) {
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		level.m_46597_(new BlockPos(0, 64, 0), Blocks.STONE.m_49966_());
		level.m_46597_(new BlockPos(1, 64, 2), Blocks.STONE.m_49966_());
		converter = place(player, STMBlocks.PLASMA_CONVERTER_BLOCK.get(), new BlockPos(0, 64, 0), Direction.EAST);
		ahead = place(player, STMBlocks.POWER_CONDUIT8_BLOCK.get(), converter, Direction.EAST);
		beside = place(player, STMBlocks.POWER_CONDUIT6_BLOCK.get(), converter, Direction.NORTH);
		// Laid from stone two blocks south so that it points at the converter; a conduit pointing
		// in takes nothing.
		facingIn = place(player, STMBlocks.POWER_CONDUIT8_BLOCK.get(), new BlockPos(1, 64, 2), Direction.NORTH);
		storage(level, converter, Direction.WEST).receiveEnergy(plasma, false);
		return level;
	}

	@Test
	void theConverterTurnsPlasmaIntoForgeEnergyForThePowerConduitsLeadingAwayOneToOne() {
		TestServer host = TestServer.start();
		ServerLevel level = build(host, 2_000_000L);
		host.tick(1);
		assertEquals(500_000, energy(level, ahead, Direction.WEST));
		assertEquals(100_000, energy(level, beside, Direction.SOUTH));
		assertEquals(0, energy(level, facingIn, Direction.SOUTH));
		// 500,000 + 100,000 handed out, one plasma for each unit of energy, leaves 2,000,000 -
		// 600,000 = 1,400,000.
		assertEquals(2_000_000L - 600_000L, plasma(level, converter, Direction.WEST));
	}

	@Test
	void aConverterShortOfPlasmaSharesItByEachConduitsDemand() {
		TestServer host = TestServer.start();
		// 300,000 is half of the 600,000 asked for, so each conduit gets half its demand, 250,000
		// and 50,000, and the converter ends empty.
		ServerLevel level = build(host, 300_000L);
		host.tick(1);
		assertEquals(250_000, energy(level, ahead, Direction.WEST));
		assertEquals(50_000, energy(level, beside, Direction.SOUTH));
		assertEquals(0, plasma(level, converter, Direction.WEST));
	}
}
