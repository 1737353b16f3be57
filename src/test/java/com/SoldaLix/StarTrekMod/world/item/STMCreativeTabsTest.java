/*
 * Checks where the mod's items appear in the vanilla creative tabs. It opens the creative
 * inventory on a client connected to the test server and reads each tab's display items. The first
 * test pins tab sizes, order and exact contents for an operator with the operator tab on. The
 * second shows the Borg spawn egg is listed only when the player is an operator, the operator tab
 * is on and the player is in creative mode. Each test ends by disconnecting the single client so
 * the next test connects afresh.
 */
package com.SoldaLix.StarTrekMod.world.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMItems;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

class STMCreativeTabsTest {

	@AfterEach
	void disconnect() {
		Minecraft.m_91087_().disconnect();
	}

	/**
	 * Reads the tab as last built, so a test must open the creative inventory first. Only the
	 * items are compared; counts and tags are dropped.
	 */
	private static List<Item> tab(ResourceKey<CreativeModeTab> key) {
		return CreativeModeTabs.tab(key).getDisplayItems().stream().map(ItemStack::m_41720_).toList();
	}

	/** The player opens the creative inventory, with the operator items tab on or off. */
	private static void openCreativeInventory(ServerPlayer player, boolean operatorItemsTab) {
		Minecraft client = Minecraft.m_91087_();
		// Connecting first gives the screen the client player built for this ServerPlayer. The tab
		// contents follow that player's operator status and game mode.
		client.connect(player);
		client.m_91152_(new CreativeModeInventoryScreen(client.f_91074_, operatorItemsTab));
	}

	@Test
	void theCreativeTabsListTheModsItems() {
		TestServer host = TestServer.startClient();
		ServerPlayer op = host.player("Q", 4, 0.5, 64, 0.5);
		op.setCreative(true);
		openCreativeInventory(op, true);

		List<Item> building = tab(CreativeModeTabs.f_256788_);
		// Twenty-eight building items with the first and last pinned, so adding, removing or
		// reordering one changes these checks.
		assertEquals(28, building.size());
		assertEquals(STMItems.DURANIUM_BLOCK.get(), building.get(0));
		assertEquals(STMItems.RAILING_TYPE2_GATE.get(), building.get(27));
		assertEquals(List.of(STMItems.DURANIUM_SIGN.get(), STMItems.DURANIUM_HANGING_SIGN.get(), STMItems.DARK_DURANIUM_SIGN.get(), STMItems.DARK_DURANIUM_HANGING_SIGN.get(),
				STMItems.GRAY_STORAGE_BARREL.get(), STMItems.BLUE_STORAGE_BARREL.get(), STMItems.YELLOW_STORAGE_BARREL.get()), tab(CreativeModeTabs.f_256791_));
		assertEquals(10, tab(CreativeModeTabs.f_256968_).size());
		assertEquals(List.of(STMItems.DURANIUM_ORE.get(), STMItems.DEEPSLATE_DURANIUM_ORE.get(), STMItems.TRITANIUM_ORE.get(), STMItems.DEEPSLATE_TRITANIUM_ORE.get()), tab(CreativeModeTabs.f_256776_));
		assertEquals(List.of(STMItems.DURANIUM_TRAPDOOR.get(), STMItems.DARK_DURANIUM_TRAPDOOR.get()), tab(CreativeModeTabs.f_257028_));
		assertEquals(8, tab(CreativeModeTabs.f_256869_).size());
		assertEquals(List.of(), tab(CreativeModeTabs.f_256797_), "nothing in combat");
		// An operator with the operator tab on sees both spawn eggs, the crewman egg first.
		assertEquals(List.of(STMItems.CREWMAN_SPAWN_EGG.get(), STMItems.BORG_SPAWN_EGG.get()), tab(CreativeModeTabs.f_256731_));
	}

	@Test
	void theBorgEggIsOnlyForOperatorsWithTheOperatorTabOn() {
		TestServer host = TestServer.startClient();
		ServerPlayer player = host.player("Picard", 0, 0.5, 64, 0.5);
		player.setCreative(true);
		openCreativeInventory(player, true);
		// A player without operator rank sees only the crewman egg, even in creative with the
		// operator tab on.
		assertEquals(List.of(STMItems.CREWMAN_SPAWN_EGG.get()), tab(CreativeModeTabs.f_256731_), "not an operator");

		ServerPlayer op = host.player("Q", 4, 0.5, 64, 0.5);
		op.setCreative(true);
		openCreativeInventory(op, false);
		assertFalse(tab(CreativeModeTabs.f_256731_).contains(STMItems.BORG_SPAWN_EGG.get()), "the operator tab is off");
		openCreativeInventory(op, true);
		assertTrue(tab(CreativeModeTabs.f_256731_).contains(STMItems.BORG_SPAWN_EGG.get()));

		// An operator with the tab on still loses the egg outside creative, so each of the three
		// conditions is needed.
		op.setCreative(false);
		openCreativeInventory(op, true);
		assertFalse(tab(CreativeModeTabs.f_256731_).contains(STMItems.BORG_SPAWN_EGG.get()), "not in creative");
	}
}
