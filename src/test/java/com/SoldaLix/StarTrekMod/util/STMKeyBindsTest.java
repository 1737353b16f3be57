/*
 * Drives the client keyboard to check the mod's key bindings. Up and down change a held phaser's
 * level, and right and left change a held rifle's zoom. Each change is applied to the stack and
 * also queued for the server, and the tests decode the last queued message to see which change it
 * carried. A disconnect after each test keeps one connection from reaching the next test.
 */
package com.SoldaLix.StarTrekMod.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundChangePhaserRifleZoomSettingPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundChangePhaserSettingPacket;
import com.SoldaLix.StarTrekMod.world.item.Hands;
import com.SoldaLix.StarTrekMod.world.item.IPhaser;
import com.SoldaLix.StarTrekMod.world.item.PhaserItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserRifleItem;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

class STMKeyBindsTest {

	@AfterEach
	void disconnect() {
		Minecraft.m_91087_().disconnect();
	}

	/** Presses and releases the key, then the client ticks. */
	private static void press(int key) {
		Minecraft client = Minecraft.m_91087_();
		// Both a press and a release are fed in before the tick, so the binding sees one whole
		// click when the tick handles it.
		client.f_91068_.m_90893_(0L, key, 0, GLFW.GLFW_PRESS, 0);
		client.f_91068_.m_90893_(0L, key, 0, GLFW.GLFW_RELEASE, 0);
		client.tick();
	}

	private static List<Object> sent() {
		return Minecraft.m_91087_().getServerConnection().getSentToServer();
	}

	private static <T extends Enum<T>> T lastSent(Class<T> type) {
		// Encodes the last queued message with its own packet codec and reads the enum back, so
		// the check is on the form that goes over the wire. Any message that is not a phaser
		// setting packet is cast to the rifle zoom packet. An empty queue fails on index -1.
		Object message = sent().get(sent().size() - 1);
		FriendlyByteBuf buffer = new FriendlyByteBuf();
		if (message instanceof ServerboundChangePhaserSettingPacket setting) {
			ServerboundChangePhaserSettingPacket.encode(setting, buffer);
		} else {
			ServerboundChangePhaserRifleZoomSettingPacket.encode((ServerboundChangePhaserRifleZoomSettingPacket) message, buffer);
		}
		return buffer.m_130066_(type);
	}

	@Test
	void thePhaserLevelKeysChangeTheHeldPhaserAndTellTheServer() {
		TestServer host = TestServer.startClient();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, 0.5);
		ItemStack phaser = Hands.holdWith(player, new ItemStack(STMItems.PHASER.get()), new ItemStack(STMItems.PHASER_POWER_PACK.get()));
		Minecraft.m_91087_().connect(player);

		press(GLFW.GLFW_KEY_UP);
		// The phaser starts at level 1, so one up press makes 2 and one down press gives 1 again.
		assertEquals(2, PhaserItem.getLevel(phaser));
		assertEquals(IPhaser.SettingsChangeType.Increase, lastSent(IPhaser.SettingsChangeType.class));
		press(GLFW.GLFW_KEY_DOWN);
		assertEquals(1, PhaserItem.getLevel(phaser));
		assertEquals(IPhaser.SettingsChangeType.Decrease, lastSent(IPhaser.SettingsChangeType.class));
	}

	@Test
	void theRifleZoomKeysZoomTheHeldRifleAndTellTheServer() {
		TestServer host = TestServer.startClient();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, 0.5);
		ItemStack rifle = Hands.holdWith(player, new ItemStack(STMItems.PHASER_RIFLE.get()), new ItemStack(STMItems.PHASER_RIFLE_POWER_PACK.get()));
		Minecraft.m_91087_().connect(player);

		// Zoom starts at 0: right raises it to 1, and left lowers it back.
		press(GLFW.GLFW_KEY_RIGHT);
		assertEquals(1, PhaserRifleItem.getZoomLevel(rifle));
		assertEquals(PhaserRifleItem.ZoomChangeType.Increase, lastSent(PhaserRifleItem.ZoomChangeType.class));
		press(GLFW.GLFW_KEY_LEFT);
		assertEquals(0, PhaserRifleItem.getZoomLevel(rifle));
		assertEquals(PhaserRifleItem.ZoomChangeType.Decrease, lastSent(PhaserRifleItem.ZoomChangeType.class));
		press(GLFW.GLFW_KEY_UP);
		assertEquals(2, PhaserRifleItem.getLevel(rifle), "a rifle is a phaser: its level key works too");
	}

	@Test
	void theKeysActOnlyOnWhatTheirContextNamesAndNotUnderAScreen() {
		TestServer host = TestServer.startClient();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, 0.5);
		ItemStack phaser = Hands.holdWith(player, new ItemStack(STMItems.PHASER.get()), new ItemStack(STMItems.PHASER_POWER_PACK.get()));
		Minecraft client = Minecraft.m_91087_();
		client.connect(player);

		// The right key does nothing to a phaser, so its zoom stays 0.
		press(GLFW.GLFW_KEY_RIGHT);
		assertEquals(0, PhaserRifleItem.getZoomLevel(phaser), "zoom is for rifles");
		Hands.hold(player, new ItemStack(STMItems.TRICORDER.get()));
		press(GLFW.GLFW_KEY_UP);
		Hands.hold(player, phaser);
		// The up press made while the tricorder was held must be dropped, not applied on this
		// later tick now that the phaser is back.
		client.tick();
		assertEquals(1, PhaserItem.getLevel(phaser), "a press while holding something else is not kept for later");
		assertEquals(List.of(), sent());

		// While this inventory screen is open, the keys go to the screen. Closing it and ticking
		// must still leave level 1 and an empty queue.
		client.m_91152_(new net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen(client.f_91074_, false));
		press(GLFW.GLFW_KEY_UP);
		client.m_91152_(null);
		client.tick();
		assertEquals(1, PhaserItem.getLevel(phaser), "keys go to an open screen");
		assertEquals(List.of(), sent());
	}
}
