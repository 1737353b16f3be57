/*
 * Checks the tricorder screen opened from a held tricorder with a chip: after the server's reply
 * it draws a scan map from the display data, and its buttons send setting and command packets that
 * the server applies to the held stack. open connects the client, ticks the server, uses the item
 * on the client, ticks the server again and ticks the client, then expects a TricorderScreen. Map
 * contents are checked through the fills that GuiGraphics records while drawing.
 */
package com.SoldaLix.StarTrekMod.client.gui.screens.inventory;

import static com.SoldaLix.StarTrekMod.client.gui.screens.inventory.Screens.click;
import static com.SoldaLix.StarTrekMod.client.gui.screens.inventory.Screens.encoded;
import static com.SoldaLix.StarTrekMod.client.gui.screens.inventory.Screens.lastSent;
import static com.SoldaLix.StarTrekMod.client.gui.screens.inventory.Screens.sent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSendTricorderCommandPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSetTricorderBlockScanFilterPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSetTricorderDisplayParamsPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSetTricorderRecordFilterPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSetTricorderRecordModePacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSetTricorderScanRangePacket;
import com.SoldaLix.StarTrekMod.world.item.Hands;
import com.SoldaLix.StarTrekMod.world.item.TricorderItem;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.MapColor;

class TricorderScreenTest {

	@AfterEach
	void disconnect() {
		Minecraft.m_91087_().disconnect();
	}

	/** The player holds a tricorder with a chip; the client opens it, as a right-click does; the server's reply arrives. */
	private static TricorderScreen open(TestServer host, ServerPlayer player) {
		// Hands.holdWith is given a tricorder and a red isolinear chip, and the stack it returns
		// is the one opened.
		return open(host, player, Hands.holdWith(player, new ItemStack(STMItems.TRICORDER.get()), new ItemStack(STMItems.ISOLINEAR_CHIP_RED.get())), InteractionHand.MAIN_HAND);
	}

	/** The client opens the tricorder held in the hand, as a right-click does; the server's reply arrives. */
	private static TricorderScreen open(TestServer host, ServerPlayer player, ItemStack tricorder, InteractionHand hand) {
		Minecraft client = Minecraft.m_91087_();
		client.connect(player);
		// The order matters: a server tick after connecting, the item use on the client, a server
		// tick for what the use sent, then a client tick to take in the reply; the screen is read
		// only after all four.
		host.tick(1);
		tricorder.m_41682_(client.f_91073_, client.f_91074_, hand);
		host.tick(1);
		client.tick();
		return assertInstanceOf(TricorderScreen.class, client.f_91080_);
	}

	private static <T extends Enum<T>> T enumSent(FriendlyByteBuf buffer, Class<T> type) {
		// Reads one enum at the buffer's read position; callers pass freshly encoded packets, so
		// that enum must be the first thing written.
		return buffer.m_130066_(type);
	}

