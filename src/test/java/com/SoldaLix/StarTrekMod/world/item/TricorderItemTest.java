/*
 * Checks the tricorder with a blue isolinear chip put in. Held at range 15, it scans the
 * surrounding blocks and the surface each tick into world data stored under the chip's ID.
 * Right-clicks record single blocks or filtered ranges into the chip's block position lists, and
 * idle mode clears them. A chip gets one ID, registered the first time it is used. The helpers
 * read the chip ID out of the tricorder's saved tag and look up lists through that ID, so
 * assertions go through the level's stored chip data rather than the item.
 */
package com.SoldaLix.StarTrekMod.world.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.data.IsolinearChipListWorldData;
import com.SoldaLix.StarTrekMod.data.IsolinearChipWorldData;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.world.item.IsolinearChipItem.BLOCKPOS_LIST_TYPES;

import java.awt.Point;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.MapColor;

class TricorderItemTest {
	/**
	 * Dimension key that selects the overworld's scan lists.
	 */
	private static final String OVERWORLD = "minecraft:overworld";
	/**
	 * The byte the scans are expected to hold at a stone position.
	 */
	private static final byte STONE = MapColor.f_283947_.m_284523_(MapColor.Brightness.HIGH);

	/** The player holds a tricorder with an isolinear chip put in. */
	static ItemStack tricorder(ServerPlayer player) {
		return Hands.holdWith(player, new ItemStack(STMItems.TRICORDER.get()), new ItemStack(STMItems.ISOLINEAR_CHIP_BLUE.get()));
	}

	/** The ID of the chip stored in the tricorder, read from its saved tag (null when it has none). */
	static String chipID(ItemStack tricorder) {
		// Walks to the first stored item's own tag and reads ChipID. It reads as empty while the
		// chip has no ID yet, as after a tick at range 30.
		String id = tricorder.m_41783_().m_128437_("Items", 10).m_128728_(0).m_128469_("tag").m_128461_("ChipID");
		return id.isEmpty() ? null : id;
	}

	/**
	 * Reads one named position list from the world data stored under the tricorder's chip ID.
	 */
	static List<BlockPos> recorded(ServerLevel level, ItemStack tricorder, BLOCKPOS_LIST_TYPES list) {
		return IsolinearChipWorldData.get(level, chipID(tricorder)).getBlockPosList(list.name());
	}

	@Test
	void heldWithRange15TheTricorderScansBlocksAndSurfaceEveryTickIntoTheChipsWorldData() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Spock", 0, 0.5, 64, 0.5);
		level.m_46597_(new BlockPos(3, 64, 0), Blocks.STONE.m_49966_());
		level.m_46597_(new BlockPos(-4, 90, 7), Blocks.STONE.m_49966_());
		level.m_46597_(new BlockPos(20, 64, 0), Blocks.STONE.m_49966_());
		ItemStack tricorder = tricorder(player);

		// One tick of holding fills both the block scan and the surface scan.
		host.tick(1);

		IsolinearChipWorldData data = IsolinearChipWorldData.get(level, chipID(tricorder));
		var blocks = data.getBlockScanList(TricorderItem.BlockScanFilters.ALL.name(), OVERWORLD);
		// Range 15 covers 15 blocks each side of the player plus its own row: 2 × 15 + 1 = 31 per
		// axis, 29 791 positions in all.
		assertEquals(31 * 31 * 31, blocks.size());
		assertEquals(STONE, blocks.get(new BlockPos(3, 64, 0)));
		// The position above the stone gets a different colour byte, so each position is scanned
		// on its own.
		assertEquals(MapColor.f_283808_.m_284523_(MapColor.Brightness.HIGH), blocks.get(new BlockPos(3, 65, 0)));
		// x = 20 lies beyond the 15 blocks the scan reaches from x = 0.
		assertNull(blocks.get(new BlockPos(20, 64, 0)), "out of range");
		var surface = data.getSurfaceScanList(OVERWORLD);
		// The surface scan is keyed by x and z only: 31 × 31 = 961 columns.
		assertEquals(31 * 31, surface.size());
		assertEquals(STONE, surface.get(new Point(3, 0)));
		// The stone at y 90 is found in its column although it is 26 blocks above the player.
		assertEquals(STONE, surface.get(new Point(-4, 7)), "the surface is found at any height");

