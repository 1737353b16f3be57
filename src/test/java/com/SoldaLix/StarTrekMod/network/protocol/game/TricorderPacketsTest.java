/*
 * Checks the tricorder's serverbound packets and the display data sent back to the client screen.
 * Each test holds a tricorder with a red isolinear chip and connects the client as the player. The
 * send helper runs one server tick and then one client tick, so replies reach the client before
 * any assertion. Settings are read back from the held stack, while scan and display results are
 * read as map colour bytes. In those byte arrays, each row is a z offset and each column an x
 * offset from the player, with the player at index 15 of both.
 */
package com.SoldaLix.StarTrekMod.network.protocol.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.client.gui.screens.inventory.TricorderScreen;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.network.protocol.PacketHandler;
import com.SoldaLix.StarTrekMod.world.item.Hands;
import com.SoldaLix.StarTrekMod.world.item.IsolinearChipItem.BLOCKPOS_LIST_TYPES;
import com.SoldaLix.StarTrekMod.world.item.TricorderItem;
import com.SoldaLix.StarTrekMod.world.item.TricorderItem.BlockScanFilters;
import com.SoldaLix.StarTrekMod.world.item.TricorderItem.Commands;
import com.SoldaLix.StarTrekMod.world.item.TricorderItem.RecordFilters;
import com.SoldaLix.StarTrekMod.world.item.TricorderItem.RecordMode;
import com.SoldaLix.StarTrekMod.world.item.TricorderItem.ScanDisplayTypes;
import com.SoldaLix.StarTrekMod.world.item.TricorderItem.ScanRanges;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.MapColor;

class TricorderPacketsTest {
	/**
	 * The colour byte a scan is expected to store for a stone block, compared against both the
	 * server lists and the client display.
	 */
	private static final byte STONE = MapColor.f_283947_.m_284523_(MapColor.Brightness.HIGH);

	@AfterEach
	void disconnect() {
		Minecraft.m_91087_().disconnect();
	}

	/** The player holds a tricorder with a chip in it; the client plays as the player. */
	private static ItemStack tricorder(ServerPlayer player) {
		ItemStack tricorder = Hands.holdWith(player, new ItemStack(STMItems.TRICORDER.get()), new ItemStack(STMItems.ISOLINEAR_CHIP_RED.get()));
		Minecraft.m_91087_().connect(player);
		return tricorder;
	}

	/**
	 * The server tick handles the packet and the client tick receives any reply, which the screen
	 * tests need before reading colours.
	 */
	private static void send(TestServer host, Object packet) {
		PacketHandler.sendToServer(packet);
		host.tick(1);
		Minecraft.m_91087_().tick();
	}

	@Test
	void theSettingPacketsChangeTheTricorderOnTheServer() {
		TestServer host = TestServer.start();
		ServerPlayer player = host.player("Spock", 0, 0.5, 64, 0.5);
		ItemStack tricorder = tricorder(player);
		InteractionHand hand = InteractionHand.MAIN_HAND;

		send(host, new ServerboundSetTricorderRecordModePacket(RecordMode.RANGE, hand));
		send(host, new ServerboundSetTricorderRecordFilterPacket(RecordFilters.MEDICAL_COILS, hand));
		send(host, new ServerboundSetTricorderScanRangePacket(ScanRanges.RANGE60, hand));
		send(host, new ServerboundSetTricorderBlockScanFilterPacket(BlockScanFilters.ORES, hand));
		// Only display slot 3 is changed: it gets the multi flag, the MULTI_LAYER type and a y
		// window from -4 to 6.
		send(host, new ServerboundSetTricorderDisplayParamsPacket(true, 3, ScanDisplayTypes.MULTI_LAYER, -4, 6, hand));

		assertEquals(RecordMode.RANGE, TricorderItem.getRecordMode(tricorder));
		assertEquals(RecordFilters.MEDICAL_COILS, TricorderItem.getRecordFilter(tricorder));
		assertEquals(ScanRanges.RANGE60, TricorderItem.getScanRange(tricorder));
		assertEquals(BlockScanFilters.ORES, TricorderItem.getBlockScanFilter(tricorder));
		assertTrue(TricorderItem.getScanDisplayIsMulti(tricorder));
		assertEquals(ScanDisplayTypes.MULTI_LAYER, TricorderItem.getScanDisplayType(tricorder, 3));
		// Slot 1 was not named in any packet, so it keeps SINGLE_LAYER.
		assertEquals(ScanDisplayTypes.SINGLE_LAYER, TricorderItem.getScanDisplayType(tricorder, 1));
		assertEquals(-4, TricorderItem.getScanDisplayMinY(tricorder, 3));
		assertEquals(6, TricorderItem.getScanDisplayMaxY(tricorder, 3));
	}

