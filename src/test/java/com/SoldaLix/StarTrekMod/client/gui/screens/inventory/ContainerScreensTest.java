/*
 * Exercises block menus end to end on a test host with one connected client: a server-side
 * right-click opens a menu, and the tests check which screen class the client shows, that both
 * sides hold the same menu, and what the screen's buttons send back. Each test starts the client
 * host, spawns a player, connects the client, places a block at (0, 64, 0) and opens it through
 * open. Widgets are found by their text, and sent packets are read back by re-encoding them with
 * the Screens helpers. The client is disconnected after every test, so each test connects afresh.
 */
package com.SoldaLix.StarTrekMod.client.gui.screens.inventory;

import static com.SoldaLix.StarTrekMod.client.gui.screens.inventory.Screens.click;
import static com.SoldaLix.StarTrekMod.client.gui.screens.inventory.Screens.encoded;
import static com.SoldaLix.StarTrekMod.client.gui.screens.inventory.Screens.lastSent;
import static com.SoldaLix.StarTrekMod.client.gui.screens.inventory.Screens.sent;
import static com.SoldaLix.StarTrekMod.client.gui.screens.inventory.Screens.widget;
import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundChangeWeaponsLockerModePacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundOpenCloseWeaponsLockerDoorPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSendLightWirelessPowerTransmiterCommandPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket;
import com.SoldaLix.StarTrekMod.world.level.block.entity.LightWirelessPowerTransmitterBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WeaponsLockerBlockEntity;

import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

class ContainerScreensTest {
	/**
	 * Passed as the first argument of m_7933_ on a screen; each use expects the screen, and with
	 * it the server menu, to close.
	 */
	private static final int ESCAPE = 256;

	@AfterEach
	void disconnect() {
		// Runs after each test, pass or fail, so a connection left open by one test cannot carry
		// its screen or sent messages into the next.
		Minecraft.m_91087_().disconnect();
	}

	/** Right-clicks the block as the player: with an empty hand, or crouching with a hyperspanner. */
	private static Screen open(ServerPlayer player, BlockPos pos, boolean hyperspanner) {
		// The flag taken from hyperspanner is raised only for this one click and lowered right
		// after, so the next case starts from a standing player even when it uses the empty hand.
		player.m_20260_(hyperspanner);
		// Resolves to the PowerHands.click overload, not a Screens one, because of its argument
		// types (player, stack, position, side); the empty-hand case passes ItemStack.f_41583_.
		click(player, hyperspanner ? new ItemStack(STMItems.HYPERSPANNER.get()) : ItemStack.f_41583_, pos, Direction.NORTH);
		player.m_20260_(false);
		// No tick runs between the click and this read, so callers rely on the opened screen
		// reaching the client within the click itself.
		return Minecraft.m_91087_().f_91080_;
	}