	@Test
	void theTricorderScreenDrawsTheDisplayTheServerSent() {
		TestServer host = TestServer.startClient();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Spock", 0, 0.5, 64, 0.5);
		// A single stone block 3 east of the player is the one map cell checked below.
		level.m_46597_(new BlockPos(3, 64, 0), Blocks.STONE.m_49966_());
		TricorderScreen screen = open(host, player);

		GuiGraphics graphics = new GuiGraphics();
		// Range 15 trace: 31 cells of 4 px span 124 px around (273, 82), so the player's centre
		// cell 15 starts at (273 - 62 + 60, 82 - 62 + 60) = (271, 80).
		screen.m_88315_(graphics, 0, 0, 0.0F);
		// Range 15, one map: 31x31 pixels of 4, centred at (213 + 60, 120 - 38); facing south the map is turned half round
		int stoneColor = MapColor.m_284315_(MapColor.f_283947_.m_284523_(MapColor.Brightness.HIGH));
		// The low byte of the MapColor value is moved to red and the high byte to blue, with full
		// alpha added; for example 0x112233 becomes 0xFF332211.
		int argb = 0xFF000000 | (stoneColor & 0xFF) << 16 | (stoneColor >> 8 & 0xFF) << 8 | stoneColor >> 16 & 0xFF;
		// Facing south turns the map half round, so 3 east appears 3 cells to the left: 271 - 3 ×
		// 4 = 259, giving the fill 259..263 by 80..84.
		assertTrue(graphics.getFills().contains(new GuiGraphics.Fill(259, 80, 263, 84, argb)), "the stone 3 east of the player");
		assertTrue(graphics.getFills().stream().anyMatch(fill -> fill.minX() == 271 && fill.minY() == 80), "the player's own place is marked");
		// (287, 52) is 4 cells right of and 7 cells above the player's cell; nothing stands there,
		// so no fill may start at that corner.
		assertFalse(graphics.getFills().stream().anyMatch(fill -> fill.minX() == 287 && fill.minY() == 52), "air is not drawn");

		click(screen, "tricorder.gui.button.scan_hide");
		GuiGraphics hidden = new GuiGraphics();
		screen.m_88315_(hidden, 0, 0, 0.0F);
		// After scan_hide the next draw records no fills at all.
		assertTrue(hidden.getFills().isEmpty(), "hidden: no map");
	}

	@Test
	void aTricorderInTheOffHandLaysItsMapOutByItsOwnScanRange() {
		TestServer host = TestServer.startClient();
		ServerPlayer player = host.player("Spock", 0, 0.5, 64, 0.5);
		ItemStack tricorder = Hands.holdWith(player, new ItemStack(STMItems.TRICORDER.get()), new ItemStack(STMItems.ISOLINEAR_CHIP_RED.get()));
		// Range 20 and the multi-layer display are set on the stack before it moves to the off
		// hand, and the main hand is emptied, so the only range the screen can use is the off-hand
		// stack's.
		TricorderItem.setScanRange(tricorder, TricorderItem.ScanRanges.RANGE20);
		TricorderItem.setScanDisplayIsMulti(tricorder, true);
		player.m_21008_(InteractionHand.OFF_HAND, tricorder);
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		// The use is made with the off hand, which is the hand holding the tricorder.
		TricorderScreen screen = open(host, player, tricorder, InteractionHand.OFF_HAND);

		GuiGraphics graphics = new GuiGraphics();
		// Range 20 trace: 41 cells of 3 px span 123 px, half of that rounded down is 61, so the
		// centre cell 20 starts at (273 - 61 + 60, 82 - 61 + 60) = (272, 81).
		screen.m_88315_(graphics, 0, 0, 0.0F);
		// Range 20 shows one map, whatever the multi-layer setting: 41x41 pixels of 3, centred at (213 + 60, 120 - 38)
		assertTrue(graphics.getFills().stream().anyMatch(fill -> fill.minX() == 272 && fill.minY() == 81), "the player's own place is marked");
	}

