/*
 * Checks the plasma injector and what it feeds. The injector takes plasma from a conduit and
 * passes it to warp field coils within a box around it, and the coils light the nacelle blocks
 * within their own box. Lighting is read from each block's HAS_POWER state and its light emission.
 * The three tests cover the whole chain starting from a mini core, the reach of both boxes, and
 * how plasma is shared when it runs short.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.place;
import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.plasma;
import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.storage;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractEnergyLightableBlock;
import com.SoldaLix.StarTrekMod.world.level.block.CoreMiniBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PlasmaInjectorBlock;
import com.SoldaLix.StarTrekMod.world.level.block.WarpFieldCoilBlock;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class PlasmaInjectorBlockEntityTest {

	private static boolean lit(ServerLevel level, BlockPos lamp) {
		return level.m_8055_(lamp).m_61143_(AbstractEnergyLightableBlock.HAS_POWER);
	}

	private static boolean coilLit(ServerLevel level, BlockPos coil) {
		return level.m_8055_(coil).m_61143_(WarpFieldCoilBlock.HAS_POWER);
	}

	/** The player places the block at pos against stone put on the side given. */
	private static BlockPos placeAt(ServerPlayer player, Block block, BlockPos pos, Direction stoneSide) {
		// Stone first, since the block is placed by clicking against it.
		player.m_284548_().m_46597_(pos.m_121945_(stoneSide), Blocks.STONE.m_49966_());
		return place(player, block, pos.m_121945_(stoneSide), stoneSide.m_122424_());
	}

	@Test
	void theInjectorFeedsTheCoilsWhichLightTheNacelleLampsWhilePlasmaComes() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		// A mini core between two inner end blocks, a 12 conduit above them and the injector on
		// top; the coil goes beside the conduit, with nacelle blocks north and south of the coil.
		BlockPos bottom = placeAt(player, STMBlocks.CORE_INNER_END_BLOCK.get(), new BlockPos(0, 61, 0), Direction.DOWN);
		BlockPos core = place(player, STMBlocks.CORE_MINI_BLOCK.get(), bottom, Direction.UP);
		BlockPos top = place(player, STMBlocks.CORE_INNER_END_BLOCK.get(), core, Direction.UP);
		BlockPos conduit = place(player, STMBlocks.PLASMA_CONDUIT12_BLOCK.get(), top, Direction.UP);
		BlockPos injector = place(player, STMBlocks.PLASMA_INJECTOR_BLOCK.get(), conduit, Direction.UP);
		BlockPos coil = place(player, STMBlocks.WARP_FIELD_COIL_BLOCK.get(), conduit, Direction.EAST);
		BlockPos blue = place(player, STMBlocks.NACELLE_BLUE_BLOCK.get(), coil, Direction.NORTH);
		BlockPos grille = place(player, STMBlocks.NACELLE_FIELD_GRILLE_BLOCK.get(), coil, Direction.SOUTH);
		// Switching the mini core on starts the plasma; five ticks are enough to light the coil
		// and both nacelle blocks, the blue one at full light 15.
		level.m_46597_(core, level.m_8055_(core).m_61124_(CoreMiniBlock.ON, true));
		host.tick(5);
		assertTrue(level.m_8055_(injector).m_61143_(PlasmaInjectorBlock.HAS_POWER));
		assertTrue(coilLit(level, coil));
		assertTrue(lit(level, blue));
		assertTrue(lit(level, grille));
		assertEquals(15, level.m_8055_(blue).getLightEmission(level, blue));

		// With the core off, 200 ticks later the coil and nacelles are dark and the grille gives
		// no light.
		level.m_46597_(core, level.m_8055_(core).m_61124_(CoreMiniBlock.ON, false));
		host.tick(200);
		assertFalse(coilLit(level, coil));
		assertFalse(lit(level, blue));
		assertFalse(lit(level, grille));
		assertEquals(0, level.m_8055_(grille).getLightEmission(level, grille));
	}

	@Test
	void theBeamsReachOnlyAsFarAsTheRangesAlongAndAcrossTheirAxis() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		// The conduit has stone to its west and the injector goes east of it, so the injector is
		// fed along x.
		BlockPos conduit = placeAt(player, STMBlocks.PLASMA_CONDUIT12_BLOCK.get(), new BlockPos(0, 64, 0), Direction.WEST);
		BlockPos injector = place(player, STMBlocks.PLASMA_INJECTOR_BLOCK.get(), conduit, Direction.EAST);
		// fed along x, the injector reaches 0 blocks along x, 4 across and 3 up or down; coils placed looking south lie along z
		BlockPos coil = placeAt(player, STMBlocks.WARP_FIELD_COIL_BLOCK.get(), injector.m_5484_(Direction.SOUTH, 4), Direction.DOWN);
		// Directly ahead along x lies outside the 0 reach along x.
		BlockPos ahead = place(player, STMBlocks.WARP_FIELD_COIL_BLOCK.get(), injector, Direction.EAST);
		// Four blocks up is beyond the 3 up.
		BlockPos high = placeAt(player, STMBlocks.WARP_FIELD_COIL_BLOCK.get(), injector.m_5484_(Direction.UP, 4), Direction.UP);
		// a coil along z reaches 1 block along z, 4 across and 2 up or down
		BlockPos across = placeAt(player, STMBlocks.NACELLE_BLUE_BLOCK.get(), coil.m_5484_(Direction.EAST, 4), Direction.DOWN);
		BlockPos along = placeAt(player, STMBlocks.NACELLE_BLUE_BLOCK.get(), coil.m_5484_(Direction.SOUTH, 2), Direction.DOWN);
		// The plasma goes into the injector directly, with no conduit feeding it.
		storage(level, injector, Direction.WEST).receiveEnergy(50_000_000L, false);
		host.tick(3);
		assertTrue(coilLit(level, coil));
		assertFalse(coilLit(level, ahead));
		assertFalse(coilLit(level, high));
		assertTrue(lit(level, across));
		assertFalse(lit(level, along));
	}

	@Test
	void whenThePlasmaIsShortTheCoilsTogetherGetNoMoreThanTheInjectorHeld() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		BlockPos conduit = placeAt(player, STMBlocks.PLASMA_CONDUIT12_BLOCK.get(), new BlockPos(0, 64, 0), Direction.WEST);
		BlockPos injector = place(player, STMBlocks.PLASMA_INJECTOR_BLOCK.get(), conduit, Direction.EAST);
		// the injector walks its box z first: the coil to the north is served before the one to the south
		BlockPos first = placeAt(player, STMBlocks.WARP_FIELD_COIL_BLOCK.get(), injector.m_5484_(Direction.NORTH, 2), Direction.DOWN);
		BlockPos second = placeAt(player, STMBlocks.WARP_FIELD_COIL_BLOCK.get(), injector.m_5484_(Direction.SOUTH, 2), Direction.DOWN);
		// 100 plasma for rooms of 5 and 1000: the first coil's share rounds down to 0, so it takes all it has room for
		storage(level, injector, Direction.WEST).receiveEnergy(100, false);
		// Fills each coil so that it has room for only 5 and 1000 more.
		storage(level, first, null).receiveEnergy(storage(level, first, null).getMaxEnergyStored() - 5, false);
		storage(level, second, null).receiveEnergy(storage(level, second, null).getMaxEnergyStored() - 1000, false);
		long before = plasma(level, first, null) + plasma(level, second, null);
		host.tick(1);
		// the coils tick after the injector (placed later) and each burns its consume rate; no nacelles take any on
		long burnt = 2 * Config.WARP_FIELD_COIL_BLOCK_POWER_CONSUME_RATE.get();
		long gained = plasma(level, first, null) + plasma(level, second, null) + burnt - before;
		// What the coils gained, counting what they burnt, must equal what left the injector, so
		// no plasma is made or lost; if all 100 left, gained is 100.
		assertEquals(100 - plasma(level, injector, Direction.WEST), gained);
	}
}
