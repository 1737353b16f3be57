/*
 * Tests for power conduits built on a started test server. They cover how a placed conduit faces
 * and records its neighbours, how a junction splits energy it is short of, and which face lets
 * energy in. They also cover what breaking a powered conduit does to the player and how the
 * camouflage menu covers a conduit with a block. Blocks are placed through PowerHands as a player
 * would place them, and energy is read through the Forge capability on a named side.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.click;
import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.energy;
import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.place;
import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.world.inventory.PowerConduitContainerMenu;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity.EnumConnectionType;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;

class PowerConduitBlockTest {

	/**
	 * Reads the six connection types in the fixed order north, east, south, west, up, down, so the
	 * lists below compare side by side. The cast fails if the block at pos has no conduit entity.
	 */
	private static List<EnumConnectionType> connections(ServerLevel level, BlockPos pos) {
		AbstractPowerConduitBlockEntity conduit = (AbstractPowerConduitBlockEntity) level.m_7702_(pos);
		return List.of(conduit.getNorthCon(), conduit.getEastCon(), conduit.getSouthCon(), conduit.getWestCon(), conduit.getUpCon(), conduit.getDownCon());
	}

	@Test
	void aPlacedConduitFacesTheClickedFaceAndItsConnectionsFollowItsNeighbours() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -3.5);
		BlockPos source = new BlockPos(0, 64, 0);
		level.m_46597_(source, STMBlocks.POWER_BLOCK.get().m_49966_());

		BlockPos trunk = place(player, STMBlocks.POWER_CONDUIT8_BLOCK.get(), source, Direction.EAST);
		BlockState placed = level.m_8055_(trunk);
		assertEquals(Direction.EAST, placed.m_61143_(AbstractPowerConduitBlock.f_52588_));
		assertFalse(placed.m_61143_(AbstractPowerConduitBlock.JUNCTION));
		EnumConnectionType none = EnumConnectionType.NONE;
		// Placed against the power block's east face, the conduit faces east. Its only connection,
		// CON8, sits in the west slot, toward the power block.
		assertEquals(List.of(none, none, none, EnumConnectionType.CON8, none, none), connections(level, trunk));

		BlockPos branch = place(player, STMBlocks.POWER_CONDUIT2_BLOCK.get(), trunk, Direction.NORTH);
		// A neighbour on the north face makes the trunk a junction. The trunk lists CON2 on its
		// north side and the branch lists CON2 on its south side, so both ends of the 8-to-2 joint
		// carry the same type.
		assertTrue(level.m_8055_(trunk).m_61143_(AbstractPowerConduitBlock.JUNCTION));
		assertEquals(List.of(EnumConnectionType.CON2, none, none, EnumConnectionType.CON8, none, none), connections(level, trunk));
		assertEquals(List.of(none, none, EnumConnectionType.CON2, none, none, none), connections(level, branch));

		// Removing the branch must clear both the junction flag and the north connection, so the
		// trunk's state and its entity follow the loss of a neighbour.
		level.m_7471_(branch, false);
		assertFalse(level.m_8055_(trunk).m_61143_(AbstractPowerConduitBlock.JUNCTION));
		assertEquals(List.of(none, none, none, EnumConnectionType.CON8, none, none), connections(level, trunk));
	}

	@Test
	void aJunctionShortOfEnergySharesItInProportionToWhatEachBranchCanTake() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -3.5);
		BlockPos wall = new BlockPos(0, 64, 0);
		level.m_46597_(wall, Blocks.STONE.m_49966_());
		// The hub rests against stone, so nothing feeds it, and the 20000 put in by hand is all it
		// has to share. The branches are placed on its north and south faces.
		BlockPos hub = place(player, STMBlocks.POWER_CONDUIT4_BLOCK.get(), wall, Direction.EAST);
		BlockPos big = place(player, STMBlocks.POWER_CONDUIT4_BLOCK.get(), hub, Direction.NORTH);
		BlockPos small = place(player, STMBlocks.POWER_CONDUIT2_BLOCK.get(), hub, Direction.SOUTH);
		assertEquals(20000, energy(level, hub, Direction.WEST).receiveEnergy(20000, false));

		host.tick(1);
		// Both branches start empty and can take 20000 and 4000, 24000 in all. With only 20000 on
		// hand, each branch gets its capacity times 20000 over 24000 in integer division:
		// 20000·20000/24000 = 16666, and 4000·20000/24000 = 3333. The product 400000000 still fits
		// in an int.
		assertEquals(20000 * 20000 / 24000, stored(level, big, Direction.SOUTH));
		assertEquals(4000 * 20000 / 24000, stored(level, small, Direction.NORTH));
		// Rounding down leaves 20000 − 16666 − 3333 = 1 unit in the hub.
		assertEquals(20000 - 16666 - 3333, stored(level, hub, Direction.WEST));
	}

	@Test
	void energyEntersAConduitOnlyThroughItsBackFace() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		BlockPos conduit = new BlockPos(0, 64, 0);
		// The conduit faces east, so its back face is west.
		level.m_46597_(conduit, STMBlocks.POWER_CONDUIT2_BLOCK.get().m_49966_().m_61124_(AbstractPowerConduitBlock.f_52588_, Direction.EAST));
		// The null side, the front and two other sides all give no Forge energy capability.
		for (Direction side : new Direction[] {null, Direction.EAST, Direction.NORTH, Direction.UP}) {
			assertNull(energy(level, conduit, side), "side " + side);
		}
		// A switched-on power block above the conduit cannot fill it, because up is not its back
		// face.
		level.m_46597_(conduit.m_7494_(), STMBlocks.POWER_BLOCK.get().m_49966_().m_61124_(PowerBlock.ON, true));
		host.tick(2);
		assertEquals(0, stored(level, conduit, Direction.WEST));
		assertFalse(level.m_8055_(conduit).m_61143_(AbstractPowerConduitBlock.HAS_POWER));

		// Fed from the west, its back face, the conduit fills to 4000 within two ticks and lights
		// at level 15.
		level.m_46597_(conduit.m_122024_(), STMBlocks.POWER_BLOCK.get().m_49966_().m_61124_(PowerBlock.ON, true));
		host.tick(2);
		assertEquals(4000, stored(level, conduit, Direction.WEST));
		BlockState lit = level.m_8055_(conduit);
		assertTrue(lit.m_61143_(AbstractPowerConduitBlock.HAS_POWER));
		assertEquals(15, lit.getLightEmission(level, conduit));
	}

	@Test
	void breakingALiveConduitShocksThePlayerAndDropsNothing() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -3.5);
		BlockPos dead = new BlockPos(0, 64, 0);
		BlockPos live = new BlockPos(3, 64, 0);
		level.m_46597_(dead, STMBlocks.POWER_CONDUIT2_BLOCK.get().m_49966_());
		level.m_46597_(live, STMBlocks.POWER_CONDUIT2_BLOCK.get().m_49966_().m_61124_(AbstractPowerConduitBlock.HAS_POWER, true));

		// The player keeps full health of 20, so breaking the unpowered conduit does no harm.
		assertTrue(player.f_8941_.m_9280_(dead));
		assertEquals(20.0F, player.m_21223_());

		// The live conduit, with HAS_POWER set, still breaks. It leaves the player at 0 health
		// with the mod's live-conduit damage message and no item entity in the world.
		assertTrue(player.f_8941_.m_9280_(live));
		assertTrue(level.m_8055_(live).m_60795_());
		assertEquals(0.0F, player.m_21223_());
		assertEquals("stm.live_power_conduit", player.m_21225_().getMsgId());
		assertTrue(host.entities(level, ItemEntity.class).isEmpty());
	}

	@Test
	void aBlockPutInTheCamouflageMenuCoversTheConduitAndDropsWhenItGoes() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -1.5);
		BlockPos conduit = new BlockPos(0, 64, 0);
		level.m_46597_(conduit, STMBlocks.POWER_CONDUIT2_BLOCK.get().m_49966_().m_61124_(AbstractPowerConduitBlock.HAS_POWER, true));
		// Five tritanium blocks go into inventory slot 1. The quick-move below draws from that
		// slot.
		player.m_150109_().m_6836_(1, new ItemStack(STMBlocks.TRITANIUM_BLOCK.get(), 5));
		Minecraft client = Minecraft.m_91087_();
		// With the client connected, the test can compare the menu the client sees with the
		// server's. The finally block disconnects it even when an assertion fails.
		client.connect(player);
		try {
			player.m_20260_(true);
			click(player, new ItemStack(STMItems.HYPERSPANNER.get()), conduit, Direction.UP);
			PowerConduitContainerMenu menu = assertInstanceOf(PowerConduitContainerMenu.class, player.f_36096_);
			PowerConduitContainerMenu seen = assertInstanceOf(PowerConduitContainerMenu.class, client.f_91074_.f_36096_);
			assertEquals(menu.blockEntity, seen.blockEntity);

			// Index 1 + 27 + 1 is the menu slot holding the tritanium from inventory slot 1, as
			// the drop from 5 to 4 confirms. Quick-moving it puts one block into the conduit's
			// camouflage.
			menu.m_150399_(1 + 27 + 1, 0, ClickType.QUICK_MOVE, player);
			assertEquals(4, player.m_150109_().m_8020_(1).m_41613_());
			host.tick(1);
		} finally {
			client.disconnect();
		}
		BlockState covered = level.m_8055_(conduit);
		assertTrue(covered.m_61143_(AbstractPowerConduitBlock.HAS_CAMO));
		// Covered, the conduit gives no light even though HAS_POWER is set. It takes a full cube
		// shape, and its dig progress and explosion resistance come from tritanium's values, not
		// the conduit's.
		assertEquals(0, covered.getLightEmission(level, conduit));
		assertEquals(Shapes.m_83144_(), covered.getShape(level, conduit));
		Block tritanium = STMBlocks.TRITANIUM_BLOCK.get();
		assertEquals(player.getDigSpeed(covered, conduit) / tritanium.m_155943_() / 100, covered.m_60734_().m_5880_(covered, player, level, conduit));
		assertEquals(tritanium.m_7325_(), covered.getExplosionResistance(level, conduit, null));

		// Removing the covered conduit drops exactly one item entity, the tritanium that covered
		// it.
		level.m_7471_(conduit, false);
		List<ItemEntity> dropped = host.entities(level, ItemEntity.class);
		assertEquals(1, dropped.size());
		assertEquals(STMBlocks.TRITANIUM_BLOCK.get().m_5456_(), dropped.get(0).m_32055_().m_41720_());
	}
}
