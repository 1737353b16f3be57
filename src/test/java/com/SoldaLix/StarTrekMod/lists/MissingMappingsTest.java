/*
 * Checks that a world saved under three retired block and item ids loads with the ids that
 * replaced them. The test builds one list of block tags and one list of item tags in the same
 * order and passes both to GameData.loadWorld. It then compares each position of the result with
 * the expected replacement.
 */
package com.SoldaLix.StarTrekMod.lists;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.SoldaLix.StarTrekMod.TestServer;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.registries.GameData;

class MissingMappingsTest {

	/**
	 * Builds a saved-entry tag from the given key and id plus a Count byte of 1, so the same
	 * helper serves block entries (key "Name") and item entries (key "id").
	 */
	private static CompoundTag saved(String key, String id) {
		CompoundTag tag = new CompoundTag();
		tag.m_128359_(key, id);
		tag.m_128344_("Count", (byte) 1);
		return tag;
	}

	@Test
	void aWorldSavedWithTheOldIdsLoadsTheirReplacements() {
		TestServer.start();

		// Positions in the result follow the input order: plasma_conduit_block becomes
		// PLASMA_CONDUIT16_BLOCK, nacelle_coil_block becomes WARP_FIELD_COIL_BLOCK, and
		// nacelle_core_block becomes PLASMA_CONDUIT14_BLOCK, for blocks and items alike.
		GameData.LoadedWorld world = GameData.loadWorld(
				List.of(saved("Name", "stm:plasma_conduit_block"), saved("Name", "stm:nacelle_coil_block"), saved("Name", "stm:nacelle_core_block")),
				List.of(saved("id", "stm:plasma_conduit_block"), saved("id", "stm:nacelle_coil_block"), saved("id", "stm:nacelle_core_block")));

		assertSame(STMBlocks.PLASMA_CONDUIT16_BLOCK.get(), world.blockStates().get(0).m_60734_());
		assertSame(STMBlocks.WARP_FIELD_COIL_BLOCK.get(), world.blockStates().get(1).m_60734_());
		assertSame(STMBlocks.PLASMA_CONDUIT14_BLOCK.get(), world.blockStates().get(2).m_60734_());
		assertSame(STMItems.PLASMA_CONDUIT16_BLOCK.get(), world.items().get(0).m_41720_());
		assertSame(STMItems.WARP_FIELD_COIL_BLOCK.get(), world.items().get(1).m_41720_());
		assertEquals(STMItems.PLASMA_CONDUIT14_BLOCK.get(), world.items().get(2).m_41720_());
	}
}
