/*
 * Checks plasma flow through conduits sized 16 down to 10. A running warp core fills a straight
 * chain of conduits, each passing on per tick what the next one can take, ending in a converter
 * that turns plasma into Forge energy for a power conduit. A second test feeds a junction directly
 * and checks how it splits its plasma among its neighbours by demand. All placing and reading goes
 * through the PlasmaNetwork helpers, and the number of ticks run fixes what each block holds.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.energy;
import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.place;
import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.plasma;
import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.storage;
import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.warpCore;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPlasmaConduitBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PlasmaConverterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.WarpCoreCenterBlock;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

class PlasmaConduitBlockEntityTest {

	@Test
	void plasmaRunsFromTheCoreDownTheConduitSizesIntoTheConverterAndOutAsForgeEnergy() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		BlockPos center = warpCore(player, new BlockPos(0, 61, 0), 1);
		// Each block is placed east of the one before, so the chain runs in one line, starting two
		// blocks above the core centre.
		BlockPos c16 = place(player, STMBlocks.PLASMA_CONDUIT16_BLOCK.get(), center.m_5484_(Direction.UP, 2), Direction.EAST);
		BlockPos c14 = place(player, STMBlocks.PLASMA_CONDUIT14_BLOCK.get(), c16, Direction.EAST);
		BlockPos c12 = place(player, STMBlocks.PLASMA_CONDUIT12_BLOCK.get(), c14, Direction.EAST);
		BlockPos c10 = place(player, STMBlocks.PLASMA_CONDUIT10_BLOCK.get(), c12, Direction.EAST);
		BlockPos converter = place(player, STMBlocks.PLASMA_CONVERTER_BLOCK.get(), c10, Direction.EAST);
		BlockPos power = place(player, STMBlocks.POWER_CONDUIT8_BLOCK.get(), converter, Direction.EAST);
		// c10 has only c12 behind it and the converter ahead, so it must not become a junction.
		assertFalse(level.m_8055_(c10).m_61143_(AbstractPlasmaConduitBlock.JUNCTION));

		level.m_46597_(center, level.m_8055_(center).m_61124_(WarpCoreCenterBlock.ON, true));
		host.tick(1);
		// each size passes on what the next can take in a tick; the converter hands on as Forge energy what it loses in plasma
		assertArrayEquals(new long[] {46_875_000_000L, 1_562_500_000L, 1_250_000_000L, 250_000_000L, 60_000_000L, 2_000_000L}, chain(level, center, c16, c14, c12, c10, converter));
		assertEquals(500_000, energy(level, power, Direction.WEST));
		// After four more ticks the smaller conduits have filled further, while the power conduit
		// still reads 500,000 as it did after one tick.
		host.tick(4);
		assertArrayEquals(new long[] {46_875_000_000L, 7_812_000_000L, 1_562_500_000L, 312_500_000L, 62_500_000L, 2_500_000L}, chain(level, center, c16, c14, c12, c10, converter));
		assertEquals(500_000, energy(level, power, Direction.WEST));
		// The converter shows power once it is handing on energy.
		assertTrue(level.m_8055_(converter).m_61143_(PlasmaConverterBlock.HAS_POWER));
	}

	/** The plasma the core holds and each block after it, read on their backs. */
	private static long[] chain(ServerLevel level, BlockPos center, BlockPos... blocks) {
		long[] plasma = new long[blocks.length + 1];
		// The core is read with no side; each later block is read on its west face, the side its
		// feed comes from.
		plasma[0] = plasma(level, center, null);
		for (int i = 0; i < blocks.length; i++) {
			plasma[i + 1] = plasma(level, blocks[i], Direction.WEST);
		}
		return plasma;
	}

	@Test
	void aJunctionSharesItsPlasmaAmongTheSameOrSmallerConduitsLeadingAwayByTheirDemand() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		level.m_46597_(new BlockPos(0, 64, 0), Blocks.STONE.m_49966_());
		level.m_46597_(new BlockPos(3, 64, 0), Blocks.STONE.m_49966_());
		BlockPos junction = place(player, STMBlocks.PLASMA_CONDUIT12_BLOCK.get(), new BlockPos(0, 64, 0), Direction.EAST);
		// The same-size conduit goes north, the smaller south and the larger up; back is a 10 laid
		// from stone at x 3 toward the junction.
		BlockPos same = place(player, STMBlocks.PLASMA_CONDUIT12_BLOCK.get(), junction, Direction.NORTH);
		BlockPos smaller = place(player, STMBlocks.PLASMA_CONDUIT10_BLOCK.get(), junction, Direction.SOUTH);
		BlockPos larger = place(player, STMBlocks.PLASMA_CONDUIT14_BLOCK.get(), junction, Direction.UP);
		BlockPos back = place(player, STMBlocks.PLASMA_CONDUIT10_BLOCK.get(), new BlockPos(3, 64, 0), Direction.WEST);
		// All 100,000,000 enters on the junction's west face.
		storage(level, junction, Direction.WEST).receiveEnergy(100_000_000L, false);
		host.tick(1);
		// 312,500,000 and 62,500,000 asked for, 100,000,000 there: five sixths and one sixth
		assertEquals(83_333_333L, plasma(level, same, Direction.SOUTH));
		assertEquals(16_666_666L, plasma(level, smaller, Direction.NORTH));
		// Neither the larger conduit nor the one leading back into the junction gets any.
		assertEquals(0, plasma(level, larger, Direction.DOWN));
		assertEquals(0, plasma(level, back, Direction.EAST));
		// The 1 lost to rounding stays in the junction.
		assertEquals(1, plasma(level, junction, Direction.WEST));
	}
}
