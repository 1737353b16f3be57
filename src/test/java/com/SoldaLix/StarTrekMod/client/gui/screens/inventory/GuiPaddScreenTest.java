/*
 * Checks the padd editing screen opened from a held padd: typed text goes to the current page, the
 * page buttons move between pages and add a new one past the end, and Done sends every page in one
 * edit packet. After a server tick the server has written those pages into the held stack's
 * BlockEntityTag. The client is disconnected after the test.
 */
package com.SoldaLix.StarTrekMod.client.gui.screens.inventory;

import static com.SoldaLix.StarTrekMod.client.gui.screens.inventory.Screens.click;
import static com.SoldaLix.StarTrekMod.client.gui.screens.inventory.Screens.lastSent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundEditPaddPacket;
import com.SoldaLix.StarTrekMod.world.item.Hands;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

class GuiPaddScreenTest {

	@AfterEach
	void disconnect() {
		Minecraft.m_91087_().disconnect();
	}

	/**
	 * Picks a page button by the same left-edge coordinate that Screens.click aims at: forward
	 * takes the right-most button, back takes the left-most, and it throws if the screen has no
	 * page buttons.
	 */
	private static PaddChangePageButton pageButton(GuiPaddScreen screen, boolean forward) {
		return screen.m_6702_().stream().filter(PaddChangePageButton.class::isInstance).map(PaddChangePageButton.class::cast)
				.sorted((a, b) -> forward ? b.m_252754_() - a.m_252754_() : a.m_252754_() - b.m_252754_()).findFirst().orElseThrow();
	}

	private static void type(GuiPaddScreen screen, String text) {
		for (char c : text.toCharArray()) {
			// One call to m_5534_ per character, with 0 as the second argument.
			screen.m_5534_(c, 0);
		}
	}

	@Test
	void thePageButtonsTurnPagesAndDoneSendsThemAll() {
		TestServer host = TestServer.startClient();
		ServerPlayer player = host.player("Picard", 0, 0.5, 64, 0.5);
		ItemStack padd = Hands.hold(player, new ItemStack(STMItems.PADD_BLOCK.get()));
		Minecraft client = Minecraft.m_91087_();
		client.connect(player);
		// The padd is used on the client with the client player and level, as a right-click does;
		// the screen is expected to be open right afterwards, with no tick.
		padd.m_41682_(client.f_91073_, client.f_91074_, InteractionHand.MAIN_HAND);
		GuiPaddScreen screen = assertInstanceOf(GuiPaddScreen.class, client.f_91080_);
		assertFalse(pageButton(screen, false).f_93624_, "no page before the first");

		// Trace: "Tea" goes on page 1; forward from the last page makes page 2, where "Earl Grey"
		// goes; back on page 1, ", hot" is appended, giving "Tea, hot".
		type(screen, "Tea");
		assertTrue(click(screen, pageButton(screen, true)), "past the last page: a new one");
		type(screen, "Earl Grey");
		assertTrue(click(screen, pageButton(screen, false)));
		type(screen, ", hot");
		click(screen, "gui.done");
		assertNull(client.f_91080_);

		// The edit packet is re-encoded and its compound tag read back; the pages must come in
		// page order, page 1 first.
		FriendlyByteBuf buffer = Screens.encoded(lastSent(ServerboundEditPaddPacket.class), ServerboundEditPaddPacket::encode);
		CompoundTag sent = buffer.m_130260_();
		ListTag pages = new ListTag();
		pages.add(StringTag.m_129297_("Tea, hot"));
		pages.add(StringTag.m_129297_("Earl Grey"));
		// 8 is the NBT string tag id, so the list is read as string entries.
		assertEquals(pages, sent.m_128437_("pages", 8));
		host.tick(1);
		// One server tick later the held stack's BlockEntityTag holds the same pages.
		assertEquals(pages, player.m_21205_().m_41737_("BlockEntityTag").m_128437_("pages", 8));
	}
}
