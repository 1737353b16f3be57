/*
 * Checks the two phaser setting packets end to end. Each test puts a weapon, with or without a
 * power pack, in the player's hand and connects the client as that player. It sends packets
 * through PacketHandler and runs one server tick, then reads the level or zoom stored on the held
 * stack. The level packet is clamped to 1 through 16 and cycled back to 1 at the top, and it is
 * refused without a pack. The zoom packet only changes a rifle.
 */
package com.SoldaLix.StarTrekMod.network.protocol.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.network.protocol.PacketHandler;
import com.SoldaLix.StarTrekMod.world.item.Hands;
import com.SoldaLix.StarTrekMod.world.item.IPhaser.SettingsChangeType;
import com.SoldaLix.StarTrekMod.world.item.PhaserItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserRifleItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserRifleItem.ZoomChangeType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

class PhaserSettingPacketsTest {

	/**
	 * Each test connects the client to its player, so the connection is dropped afterwards to keep
	 * tests independent.
	 */
	@AfterEach
	void disconnect() {
		Minecraft.m_91087_().disconnect();
	}

	/** The player holding a weapon with its pack in it, its client connected. */
	private static ItemStack holding(ServerPlayer player, ItemStack weapon, ItemStack pack) {
		// An empty pack takes the hold path without a second stack; otherwise the weapon is held
		// with the pack inside it.
		ItemStack inHand = pack.m_41619_() ? Hands.hold(player, weapon) : Hands.holdWith(player, weapon, pack);
		Minecraft.m_91087_().connect(player);
		return inHand;
	}

	/**
	 * All the packets are queued before a single server tick, so a count such as 20 is handled
	 * within that one tick.
	 */
	private static void send(TestServer host, Object packet, int times) {
		for (int i = 0; i < times; i++) {
			PacketHandler.sendToServer(packet);
		}
		host.tick(1);
	}

	@Test
	void theLevelPacketRaisesLowersAndCyclesTheHeldPhasersLevelWithinOneToSixteen() {
		TestServer host = TestServer.start();
		ServerPlayer player = host.player("Kirk", 0, 0.5, 64, 0.5);
		ItemStack phaser = holding(player, new ItemStack(STMItems.PHASER.get()), new ItemStack(STMItems.PHASER_POWER_PACK.get()));

		// Two increases from 1 reach 3, and the second chat message, at index 1, reports the new
		// level as the key with its argument.
		send(host, new ServerboundChangePhaserSettingPacket(SettingsChangeType.Increase), 2);
		assertEquals(3, PhaserItem.getLevel(phaser));
		assertEquals("message.phaser.level[3]", player.getReceivedMessages().get(1).getString());
		// Five decreases from 3 would reach -2, but the level stops at 1.
		send(host, new ServerboundChangePhaserSettingPacket(SettingsChangeType.Decrease), 5);
		assertEquals(1, PhaserItem.getLevel(phaser));
		// Twenty increases from 1 would pass 16, but the level stops at 16.
		send(host, new ServerboundChangePhaserSettingPacket(SettingsChangeType.Increase), 20);
		assertEquals(16, PhaserItem.getLevel(phaser));
		// A cycle at 16 wraps to 1 rather than rising to 17.
		send(host, new ServerboundChangePhaserSettingPacket(SettingsChangeType.Cycle), 1);
		assertEquals(1, PhaserItem.getLevel(phaser));
	}

	@Test
	void withoutEnergyTheLevelStaysAndTheZoomPacketZoomsOnlyARifle() {
		TestServer host = TestServer.start();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, 0.5);
		// With no pack the increase is refused: the level stays at 1 and the player gets no
		// message.
		ItemStack empty = holding(player, new ItemStack(STMItems.PHASER.get()), ItemStack.f_41583_);
		send(host, new ServerboundChangePhaserSettingPacket(SettingsChangeType.Increase), 1);
		assertEquals(1, PhaserItem.getLevel(empty));
		assertEquals(0, player.getReceivedMessages().size());

		ItemStack phaser = holding(player, new ItemStack(STMItems.PHASER.get()), new ItemStack(STMItems.PHASER_POWER_PACK.get()));
		// A plain phaser ignores the zoom packet, so its zoom stays at 0.
		send(host, new ServerboundChangePhaserRifleZoomSettingPacket(ZoomChangeType.Increase), 1);
		assertEquals(0, PhaserRifleItem.getZoomLevel(phaser));

		ItemStack rifle = holding(player, new ItemStack(STMItems.PHASER_RIFLE_WITH_GRIP.get()), new ItemStack(STMItems.PHASER_RIFLE_POWER_PACK.get()));
		// Six increases stop at MAX_ZOOM, and the last message reports 4; one decrease then gives
		// 3.
		send(host, new ServerboundChangePhaserRifleZoomSettingPacket(ZoomChangeType.Increase), 6);
		assertEquals(PhaserRifleItem.MAX_ZOOM, PhaserRifleItem.getZoomLevel(rifle));
		assertEquals("message.phaser_rifle.zoom[4]", player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString());
		send(host, new ServerboundChangePhaserRifleZoomSettingPacket(ZoomChangeType.Decrease), 1);
		assertEquals(3, PhaserRifleItem.getZoomLevel(rifle));
		// The level packet also applies to the rifle, raising it from 1 to 2.
		send(host, new ServerboundChangePhaserSettingPacket(SettingsChangeType.Increase), 1);
		assertEquals(2, PhaserRifleItem.getLevel(rifle), "the level packet sets a rifle too");
	}
}
