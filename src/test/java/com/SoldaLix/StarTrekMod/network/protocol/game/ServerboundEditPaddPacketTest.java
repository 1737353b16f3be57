/*
 * Checks that a padd edit packet writes its pages into the padd held in the off hand. A stack is
 * put in each hand, and the packet is sent from the connected client with a compound of one page
 * and a title. After one server tick, the off-hand stack's BlockEntityTag must hold the page and
 * the main-hand stack must still have no tag.
 */
package com.SoldaLix.StarTrekMod.network.protocol.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.network.protocol.PacketHandler;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class ServerboundEditPaddPacketTest {

	/**
	 * The test connects the client to its player, so the connection is dropped afterwards.
	 */
	@AfterEach
	void disconnect() {
		Minecraft.m_91087_().disconnect();
	}

	@Test
	void pagesEditedOnAPaddOpenedFromTheOffHandAreWrittenIntoThatPadd() {
		TestServer host = TestServer.start();
		ServerPlayer player = host.player("Sato", 0, 0.5, 64, 0.5);
		// The main hand holds a stack of 5 of another item, so a packet written into the main hand
		// instead of the padd would give that stack a tag and fail the final check.
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42451_, 5));
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(STMItems.PADD_BLOCK.get()));
		Minecraft.m_91087_().connect(player);
		ListTag pages = new ListTag();
		pages.add(StringTag.m_129297_("Stardate 47634.4"));
		CompoundTag padd = new CompoundTag();
		padd.m_128365_("pages", pages);
		padd.m_128359_("title", "Log");

		// The compound carries a pages list and a title, and the page text is what gets read back
		// from the padd.
		PacketHandler.sendToServer(new ServerboundEditPaddPacket(padd));
		host.tick(1);
		CompoundTag written = player.m_21206_().m_41737_("BlockEntityTag");
		assertEquals("Stardate 47634.4", written.m_128437_("pages", 8).m_128778_(0));
		// The main-hand stack must still have no tag after the edit.
		assertNull(player.m_21205_().m_41783_());
	}
}