		ItemStack far = tricorder(player);
		TricorderItem.setScanRange(far, TricorderItem.ScanRanges.RANGE30);
		host.tick(1);
		assertNull(chipID(far), "at range 30 or 60 only a SCAN command scans");
	}

	@Test
	void rightClickingRecordsOneBlockOrEveryMatchingBlockBetweenTwoCorners() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Spock", 0, 0.5, 64, 0.5);
		ItemStack tricorder = tricorder(player);
		BlockPos stone = new BlockPos(2, 64, 0);
		level.m_46597_(stone, Blocks.STONE.m_49966_());

		TricorderItem.setRecordMode(tricorder, TricorderItem.RecordMode.INDIV);
		assertEquals(InteractionResult.SUCCESS, Hands.useOn(player, stone, Direction.UP));
		assertEquals(List.of(stone), recorded(level, tricorder, BLOCKPOS_LIST_TYPES.ANY));

		TricorderItem.setRecordMode(tricorder, TricorderItem.RecordMode.RANGE);
		assertEquals(InteractionResult.PASS, Hands.useOn(player, stone, Direction.UP), "a range needs a filter");
		TricorderItem.setRecordFilter(tricorder, TricorderItem.RecordFilters.LIGHTS);
		BlockPos corner1 = new BlockPos(5, 64, 5);
		BlockPos corner2 = new BlockPos(7, 65, 7);
		BlockPos inside = new BlockPos(6, 64, 6);
		// Four lights, one at (8, 64, 8) just outside the box from (5, 64, 5) to (7, 65, 7), plus
		// stone at (6, 64, 5) inside it. Only the three lights inside should be recorded.
		for (BlockPos light : new BlockPos[] {corner1, corner2, inside, new BlockPos(8, 64, 8)}) {
			level.m_46597_(light, STMBlocks.WHITE_LIGHT_BLOCK.get().m_49966_());
		}
		level.m_46597_(new BlockPos(6, 64, 5), Blocks.STONE.m_49966_());

		// The first corner only opens the range; the tricorder waits in mid-range for the second.
		assertEquals(InteractionResult.SUCCESS, Hands.useOn(player, corner1, Direction.UP));
		assertTrue(TricorderItem.isMidRange(tricorder));
		// A block that fails the filter is not taken as a corner and leaves the range open.
		assertEquals(InteractionResult.PASS, Hands.useOn(player, new BlockPos(6, 64, 5), Direction.UP), "no light: no corner");
		assertEquals(InteractionResult.SUCCESS, Hands.useOn(player, corner2, Direction.UP));
		assertFalse(TricorderItem.isMidRange(tricorder));
		// Recorded as corner1, inside, corner2, and the temporary corner list is emptied once the
		// range closes.
		assertEquals(List.of(corner1, inside, corner2), recorded(level, tricorder, BLOCKPOS_LIST_TYPES.LIGHT_POS_LIST));
		assertTrue(recorded(level, tricorder, BLOCKPOS_LIST_TYPES.TEMP_RANGES).isEmpty());
	}

	@Test
	void anIdleClickOnlyResetsTheList() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Spock", 0, 0.5, 64, 0.5);
		ItemStack tricorder = tricorder(player);
		BlockPos first = new BlockPos(2, 64, 0);
		BlockPos second = new BlockPos(3, 64, 0);
		level.m_46597_(first, Blocks.STONE.m_49966_());
		level.m_46597_(second, Blocks.STONE.m_49966_());
		TricorderItem.setRecordMode(tricorder, TricorderItem.RecordMode.INDIV);
		Hands.useOn(player, first, Direction.UP);

		TricorderItem.setRecordMode(tricorder, TricorderItem.RecordMode.IDLE);
		// Idle mode records nothing and answers PASS, yet still empties the list holding the block
		// recorded earlier.
		assertEquals(InteractionResult.PASS, Hands.useOn(player, second, Direction.UP));
		assertEquals(List.of(), recorded(level, tricorder, BLOCKPOS_LIST_TYPES.ANY));
	}

	@Test
	void aNewChipGetsOneIdWhenFirstReadAndKeepsIt() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Spock", 0, 0.5, 64, 0.5);
		ItemStack tricorder = tricorder(player);
		// At range 60 no tick scan gives the chip an ID, so the corner click and the surface read
		// below are its first uses.
		TricorderItem.setScanRange(tricorder, TricorderItem.ScanRanges.RANGE60);
		TricorderItem.setRecordMode(tricorder, TricorderItem.RecordMode.RANGE);
		TricorderItem.setRecordFilter(tricorder, TricorderItem.RecordFilters.LIGHTS);
		BlockPos light = new BlockPos(2, 64, 0);
		level.m_46597_(light, STMBlocks.WHITE_LIGHT_BLOCK.get().m_49966_());

		Hands.useOn(player, light, Direction.UP);
		TricorderItem.getSurfaceScanList(level, tricorder, OVERWORLD);

		// The chip list data is saved to a fresh tag, and its keys are read as the set of
		// registered chip IDs.
		Set<String> registered = IsolinearChipListWorldData.get(level).m_7176_(new CompoundTag()).m_128431_();
		assertEquals(Set.of(chipID(tricorder)), registered);
		// A single corner click leaves the range open, so the light sits in TEMP_RANGES.
		assertEquals(List.of(light), recorded(level, tricorder, BLOCKPOS_LIST_TYPES.TEMP_RANGES));
	}
}
