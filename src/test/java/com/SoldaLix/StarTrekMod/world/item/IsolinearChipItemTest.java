/*
 * Writes position lists and scan lists for a green isolinear chip, saves and reloads the world
 * data, and reads them back through a copy of the stack. The lists live in world data keyed by the
 * chip's ID, so the stack only has to carry that ID.
 */
package com.SoldaLix.StarTrekMod.world.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.data.IsolinearChipListWorldData;
import com.SoldaLix.StarTrekMod.lists.STMItems;

import java.awt.Point;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

class IsolinearChipItemTest {

	@Test
	void aChipsIdIsRegisteredOnceAndItsListsAreReadBackAfterTheWorldIsReloaded() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ItemStack chip = new ItemStack(STMItems.ISOLINEAR_CHIP_GREEN.get());
		BlockPos first = new BlockPos(1, 64, 2);
		BlockPos second = new BlockPos(-3, 70, 9);

		IsolinearChipItem.addToBlockPosList(level, chip, "LIGHT_POS_LIST", first);
		IsolinearChipItem.addToBlockPosList(level, chip, "LIGHT_POS_LIST", second);
		// Adding first again leaves the list as first, second: a duplicate position is not stored
		// twice.
		IsolinearChipItem.addToBlockPosList(level, chip, "LIGHT_POS_LIST", first);
		IsolinearChipItem.writeBlockScanList(level, chip, "ALL", "minecraft:overworld", new HashMap<>(Map.of(first, (byte) 46)));
		IsolinearChipItem.writeSurfaceScanList(level, chip, "minecraft:the_nether", new HashMap<>(Map.of(new Point(4, -5), (byte) 7)));
		String id = IsolinearChipItem.getChipID(chip, level);
		// Five writes register only one ID in the world data.
		assertEquals(Set.of(id), IsolinearChipListWorldData.get(level).m_7176_(new CompoundTag()).m_128431_());

		level.m_8895_().save();
		level.m_8895_().reload();
		// The stack goes through a tag and back, so only what the stack itself saves reaches the
		// reads below.
		ItemStack loaded = ItemStack.m_41712_(chip.m_41739_(new CompoundTag()));

		assertEquals(id, IsolinearChipItem.getChipID(loaded, level));
		assertTrue(IsolinearChipListWorldData.get(level).isChipIDRegistered(id));
		assertEquals(List.of(first, second), IsolinearChipItem.getBlockPosList(level, loaded, "LIGHT_POS_LIST"));
		assertEquals(Map.of(first, (byte) 46), IsolinearChipItem.getBlockScanList(level, loaded, "ALL", "minecraft:overworld"));
		assertEquals(Map.of(new Point(4, -5), (byte) 7), IsolinearChipItem.getSurfaceScanList(level, loaded, "minecraft:the_nether"));

		ItemStack other = new ItemStack(STMItems.ISOLINEAR_CHIP_GREEN.get());
		// A fresh chip finds no lists and gets a different ID.
		assertEquals(List.of(), IsolinearChipItem.getBlockPosList(level, other, "LIGHT_POS_LIST"));
		assertNotEquals(id, IsolinearChipItem.getChipID(other, level));
		assertEquals(List.of(), IsolinearChipItem.getBlockPosList(new ClientLevel(level), new ItemStack(STMItems.ISOLINEAR_CHIP_RED.get()), "LIGHT_POS_LIST"), "the client reads nothing");
		// After the reads on the other chips, the world data holds two IDs.
		assertEquals(2, IsolinearChipListWorldData.get(level).m_7176_(new CompoundTag()).m_128431_().size());
	}
}
