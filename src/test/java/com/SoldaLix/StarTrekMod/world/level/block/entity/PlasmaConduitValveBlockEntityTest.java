/*
 * Checks that a plasma conduit valve holds plasma back while closed and passes it on after a
 * hyperspanner has opened it. The valve starts closed, and each use of the hyperspanner on it
 * switches it to the other state. Plasma is put straight into a block's storage, the server is
 * ticked, and each block's plasma is read on its back face. The second test checks which block
 * ahead of an open valve may take plasma: a converter does, while a larger conduit and one laid
 * across the valve's line do not.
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
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPlasmaConduitValveBlock;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

class PlasmaConduitValveBlockEntityTest {

	/** The player turns the valve with a hyperspanner. */
	private static void turn(ServerPlayer player, BlockPos valve) {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(STMItems.HYPERSPANNER.get()));
		// The hyperspanner is used on the valve's top face; the result is ignored, and the tests
		// read the state back afterwards.
		player.m_21205_().m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(valve), Direction.UP, valve, false)));
	}

	private static boolean closed(ServerLevel level, BlockPos valve) {
		return level.m_8055_(valve).m_61143_(AbstractPlasmaConduitValveBlock.CLOSED);
	}

	@Test
	void aValvePassesPlasmaOnlyWhileTheHyperspannerHasItOpen() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		level.m_46597_(new BlockPos(0, 64, 0), Blocks.STONE.m_49966_());
		BlockPos in = place(player, STMBlocks.PLASMA_CONDUIT16_BLOCK.get(), new BlockPos(0, 64, 0), Direction.EAST);
		BlockPos valve = place(player, STMBlocks.PLASMA_CONDUIT16_VALVE_BLOCK.get(), in, Direction.EAST);
		BlockPos out = place(player, STMBlocks.PLASMA_CONDUIT16_BLOCK.get(), valve, Direction.EAST);
		// The plasma enters the first conduit; while the valve is closed it gets as far as the
		// valve and no farther.
		storage(level, in, Direction.WEST).receiveEnergy(1_000_000_000L, false);
		assertTrue(closed(level, valve));
		host.tick(2);
		// After two ticks the whole 1,000,000,000 sits in the valve and none of it in out.
		assertEquals(1_000_000_000L, plasma(level, valve, Direction.WEST));
		assertEquals(0, plasma(level, out, Direction.WEST));

		turn(player, valve);
		assertFalse(closed(level, valve));
		// One tick after opening, all of the valve's plasma has moved on to out.
		host.tick(1);
		assertEquals(0, plasma(level, valve, Direction.WEST));
		assertEquals(1_000_000_000L, plasma(level, out, Direction.WEST));

		// Turned again, the valve closes before the second billion goes in; after two ticks that
		// billion waits in the valve while out keeps the first.
		turn(player, valve);
		storage(level, in, Direction.WEST).receiveEnergy(1_000_000_000L, false);
		host.tick(2);
		assertTrue(closed(level, valve));
		assertEquals(1_000_000_000L, plasma(level, valve, Direction.WEST));
		assertEquals(1_000_000_000L, plasma(level, out, Direction.WEST));
	}

	/** An open valve of the block's kind on stone, facing east, holding plasma; returns it. */
	private static BlockPos openValve(ServerPlayer player, Block valve, BlockPos ground) {
		player.m_284548_().m_46597_(ground, Blocks.STONE.m_49966_());
		BlockPos pos = place(player, valve, ground, Direction.EAST);
		turn(player, pos);
		// Plasma goes straight into the already open valve, so the first tick decides where it
		// goes.
		storage(player.m_284548_(), pos, Direction.WEST).receiveEnergy(1_000_000L, false);
		return pos;
	}

	@Test
	void anOpenValvePassesPlasmaAheadOnlyToAConduitOfItsSizeInLineOrATaggedBlock() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		BlockPos valve12 = openValve(player, STMBlocks.PLASMA_CONDUIT12_VALVE_BLOCK.get(), new BlockPos(0, 64, 0));
		// A converter ahead of a 12 valve takes all 1,000,000 in one tick.
		BlockPos converter = place(player, STMBlocks.PLASMA_CONVERTER_BLOCK.get(), valve12, Direction.EAST);
		BlockPos valve10 = openValve(player, STMBlocks.PLASMA_CONDUIT10_VALVE_BLOCK.get(), new BlockPos(0, 64, 4));
		// A 12 conduit ahead of a 10 valve is larger than the valve, so it gets nothing.
		BlockPos larger = place(player, STMBlocks.PLASMA_CONDUIT12_BLOCK.get(), valve10, Direction.EAST);
		BlockPos valve14 = openValve(player, STMBlocks.PLASMA_CONDUIT14_VALVE_BLOCK.get(), new BlockPos(0, 64, 8));
		level.m_46597_(valve14.m_122029_().m_122012_(), Blocks.STONE.m_49966_());
		// A 14 conduit ahead of the 14 valve but laid across its line, so it gets nothing and the
		// valve keeps its 1,000,000.
		BlockPos across = place(player, STMBlocks.PLASMA_CONDUIT14_BLOCK.get(), valve14.m_122029_().m_122012_(), Direction.SOUTH);
		host.tick(1);
		assertEquals(1_000_000L, plasma(level, converter, Direction.WEST));
		assertEquals(0, plasma(level, larger, Direction.WEST));
		assertEquals(0, plasma(level, across, Direction.NORTH));
		assertEquals(1_000_000L, plasma(level, valve14, Direction.WEST));
	}
}
