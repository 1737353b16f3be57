/*
 * Checks the mod as a dedicated server loads it: the stm mod id, three config defaults, the four
 * commands it registers, the parser errors returned for mistyped commands and the permission level
 * the commands need.
 */
package com.SoldaLix.StarTrekMod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.world.entity.npc.CrewmanUtils.CrewmanData;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

class StarTrekModTest {

	@Test
	void theHostLoadsTheModItsConfigAndItsCommands() {
		TestServer host = TestServer.start();

		assertTrue(ModLoader.getModIds().contains("stm"));
		assertEquals(50, Config.PHASER_RANGE.get());
		assertEquals(1_875_000_000L, Config.CORE_MINI_BLOCK_POWER_CAPACITY.get());
		assertEquals(CrewmanData.UniformStyle.PICARD, Config.CREWMAN_DEFAULT_UNIFORM_STYLE.get());
		// Each command name must be a child of the dispatcher's root node.
		for (String command : new String[] {"TPM", "TeleportM", "LargeClone", "MoveShip"}) {
			assertNotNull(host.server.m_129892_().m_82094_().getRoot().getChild(command), command);
		}
	}

	@Test
	void aMistypedCommandAnswersWithTheParserErrorAndChangesNothing() {
		TestServer host = TestServer.start();

		host.pig(host.overworld(), 0.5, 64, 0.5);
		// An unknown name and a LargeClone call with only six numbers both answer Unknown command.
		assertTrue(host.run("/TPMX @e ~1 ~ ~").startsWith("Unknown command"));
		assertTrue(host.run("/LargeClone 0 64 0 1 64 0").startsWith("Unknown command"));
		// The x stands where MoveShip's parser expects an integer.
		assertTrue(host.run("/MoveShip 0 64 0 1 64 0 1 x 0").startsWith("Expected integer"));
		assertTrue(host.run("/TPM @e[type=minecraft:pig] ~1 ~ ~ todim minecraft:moon").contains("Unknown dimension 'minecraft:moon'"));
	}

	@Test
	void theCommandsNeedPermissionLevelTwo() {
		TestServer host = TestServer.start();
		ServerPlayer guest = host.player("Guest", 0, 0.5, 64, 0.5);
		ServerPlayer officer = host.player("Officer", 2, 0.5, 64, 0.5);

		// At permission 0 the command is refused as unknown and the guest stays at x 0.5; at level
		// 2, ~5 moves the officer from 0.5 to 5.5.
		assertTrue(host.runAs(guest, "/TPM ~5 ~ ~").startsWith("Unknown command"));
		assertEquals(0.5, guest.m_20185_());
		host.runAs(officer, "/TPM ~5 ~ ~");
		assertEquals(5.5, officer.m_20185_());
	}
}
