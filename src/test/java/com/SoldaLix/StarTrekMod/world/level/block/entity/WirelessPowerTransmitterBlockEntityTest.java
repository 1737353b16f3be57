/*
 * Tests the wireless power transmitters: each gets its target positions from isolinear chips or
 * menu commands, and must light only listed targets within its reach. The transmitter helper sets
 * the block facing up over a switched-on power block, chip writes a position list onto a chip
 * under a list name, and lit reads a target's HAS_POWER state. Chips reach a transmitter either by
 * a player click or through its slot 0, which the REPLACE_LIST, ADD_TO_LIST and BACKUP_LIST
 * commands read or write. Commands travel as packets, so those tests connect the client first and
 * disconnect in a finally block; results show only after the server ticks.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.network.protocol.PacketHandler;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSendLightWirelessPowerTransmiterCommandPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket;
import com.SoldaLix.StarTrekMod.world.inventory.LightWirelessPowerTransmitterContainerMenu;
import com.SoldaLix.StarTrekMod.world.item.IsolinearChipItem;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractEnergyLightableBlock;
import com.SoldaLix.StarTrekMod.world.level.block.BussardWirelessPowerTransmitterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PowerBlock;

import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;

class WirelessPowerTransmitterBlockEntityTest {
	/**
	 * Key under which light positions are stored on a chip, taken from the LIGHT_POS_LIST type
	 * name. The other lists in this class are keyed by plain strings instead.
	 */
	private static final String LIGHTS = IsolinearChipItem.BLOCKPOS_LIST_TYPES.LIGHT_POS_LIST.name();

	/** A transmitter facing up with a switched-on power block under its back face. */
	private static BlockPos transmitter(ServerLevel level, Block block, BlockPos pos) {
		// The power block goes one below pos, which is behind the transmitter because it faces up.
		// It is written ON so the transmitter has a source without any wiring.
		level.m_46597_(pos.m_7495_(), STMBlocks.POWER_BLOCK.get().m_49966_().m_61124_(PowerBlock.ON, true));
		level.m_46597_(pos, block.m_49966_().m_61124_(DirectionalBlock.f_52588_, Direction.UP));
		return pos;
	}

	/** A chip holding the list, as the tricorder records one. */
	private static ItemStack chip(ServerLevel level, Item item, String list, BlockPos... positions) {
		ItemStack chip = new ItemStack(item);
		// The list is written through the level, and the same call is used later to overwrite a
		// chip that a block entity already holds.
		IsolinearChipItem.writeBlockPosList(level, chip, list, List.of(positions));
		return chip;
	}

	private static boolean lit(ServerLevel level, BlockPos pos) {
		// HAS_POWER is read from AbstractEnergyLightableBlock for every target kind in this class:
		// lights, bussards, coils and emitters.
		return level.m_8055_(pos).m_61143_(AbstractEnergyLightableBlock.HAS_POWER);
	}

	@Test
	void theBussardTransmitterFeedsEveryNacelleBussardInItsBoxAndNoneBeyond() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		BlockPos sender = transmitter(level, STMBlocks.BUSSARD_WIRELESS_POWER_TRANSMITTER.get(), new BlockPos(0, 64, 0));
		// The inside points reach 4 blocks out horizontally and 3 up or down from the sender at y
		// 64. The outside ones sit 5 out on x or 4 up, so the reach checked is ±4 across and ±3
		// vertically.
		List<BlockPos> inside = List.of(new BlockPos(4, 67, -4), new BlockPos(-4, 61, 4), new BlockPos(1, 64, 0));
		List<BlockPos> outside = List.of(new BlockPos(5, 64, 0), new BlockPos(0, 68, 0));
		inside.forEach(pos -> level.m_46597_(pos, STMBlocks.NACELLE_BUSSARD_BLOCK.get().m_49966_()));
		outside.forEach(pos -> level.m_46597_(pos, STMBlocks.NACELLE_BUSSARD_BLOCK.get().m_49966_()));
		// Two ticks let the transmitter take power from the block below and then pass it on.
		host.tick(2);
		assertTrue(level.m_8055_(sender).m_61143_(BussardWirelessPowerTransmitterBlock.HAS_POWER));
		for (BlockPos pos : inside) {
			assertTrue(lit(level, pos), pos.toString());
		}
		for (BlockPos pos : outside) {
			assertFalse(lit(level, pos), pos.toString());
		}
	}

	@Test
	void aRedChipLoadsTheLightTransmitterWhichThenFeedsTheListedLightsInRange() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -3.5);
		BlockPos sender = transmitter(level, STMBlocks.LIGHT_WIRELESS_POWER_TRANSMITTER.get(), new BlockPos(0, 64, 0));
		BlockPos near = new BlockPos(3, 64, 0);
		BlockPos unlisted = new BlockPos(0, 64, 5);
		BlockPos far = new BlockPos(51, 64, 0);
		for (BlockPos pos : new BlockPos[] {near, unlisted, far}) {
			level.m_46597_(pos, STMBlocks.WHITE_LIGHT_BLOCK.get().m_49966_());
		}
		// A green chip listing the near light leaves it dark, so that colour does not load the
		// light transmitter.
		click(player, chip(level, STMItems.ISOLINEAR_CHIP_GREEN.get(), LIGHTS, near), sender, Direction.UP);
		host.tick(2);
		assertFalse(lit(level, near));

		// The red chip lists near and far. near, 3 blocks away, lights; far, 51 away, stays dark;
		// unlisted, only 5 away, stays dark because it is not on the list.
		click(player, chip(level, STMItems.ISOLINEAR_CHIP_RED.get(), LIGHTS, near, far), sender, Direction.UP);
		host.tick(2);
		assertTrue(lit(level, near));
		assertFalse(lit(level, unlisted));
		assertFalse(lit(level, far));
	}

	@Test
	void theLightTransmitterMenuCommandsReplaceAddToAndBackUpTheListOnTheServer() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -3.5);
		BlockPos sender = transmitter(level, STMBlocks.LIGHT_WIRELESS_POWER_TRANSMITTER.get(), new BlockPos(0, 64, 0));
		BlockPos east = new BlockPos(3, 64, 0);
		BlockPos west = new BlockPos(-3, 64, 0);
		level.m_46597_(east, STMBlocks.WHITE_LIGHT_BLOCK.get().m_49966_());
		level.m_46597_(west, STMBlocks.WHITE_LIGHT_BLOCK.get().m_49966_());
		// The chip goes into player inventory slot 1 so the menu can quick-move it later.
		player.m_150109_().m_6836_(1, chip(level, STMItems.ISOLINEAR_CHIP_RED.get(), LIGHTS, west));
		Minecraft client = Minecraft.m_91087_();
		// The client must be connected for the menu to open on its side and for sendToServer to
		// reach the server. The disconnect in finally runs even when an assertion fails.
		client.connect(player);
		try {
			// The flag set here to true is held during the hyperspanner click. That click must
			// open the light transmitter menu for both the server player and the client player.
			player.m_20260_(true);
			click(player, new ItemStack(STMItems.HYPERSPANNER.get()), sender, Direction.UP);
			LightWirelessPowerTransmitterContainerMenu menu = assertInstanceOf(LightWirelessPowerTransmitterContainerMenu.class, player.f_36096_);
			assertInstanceOf(LightWirelessPowerTransmitterContainerMenu.class, client.f_91074_.f_36096_);
			// Slot 2 + 27 + 1 = 30 is the menu slot that sum ties to player inventory slot 1.
			// Quick-moving it must put the chip into the block entity's slot 0, which hasMemory
			// then confirms.
			menu.m_150399_(2 + 27 + 1, 0, ClickType.QUICK_MOVE, player);
			// memory is the stack now held in slot 0. Later steps rewrite its list in place to
			// change what each command reads.
			ItemStack memory = menu.blockEntity.m_8020_(0);
			assertTrue(menu.blockEntity.hasMemory());

			// REPLACE_LIST swaps the transmitter's list for the chip's, so west lights and east
			// does not.
			PacketHandler.sendToServer(new ServerboundSendLightWirelessPowerTransmiterCommandPacket(sender, LightWirelessPowerTransmitterBlockEntity.Commands.REPLACE_LIST));
			host.tick(2);
			assertTrue(lit(level, west));
			assertFalse(lit(level, east));

			IsolinearChipItem.writeBlockPosList(level, memory, LIGHTS, List.of(east));
			// With the chip now listing east, ADD_TO_LIST appends it and both lights are fed.
			PacketHandler.sendToServer(new ServerboundSendLightWirelessPowerTransmiterCommandPacket(sender, LightWirelessPowerTransmitterBlockEntity.Commands.ADD_TO_LIST));
			host.tick(2);
			assertTrue(lit(level, west));
			assertTrue(lit(level, east));

			IsolinearChipItem.writeBlockPosList(level, memory, LIGHTS, List.of());
			// After the chip is emptied, BACKUP_LIST writes the transmitter's list back onto it,
			// in the order west then east.
			PacketHandler.sendToServer(new ServerboundSendLightWirelessPowerTransmiterCommandPacket(sender, LightWirelessPowerTransmitterBlockEntity.Commands.BACKUP_LIST));
			host.tick(1);
			assertEquals(List.of(west, east), IsolinearChipItem.getBlockPosList(level, memory, LIGHTS));
		} finally {
			client.disconnect();
		}
	}

	@Test
	void theMedicalCoilTransmitterTakesAnyChipAndFeedsTheListedCoilsWithinFifteenBlocks() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -3.5);
		BlockPos sender = transmitter(level, STMBlocks.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER.get(), new BlockPos(0, 64, 0));
		// near is 15 blocks along z from the sender and far is 16, one on each side of the
		// fifteen-block reach.
		BlockPos near = new BlockPos(0, 64, 15);
		BlockPos far = new BlockPos(0, 64, 16);
		level.m_46597_(near, STMBlocks.MEDICAL_COIL_BLOCK.get().m_49966_());
		level.m_46597_(far, STMBlocks.MEDICAL_COIL_BLOCK.get().m_49966_());
		// A blue chip works here, unlike the green one on the light transmitter.
		ItemStack chip = chip(level, STMItems.ISOLINEAR_CHIP_BLUE.get(), "MEDICAL_COIL_POS_LIST", near, far);
		click(player, chip, sender, Direction.UP);
		host.tick(2);
		assertTrue(lit(level, near));
		assertFalse(lit(level, far));

		((MedicalCoilWirelessPowerTransmitterBlockEntity) level.m_7702_(sender)).m_6836_(0, chip);
		IsolinearChipItem.writeBlockPosList(level, chip, "MEDICAL_COIL_POS_LIST", List.of());
		Minecraft client = Minecraft.m_91087_();
		client.connect(player);
		try {
			PacketHandler.sendToServer(new ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket(sender, MedicalCoilWirelessPowerTransmitterBlockEntity.Commands.BACKUP_LIST));
			host.tick(1);
		} finally {
			client.disconnect();
		}
		// Only near comes back: far was listed on the chip but the transmitter did not keep it.
		assertEquals(List.of(near), IsolinearChipItem.getBlockPosList(level, chip, "MEDICAL_COIL_POS_LIST"));
	}

	@Test
	void theDeflectorTransmitterSendsPlasmaToTheListedEmitters() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -3.5);
		BlockPos sender = new BlockPos(0, 64, 0);
		level.m_46597_(sender, STMBlocks.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER.get().m_49966_().m_61124_(DirectionalBlock.f_52588_, Direction.UP));
		// This transmitter has no power block below it. Instead, 1,000,000 plasma is put into its
		// storage through its DOWN face, and receiveEnergy with false commits the amount.
		IPlasmaEnergyStorage plasma = level.m_7702_(sender).getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, Direction.DOWN).orElse(null);
		plasma.receiveEnergy(1_000_000L, false);
		BlockPos listed = new BlockPos(0, 64, 20);
		BlockPos other = new BlockPos(0, 64, -5);
		level.m_46597_(listed, STMBlocks.DEFLECTOR_EMITTER1_BLOCK.get().m_49966_());
		level.m_46597_(other, STMBlocks.DEFLECTOR_EMITTER1_BLOCK.get().m_49966_());
		ItemStack chip = chip(level, STMItems.ISOLINEAR_CHIP_CYAN.get(), "DEFLECTOR_EMITTER_POS_LIST", other);
		((DeflectorEmitterWirelessPowerTransmitterBlockEntity) level.m_7702_(sender)).m_6836_(0, chip);
		// Slot 0 already holds a chip listing other, yet clicking with a chip listing listed sets
		// the list to listed alone. So only listed lights, and other stays dark.
		click(player, chip(level, STMItems.ISOLINEAR_CHIP_CYAN.get(), "DEFLECTOR_EMITTER_POS_LIST", listed), sender, Direction.UP);
		host.tick(2);
		assertTrue(lit(level, listed));
		assertFalse(lit(level, other));

		Minecraft client = Minecraft.m_91087_();
		client.connect(player);
		try {
			// ADD_TO_LIST reads the chip in slot 0 and adds other, which then lights.
			PacketHandler.sendToServer(new ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket(sender, DeflectorEmitterWirelessPowerTransmitterBlockEntity.Commands.ADD_TO_LIST));
			host.tick(2);
		} finally {
			client.disconnect();
		}
		assertTrue(lit(level, other));
	}

	@Test
	void aListSetFromAChipOrAddedToByTheMenuIsInTheNextSave() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -3.5);
		// senders, lists and tags line up by index: the transmitter block, the chip list name it
		// reads, and the tag its saved data uses.
		Block[] senders = {STMBlocks.LIGHT_WIRELESS_POWER_TRANSMITTER.get(), STMBlocks.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER.get(), STMBlocks.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER.get()};
		String[] lists = {LIGHTS, "MEDICAL_COIL_POS_LIST", "DEFLECTOR_EMITTER_POS_LIST"};
		String[] tags = {"Lights", "MedicalCoils", "DeflectorEmitters"};
		List<Function<BlockPos, Object>> adds = List.of(
				pos -> new ServerboundSendLightWirelessPowerTransmiterCommandPacket(pos, LightWirelessPowerTransmitterBlockEntity.Commands.ADD_TO_LIST),
				pos -> new ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket(pos, MedicalCoilWirelessPowerTransmitterBlockEntity.Commands.ADD_TO_LIST),
				pos -> new ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket(pos, DeflectorEmitterWirelessPowerTransmitterBlockEntity.Commands.ADD_TO_LIST));
		Minecraft client = Minecraft.m_91087_();
		client.connect(player);
		try {
			for (int i = 0; i < senders.length; i++) {
				// Senders stand 32 blocks apart along x, and before each click the player is moved
				// to 3.5 blocks on the negative-z side of the current sender.
				BlockPos sender = new BlockPos(32 * i, 64, 0);
				player.m_6021_(32 * i + 0.5, 64, -3.5);
				level.m_46597_(sender, senders[i].m_49966_());
				((Container) level.m_7702_(sender)).m_6836_(0, chip(level, STMItems.ISOLINEAR_CHIP_RED.get(), lists[i], sender.m_122012_()));
				// A tick and a save with only the slot 0 chip, which lists the north neighbour,
				// come before any click.
				host.tick(1);
				level.save();
				// Clicking with a chip listing the east neighbour sets a list of one, and the next
				// save must show that one entry under tags[i].
				click(player, chip(level, STMItems.ISOLINEAR_CHIP_RED.get(), lists[i], sender.m_122029_()), sender, Direction.UP);
				host.tick(1);
				level.save();
				assertEquals(1, level.savedBlockEntity(sender).m_128437_(tags[i], 10).size(), senders[i] + " set");

				// ADD_TO_LIST then appends the slot 0 chip's north position, so the following save
				// must hold two entries.
				PacketHandler.sendToServer(adds.get(i).apply(sender));
				host.tick(1);
				level.save();
				assertEquals(2, level.savedBlockEntity(sender).m_128437_(tags[i], 10).size(), senders[i] + " added to");
			}
		} finally {
			client.disconnect();
		}
	}
}