	@Test
	void openingEachMenuOnTheServerOpensItsScreenOnTheClient() {
		TestServer host = TestServer.startClient();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -3.5);
		Minecraft client = Minecraft.m_91087_();
		client.connect(player);
		BlockState up = STMBlocks.LIGHT_WIRELESS_POWER_TRANSMITTER.get().m_49966_().m_61124_(DirectionalBlock.f_52588_, Direction.UP);
		// Each row is {block state, whether to crouch-click with a hyperspanner, expected screen
		// class}: the padd storage and weapons locker open with an empty hand, the conduits and
		// all three transmitters need the hyperspanner, and the transmitters are placed facing up.
		List<Object[]> cases = List.of(
				new Object[] {STMBlocks.PADD_STORAGE.get().m_49966_(), false, PaddStorageScreen.class},
				new Object[] {STMBlocks.WEAPONS_LOCKER.get().m_49966_(), false, WeaponsLockerContainerScreen.class},
				new Object[] {STMBlocks.POWER_CONDUIT2_BLOCK.get().m_49966_(), true, PowerConduitContainerScreen.class},
				new Object[] {STMBlocks.POWER_CONDUIT2_SWITCH_BLOCK.get().m_49966_(), true, PowerConduitSwitchContainerScreen.class},
				new Object[] {up, true, LightWirelessPowerTransmitterContainerScreen.class},
				new Object[] {STMBlocks.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER.get().m_49966_().m_61124_(DirectionalBlock.f_52588_, Direction.UP), true, MedicalCoilWirelessPowerTransmitterContainerScreen.class},
				new Object[] {STMBlocks.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER.get().m_49966_().m_61124_(DirectionalBlock.f_52588_, Direction.UP), true, DeflectorEmitterWirelessPowerTransmitterContainerScreen.class});
		BlockPos pos = new BlockPos(0, 64, 0);
		for (Object[] each : cases) {
			level.m_46597_(pos, (BlockState) each[0]);
			Screen screen = open(player, pos, (Boolean) each[1]);
			assertInstanceOf((Class<?>) each[2], screen, each[0] + " opens its screen");
			// Both sides must share one open menu: the server player has one, and the client
			// player's menu is the very object the screen returns from m_6262_, compared with ==
			// rather than equals.
			assertTrue(player.f_36096_ != null && client.f_91074_.f_36096_ == ((net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?>) screen).m_6262_());

			screen.m_7933_(ESCAPE, 0, 0);
			// Closing on the client must also clear the server player's menu at once, with no tick
			// in between.
			assertNull(client.f_91080_, "Escape closes the screen");
			assertNull(player.f_36096_, "and the menu on the server");
			// Putting air back removes the block before the next row is placed there, so every
			// case opens a freshly placed block.
			level.m_46597_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
		}
	}

	@Test
	void theWeaponsLockerButtonsSetTheModeAndCloseTheDoorWhichTheClientSees() {
		TestServer host = TestServer.startClient();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, -3.5);
		Minecraft client = Minecraft.m_91087_();
		client.connect(player);
		BlockPos pos = new BlockPos(0, 64, 0);
		// Placed facing north; the player stands at z -3.5, on the block's north side, and the
		// open click hits the north face.
		level.m_46597_(pos, STMBlocks.WEAPONS_LOCKER.get().m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH));
		WeaponsLockerBlockEntity locker = (WeaponsLockerBlockEntity) level.m_7702_(pos);
		// The energy check after the switch to drain mode reads this same slot 3.
		locker.m_6836_(3, new ItemStack(STMItems.PHASER_POWER_PACK.get()));

		Screen screen = open(player, pos, false);
		assertEquals(WeaponsLockerBlockEntity.DoorState.OPENING, locker.getDoorState(), "opening the locker opens its door");
		// The charge button starts out inactive, which the message reads as the locker starting in
		// that mode.
		assertFalse(widget(screen, "weapons_locker.gui.button.modecharge").f_93623_, "the mode it is in cannot be chosen");

		click(screen, "weapons_locker.gui.button.modedrain");
		// The packet is re-encoded and read back in write order, position first and then the mode
		// enum; reading in another order would misread the bytes.
		FriendlyByteBuf drain = encoded(lastSent(ServerboundChangeWeaponsLockerModePacket.class), ServerboundChangeWeaponsLockerModePacket::encode);
		assertEquals(pos, drain.m_130135_());
		assertEquals(WeaponsLockerBlockEntity.Mode.DRAIN, drain.m_130066_(WeaponsLockerBlockEntity.Mode.class));
		// The new mode reaches the block entity only after a server tick handles the packet.
		host.tick(1);
		assertEquals(WeaponsLockerBlockEntity.Mode.DRAIN, locker.getMode());
		// After that single tick the pack must hold 10 000 - 40 = 9 960; a stack without an energy
		// capability maps to -1 and fails the check.
		assertEquals(10_000 - 40, locker.m_8020_(3).getCapability(ForgeCapabilities.ENERGY).map(IEnergyStorage::getEnergyStored).orElse(-1), "an empty locker drains the pack");
		// The screen has updated its buttons from the new mode with no client tick: drain is now
		// the inactive one and charge is available again.
		assertFalse(widget(screen, "weapons_locker.gui.button.modedrain").f_93623_);
		assertTrue(widget(screen, "weapons_locker.gui.button.modecharge").f_93623_);

		int before = sent().size();
		// The inactive drain button returns false and adds nothing to the sent list, as the size
		// comparison before and after shows.
		assertFalse(click(screen, "weapons_locker.gui.button.modedrain"), "an inactive button takes no click");
		assertEquals(before, sent().size());

		click(screen, "weapons_locker.gui.button.modedrainforced");
		host.tick(1);
		assertEquals(WeaponsLockerBlockEntity.Mode.DRAIN_FORCED, locker.getMode());

		// Forty more server ticks pass before the door is closed; the door has been opening since
		// the screen opened.
		host.tick(40);
		click(screen, "weapons_locker.gui.button.closedoor");
		FriendlyByteBuf door = encoded(lastSent(ServerboundOpenCloseWeaponsLockerDoorPacket.class), ServerboundOpenCloseWeaponsLockerDoorPacket::encode);
		assertEquals(pos, door.m_130135_());
		assertEquals(WeaponsLockerBlockEntity.DoorState.CLOSED, door.m_130066_(WeaponsLockerBlockEntity.DoorState.class));
		// The close button sends CLOSED for this position and shuts both the screen and the server
		// menu at once, before any tick.
		assertNull(client.f_91080_, "close door also closes the screen");
		assertNull(player.f_36096_);
		host.tick(1);
		// One tick later the server holds the door at CLOSING rather than CLOSED, so the door does
		// not close in a single step.
		assertEquals(WeaponsLockerBlockEntity.DoorState.CLOSING, locker.getDoorState());
		host.tick(40);
		// After forty more server ticks, one client tick brings the block entity update into the
		// client world, where the door reads CLOSED with rotation 0.
		client.tick();
		WeaponsLockerBlockEntity seen = (WeaponsLockerBlockEntity) client.f_91073_.m_7702_(pos);
		assertEquals(WeaponsLockerBlockEntity.DoorState.CLOSED, seen.getDoorState(), "the door reaches the client");
		assertEquals(0, seen.getDoorRotation());
	}

	@Test
	void eachTransmitterScreenSendsItsThreeCommandsOnlyWithAChipIn() {
		TestServer host = TestServer.startClient();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -3.5);
		Minecraft client = Minecraft.m_91087_();
		client.connect(player);
		BlockPos pos = new BlockPos(0, 64, 0);
		// Blocks, prefixes, packet classes and encoders are parallel lists indexed by i, so all
		// four must stay in the same order.
		List<Block> blocks = List.of(STMBlocks.LIGHT_WIRELESS_POWER_TRANSMITTER.get(), STMBlocks.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER.get(), STMBlocks.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER.get());
		List<String> prefixes = List.of("light_wireless_power_transmitter", "medical_coil_wireless_power_transmitter", "deflector_emitter_wireless_power_transmitter");
		List<Class<?>> packets = List.of(ServerboundSendLightWirelessPowerTransmiterCommandPacket.class, ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket.class, ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket.class);
		// Each encoder casts the sent Object to its own packet class; the instance check below
		// runs before the cast, so a wrong packet fails that assertion instead.
		List<Function<Object, FriendlyByteBuf>> encoders = List.of(
				m -> encoded((ServerboundSendLightWirelessPowerTransmiterCommandPacket) m, ServerboundSendLightWirelessPowerTransmiterCommandPacket::encode),
				m -> encoded((ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket) m, ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket::encode),
				m -> encoded((ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket) m, ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket::encode));
		for (int i = 0; i < blocks.size(); i++) {
			// Each transmitter replaces the previous one at the same spot, facing up; no air is
			// placed between iterations.
			level.m_46597_(pos, blocks.get(i).m_49966_().m_61124_(DirectionalBlock.f_52588_, Direction.UP));
			Screen screen = open(player, pos, true);
			String prefix = prefixes.get(i) + ".gui.button.";
			int before = sent().size();
			// Without a chip the add button takes no click, and the size comparison shows nothing
			// was sent.
			assertFalse(click(screen, prefix + "command_add"), blocks.get(i) + ": no chip, no commands");
			assertEquals(before, sent().size());

			((Container) level.m_7702_(pos)).m_6836_(0, new ItemStack(STMItems.ISOLINEAR_CHIP_RED.get()));
			// The chip goes into slot 0 of the server block entity, and then the screen is drawn
			// once; all three clicks below are expected to be taken.
			screen.m_88315_(new GuiGraphics(), 0, 0, 0.0F);
			for (String command : List.of("command_add", "command_replace", "command_backup")) {
				assertTrue(click(screen, prefix + command), blocks.get(i) + " " + command);
				// The newest message must be the packet for this transmitter, one per click.
				Object packet = sent().get(sent().size() - 1);
				assertInstanceOf(packets.get(i), packet);
				FriendlyByteBuf buffer = encoders.get(i).apply(packet);
				assertEquals(pos, buffer.m_130135_());
				// Button names map by position to enum names: command_add to ADD_TO_LIST,
				// command_replace to REPLACE_LIST, command_backup to BACKUP_LIST; all three packet
				// kinds are read back with the light transmitter's Commands enum.
				assertEquals(List.of("ADD_TO_LIST", "REPLACE_LIST", "BACKUP_LIST").get(List.of("command_add", "command_replace", "command_backup").indexOf(command)),
						buffer.m_130066_(LightWirelessPowerTransmitterBlockEntity.Commands.class).name());
			}
			// A tick lets the server handle the three commands, and then Escape closes the screen
			// before the next transmitter is placed.
			host.tick(1);
			screen.m_7933_(ESCAPE, 0, 0);
		}
	}
}