	@Test
	void theCommandPacketScansResetsTheListAndCancelsARange() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Spock", 0, 0.5, 64, 0.5);
		ItemStack tricorder = tricorder(player);
		// With RANGE30 the scan covers 30 blocks each side of the player, so the stone at x 25, z
		// -25 falls inside it.
		TricorderItem.setScanRange(tricorder, ScanRanges.RANGE30);
		BlockPos stone = new BlockPos(25, 64, -25);
		level.m_46597_(stone, Blocks.STONE.m_49966_());

		send(host, new ServerboundSendTricorderCommandPacket(Commands.SCAN, InteractionHand.MAIN_HAND));
		assertEquals(STONE, TricorderItem.getBlockScanList(level, tricorder, BlockScanFilters.ALL, "minecraft:overworld").get(stone));
		// The surface list has one entry per column: 30 + 1 + 30 = 61 along x times 61 along z
		// gives 3721.
		assertEquals(61 * 61, TricorderItem.getSurfaceScanList(level, tricorder, "minecraft:overworld").size());

		BlockPos light = new BlockPos(2, 64, 0);
		level.m_46597_(light, STMBlocks.WHITE_LIGHT_BLOCK.get().m_49966_());
		TricorderItem.setRecordFilter(tricorder, RecordFilters.LIGHTS);
		TricorderItem.setRecordMode(tricorder, RecordMode.INDIV);
		Hands.useOn(player, light, Direction.UP);
		// The light was recorded in INDIV mode under the LIGHTS filter, and RESET_LIST leaves the
		// light list empty.
		send(host, new ServerboundSendTricorderCommandPacket(Commands.RESET_LIST, InteractionHand.MAIN_HAND));
		assertEquals(List.of(), TricorderItem.getBlockPosList(level, tricorder, BLOCKPOS_LIST_TYPES.LIGHT_POS_LIST));

		TricorderItem.setRecordMode(tricorder, RecordMode.RANGE);
		// In RANGE mode one use only marks the start of a range, so the tricorder is mid-range
		// until CANCEL_RANGE clears that state and its temporary range list.
		Hands.useOn(player, light, Direction.UP);
		assertTrue(TricorderItem.isMidRange(tricorder));
		send(host, new ServerboundSendTricorderCommandPacket(Commands.CANCEL_RANGE, InteractionHand.MAIN_HAND));
		assertFalse(TricorderItem.isMidRange(tricorder));
		assertEquals(List.of(), TricorderItem.getBlockPosList(level, tricorder, BLOCKPOS_LIST_TYPES.TEMP_RANGES));
	}

	@Test
	void openingTheTricorderBringsTheServersDisplayToTheClientScreen() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Spock", 0, 0.5, 64, 0.5);
		level.m_46597_(new BlockPos(3, 64, 0), Blocks.STONE.m_49966_());
		level.m_46597_(new BlockPos(-4, 90, 7), Blocks.STONE.m_49966_());
		ItemStack tricorder = tricorder(player);
		host.tick(1);

		Minecraft client = Minecraft.m_91087_();
		tricorder.m_41682_(client.f_91073_, client.f_91074_, InteractionHand.MAIN_HAND);
		TricorderScreen screen = assertInstanceOf(TricorderScreen.class, client.f_91080_);
		// The screen opens before the server has sent any colours, so slot 1 starts as null.
		assertNull(screen.getDisplayColors(1));
		host.tick(1);
		client.tick();

		byte[] layer = screen.getDisplayColors(1);
		// A layer is 31 by 31, the player's column plus 15 each side: 961 bytes.
		assertEquals(31 * 31, layer.length);
		// The centre is 15 * 31 + 15 = 480; adding 3 moves three columns along x, which is the
		// stone placed at x 3 in the player's layer.
		assertEquals(STONE, layer[15 * 31 + 15 + 3], "x+3 in the player's layer");
		// Index 22 * 31 + 11 is z +7 and x -4; the stone placed there sits at y 90, far above the
		// player's layer, so this layer shows only air.
		assertEquals(MapColor.f_283808_.m_284523_(MapColor.Brightness.HIGH), layer[(15 + 7) * 31 + 15 - 4], "only air there");

		send(host, new ServerboundSetTricorderDisplayParamsPacket(true, 4, ScanDisplayTypes.SURFACE, 0, 0, InteractionHand.MAIN_HAND));
		byte[] surface = screen.getDisplayColors(4);
		// After slot 4 switches to SURFACE, the same index shows the stone at y 90, which is the
		// top block of that column.
		assertEquals(STONE, surface[(15 + 7) * 31 + 15 - 4], "the surface at x-4 z+7");
		// Slot 2 was never configured yet still receives a full 961-byte layer.
		assertEquals(31 * 31, screen.getDisplayColors(2).length);
	}
}
