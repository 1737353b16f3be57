/*
 * Tests how plasma conduits of different sizes connect. A conduit faces the way it was placed and
 * records, for each side, whether it links to a neighbour as CON_SAME, CON_SMALLER or NONE. It
 * sets JUNCTION unless it is a plain straight run, and its shape grows toward its links.
 * connections lists the six sides in a fixed order (north, east, south, west, up, down), and every
 * expected array follows that order. The second test checks which neighbours are accepted: a
 * source block behind the conduit, and on its sides only conduits that are no larger.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.place;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPlasmaConduitBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPlasmaConduitBlockEntity.EnumConnectionType;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

class PlasmaConduitBlockTest {

	/** The conduit's connections north, east, south, west, up, down. */
	private static EnumConnectionType[] connections(ServerLevel level, BlockPos pos) {
		AbstractPlasmaConduitBlockEntity conduit = (AbstractPlasmaConduitBlockEntity) level.m_7702_(pos);
		return new EnumConnectionType[] {conduit.getNorthCon(), conduit.getEastCon(), conduit.getSouthCon(), conduit.getWestCon(), conduit.getUpCon(), conduit.getDownCon()};
	}

	private static boolean junction(ServerLevel level, BlockPos pos) {
		return level.m_8055_(pos).m_61143_(AbstractPlasmaConduitBlock.JUNCTION);
	}

	@Test
	void aConduitTakesItsShapeAndConnectionsFromItsNeighbours() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		level.m_46597_(new BlockPos(0, 64, 0), Blocks.STONE.m_49966_());
		BlockPos larger = place(player, STMBlocks.PLASMA_CONDUIT14_BLOCK.get(), new BlockPos(0, 64, 0), Direction.EAST);
		BlockPos conduit = place(player, STMBlocks.PLASMA_CONDUIT12_BLOCK.get(), larger, Direction.EAST);
		// Placed east of the 14 conduit, the 12 conduit faces east, links west as CON_SAME and
		// counts as a junction while it is a lone end. The 14 conduit records it east as
		// CON_SMALLER, so each end records the link as seen from itself.
		EnumConnectionType none = EnumConnectionType.NONE, same = EnumConnectionType.CON_SAME, smaller = EnumConnectionType.CON_SMALLER;
		assertEquals(Direction.EAST, level.m_8055_(conduit).m_61143_(AbstractPlasmaConduitBlock.f_52588_));
		assertTrue(junction(level, conduit));
		assertArrayEquals(new EnumConnectionType[] {none, none, none, same, none, none}, connections(level, conduit));
		assertArrayEquals(new EnumConnectionType[] {none, smaller, none, none, none, none}, connections(level, larger));

		// A second 12 conduit to the east makes a straight run: JUNCTION clears and the shape
		// spans x from 0 to 1, inset by 0.125 on y and z.
		place(player, STMBlocks.PLASMA_CONDUIT12_BLOCK.get(), conduit, Direction.EAST);
		assertFalse(junction(level, conduit));
		assertArrayEquals(new EnumConnectionType[] {none, same, none, same, none, none}, connections(level, conduit));
		assertEquals(new AABB(0, 0.125, 0.125, 1, 0.875, 0.875), level.m_8055_(conduit).getShape(level, conduit).bounds());

		// A 10 conduit to the north makes this conduit a junction again, links north as
		// CON_SMALLER and stretches the shape to z 0 toward the branch. The branch links back
		// south as CON_SAME.
		BlockPos branch = place(player, STMBlocks.PLASMA_CONDUIT10_BLOCK.get(), conduit, Direction.NORTH);
		assertTrue(junction(level, conduit));
		assertArrayEquals(new EnumConnectionType[] {smaller, same, none, same, none, none}, connections(level, conduit));
		assertEquals(new AABB(0, 0.125, 0, 1, 0.875, 0.875), level.m_8055_(conduit).getShape(level, conduit).bounds());
		assertArrayEquals(new EnumConnectionType[] {none, none, same, none, none, none}, connections(level, branch));
	}

	@Test
	void theBackOpensToASourceBlockAndTheSidesOnlyToSameOrSmallerConduitsLeadingAway() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		EnumConnectionType none = EnumConnectionType.NONE, same = EnumConnectionType.CON_SAME, smaller = EnumConnectionType.CON_SMALLER;
		level.m_46597_(new BlockPos(0, 64, 0), Blocks.STONE.m_49966_());
		level.m_46597_(new BlockPos(1, 64, 2), Blocks.STONE.m_49966_());
		// The 16 conduit placed east of the core inner end links back to it on the west as
		// CON_SAME, which opens its back to the source.
		BlockPos innerEnd = place(player, STMBlocks.CORE_INNER_END_BLOCK.get(), new BlockPos(0, 64, 0), Direction.UP);
		BlockPos conduit = place(player, STMBlocks.PLASMA_CONDUIT16_BLOCK.get(), innerEnd, Direction.EAST);
		// Only west (the inner end) and up (the 14 conduit placed on the conduit's up face)
		// connect. The other 14 conduit, placed off the stone at (1, 64, 2), adds no connection.
		place(player, STMBlocks.PLASMA_CONDUIT14_BLOCK.get(), conduit, Direction.UP);
		place(player, STMBlocks.PLASMA_CONDUIT14_BLOCK.get(), new BlockPos(1, 64, 2), Direction.NORTH);
		assertArrayEquals(new EnumConnectionType[] {none, none, none, same, smaller, none}, connections(level, conduit));

		level.m_46597_(new BlockPos(0, 70, 0), Blocks.STONE.m_49966_());
		// straight has its back on plain stone, which is no source, so west stays NONE. It gets a
		// second 12 conduit to the east and a 14 conduit to the north. The larger side conduit is
		// refused, so straight stays a non-junction linked only east.
		BlockPos straight = place(player, STMBlocks.PLASMA_CONDUIT12_BLOCK.get(), new BlockPos(0, 70, 0), Direction.EAST);
		place(player, STMBlocks.PLASMA_CONDUIT12_BLOCK.get(), straight, Direction.EAST);
		place(player, STMBlocks.PLASMA_CONDUIT14_BLOCK.get(), straight, Direction.NORTH);
		assertFalse(junction(level, straight));
		assertArrayEquals(new EnumConnectionType[] {none, same, none, none, none, none}, connections(level, straight));
	}
}
