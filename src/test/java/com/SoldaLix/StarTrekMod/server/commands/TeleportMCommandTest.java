/*
 * Runs TeleportM on a test server. Unlike TPM, it puts every target on the same resolved place or
 * on another entity. Targets are pulled across dimensions and no copy is left in the old one.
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

class TeleportMCommandTest {

	@Test
	void movesEveryTargetToTheLocation() {
		TestServer host = TestServer.start();
		Pig first = host.pig(host.overworld(), 5.5, 64, 5.5);
		Pig second = host.pig(host.overworld(), -8.5, 70, 2.5);

		// 10 70 -3 becomes 10.5, 70, -2.5, and both pigs land exactly there whatever their start.
		// This answer prints six decimals.
		String answer = host.run("/TeleportM @e[type=minecraft:pig] 10 70 -3");

		assertEquals(new Vec3(10.5, 70, -2.5), first.m_20182_());
		assertEquals(new Vec3(10.5, 70, -2.5), second.m_20182_());
		assertEquals("Teleported 2 entities to 10.500000, 70.000000, -2.500000", answer);
	}

	@Test
	void anEntityInAnotherLevelIsMovedIntoTheSourceLevelWithoutACopyLeftBehind() {
		TestServer host = TestServer.start();
		ServerLevel nether = host.level(Level.f_46429_);
		host.pig(nether, 5.5, 64, 5.5);

		// The pig starts in the nether while the source is in the overworld, so the move crosses
		// into the source's level.
		host.run("/TeleportM @e[type=minecraft:pig] 1 64 1");

		assertTrue(host.entities(nether, Pig.class).isEmpty());
		List<Pig> moved = host.entities(host.overworld(), Pig.class);
		assertEquals(1, moved.size());
		assertEquals(new Vec3(1.5, 64, 1.5), moved.get(0).m_20182_());
	}

	@Test
	void todimAndEntityDestinations() {
		TestServer host = TestServer.start();
		ServerLevel end = host.level(Level.f_46430_);
		ServerPlayer player = host.player("Picard", 2, 0.5, 64, 0.5);
		host.pig(host.overworld(), 5.5, 64, 5.5);

		host.run("/TeleportM Picard 3 80 3 todim minecraft:the_end");
		assertSame(end, player.m_9236_());
		assertEquals(new Vec3(3.5, 80, 3.5), player.m_20182_());

		// This relies on the previous command having put the player in the end at 3.5, 80, 3.5.
		// The pig follows him there, and the overworld keeps no pig.
		assertEquals("Teleported Pig to Picard", host.run("/TeleportM @e[type=minecraft:pig] Picard"));
		assertEquals(new Vec3(3.5, 80, 3.5), host.entities(end, Pig.class).get(0).m_20182_());
		assertTrue(host.entities(host.overworld(), Pig.class).isEmpty());
	}
}