	@Test
	void theTricorderButtonsSendTheirSettingsAndCommands() {
		TestServer host = TestServer.startClient();
		ServerPlayer player = host.player("Spock", 0, 0.5, 64, 0.5);
		TricorderScreen screen = open(host, player);
		// The first message since connecting must be the UPDATE_DISPLAY command sent on opening.
		assertEquals(TricorderItem.Commands.UPDATE_DISPLAY, enumSent(encoded(assertInstanceOf(ServerboundSendTricorderCommandPacket.class, sent().get(0)), ServerboundSendTricorderCommandPacket::encode), TricorderItem.Commands.class), "opening asks for the display");

		int before = sent().size();
		click(screen, "tricorder.gui.button.scan_hide");
		// Show and hide send nothing, as the size comparison before and after shows.
		assertEquals(before, sent().size(), "show/hide only changes the held stack");
		click(screen, "tricorder.gui.button.scan_show");

		click(screen, "tricorder.gui.button.recordmode_idle");
		// Each setting button sends a value other than the one its key names: recordmode_idle
		// sends INDIV, recordfilter_all sends LIGHTS, blockscanfilter_all sends LIGHTS.
		assertEquals(TricorderItem.RecordMode.INDIV, enumSent(encoded(lastSent(ServerboundSetTricorderRecordModePacket.class), ServerboundSetTricorderRecordModePacket::encode), TricorderItem.RecordMode.class));
		click(screen, "tricorder.gui.button.recordfilter_all");
		assertEquals(TricorderItem.RecordFilters.LIGHTS, enumSent(encoded(lastSent(ServerboundSetTricorderRecordFilterPacket.class), ServerboundSetTricorderRecordFilterPacket::encode), TricorderItem.RecordFilters.class));
		click(screen, "tricorder.gui.button.blockscanfilter_all");
		assertEquals(TricorderItem.BlockScanFilters.LIGHTS, enumSent(encoded(lastSent(ServerboundSetTricorderBlockScanFilterPacket.class), ServerboundSetTricorderBlockScanFilterPacket::encode), TricorderItem.BlockScanFilters.class));
		click(screen, "tricorder.gui.button.scandisplaytype_singlelayer");
		FriendlyByteBuf display = encoded(lastSent(ServerboundSetTricorderDisplayParamsPacket.class), ServerboundSetTricorderDisplayParamsPacket::encode);
		// The display packet is read back in write order: a boolean (false), an int (1), then the
		// display type; the singlelayer button sends MULTI_LAYER.
		assertFalse(display.readBoolean());
		assertEquals(1, display.readInt());
		assertEquals(TricorderItem.ScanDisplayTypes.MULTI_LAYER, display.m_130066_(TricorderItem.ScanDisplayTypes.class));

		assertFalse(click(screen, "tricorder.gui.button.command_scan"), "no scan command at range 15: it scans by itself");
		// Two clicks step the range from 15 to 20 to 30; the first click relabels the button, so
		// the second one is found by the range20 key, and the last packet carries RANGE30.
		click(screen, "tricorder.gui.button.scan_range15");
		click(screen, "tricorder.gui.button.scan_range20");
		assertEquals(TricorderItem.ScanRanges.RANGE30, enumSent(encoded(lastSent(ServerboundSetTricorderScanRangePacket.class), ServerboundSetTricorderScanRangePacket::encode), TricorderItem.ScanRanges.class));
		// m_86600_ runs on the screen before the scan click, which is then expected to be taken at
		// range 30.
		screen.m_86600_();
		assertTrue(click(screen, "tricorder.gui.button.command_scan"));
		assertEquals(TricorderItem.Commands.SCAN, enumSent(encoded(lastSent(ServerboundSendTricorderCommandPacket.class), ServerboundSendTricorderCommandPacket::encode), TricorderItem.Commands.class));
		click(screen, "tricorder.gui.button.command_resetlist");
		assertEquals(TricorderItem.Commands.RESET_LIST, enumSent(encoded(lastSent(ServerboundSendTricorderCommandPacket.class), ServerboundSendTricorderCommandPacket::encode), TricorderItem.Commands.class));

		List<Class<?>> kinds = sent().stream().<Class<?>>map(Object::getClass).distinct().toList();
		// Exactly six packet classes must appear: command, record mode, record filter, block scan
		// filter, display params and scan range; any other kind sent since connecting would break
		// the count.
		assertEquals(6, kinds.size(), "every kind of tricorder message: " + kinds);
		// One server tick applies the queued settings to the held stack.
		host.tick(1);
		ItemStack held = player.m_21205_();
		assertEquals(TricorderItem.ScanRanges.RANGE30, TricorderItem.getScanRange(held));
		assertEquals(TricorderItem.RecordMode.INDIV, TricorderItem.getRecordMode(held));
	}
}
