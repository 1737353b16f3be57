/*
 * Runs TPM command lines on a test server and checks where the entities end up and what the
 * command answers. In every case TPM moves each target by the distance from the command source to
 * the resolved location, not onto the location itself. It can also move targets into another
 * dimension or turn them towards a facing point.
 */
package com.SoldaLix.StarTrekMod.server.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

class TPMCommandTest {

	@Test
	void movesEveryTargetByTheOffset() {
		TestServer host = TestServer.start();
		Pig first = host.pig(host.overworld(), 5.5, 64, 5.5);
		Pig second = host.pig(host.overworld(), 8.5, 70, -2.5);

		// ~2 ~1 ~-3 resolves to 2, 65, -3, so the source sits at 0, 64, 0. Each pig is then
		// shifted by (2, 1, -3): 5.5, 64, 5.5 becomes 7.5, 65, 2.5.
		String answer = host.run("/TPM @e[type=minecraft:pig] ~2 ~1 ~-3");

		assertEquals(new Vec3(7.5, 65, 2.5), first.m_20182_());
		assertEquals(new Vec3(10.5, 71, -5.5), second.m_20182_());
		assertEquals("Teleported 2 entities to 2.0, 65.0, -3.0", answer);
	}

	@Test
	void anAbsoluteLocationMovesByItsDistanceFromTheSource() {
		TestServer host = TestServer.start();
		Pig pig = host.pig(host.overworld(), 5.5, 64, 5.5);

		// 10 64 0 resolves to 10.5, 64.0, 0.5, which is an offset of (10.5, 0, 0.5) from the
		// source. That takes the pig from 5.5, 64, 5.5 to 16, 64, 6. The answer names a single
		// target and counts several.
		assertEquals("Teleported Pig to 10.5, 64.0, 0.5", host.run("/TPM @e[type=minecraft:pig] 10 64 0"));
		assertEquals(new Vec3(16, 64, 6), pig.m_20182_());
	}

	@Test
	void todimCarriesEntitiesAndPlayersIntoTheOtherLevel() {
		TestServer host = TestServer.start();
		host.pig(host.overworld(), 5.5, 64, 5.5);
		ServerPlayer player = host.player("Kirk", 2, 1.5, 64, 1.5);
		ServerLevel nether = host.level(Level.f_46429_);

		// @e picks both the pig and the player, and both cross to the nether with the same +1 x
		// shift.
		host.run("/TPM @e ~1 ~ ~ todim minecraft:the_nether");

		assertTrue(host.entities(host.overworld(), Pig.class).isEmpty());
		List<Pig> moved = host.entities(nether, Pig.class);
		assertEquals(1, moved.size());
		assertEquals(new Vec3(6.5, 64, 5.5), moved.get(0).m_20182_());
		assertSame(nether, player.m_9236_());
		assertEquals(new Vec3(2.5, 64, 1.5), player.m_20182_());
	}

	@Test
	void aPlayerMovesHimselfAndLooksAtTheFacingPoint() {
		TestServer host = TestServer.start();
		ServerPlayer player = host.player("Spock", 2, 0.5, 64, 0.5);

		// The facing point lies straight along +z from the new position, for which the rotation
		// read back is 0.
		host.runAs(player, "/TPM @s ~ ~ ~4 facing 0.5 64 10");

		assertEquals(new Vec3(0.5, 64, 4.5), player.m_20182_());
		assertEquals(0.0F, player.m_146908_(), 0.001F);
	}

	@Test
	void refusesAPositionOutsideTheWorld() {
		TestServer host = TestServer.start();
		Pig pig = host.pig(host.overworld(), 0.5, 64, 0.5);

		// Only the first line of the answer is checked, and the pig must not move.
		assertEquals("Invalid position for teleport", host.run("/TPM @e[type=minecraft:pig] ~ ~ ~40000000").lines().findFirst().get());
		assertEquals(new Vec3(0.5, 64, 0.5), pig.m_20182_());
	}
}
