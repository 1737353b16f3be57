/*
 * Summons Borg on a test server to check their attribute values and that an idle one lives on
 * without a target. It also checks that one hurt by a player targets him and passes that anger to
 * nearby Borg.
 */
package com.SoldaLix.StarTrekMod.world.entity.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

class BorgEntityTest {

	@Test
	void spawnsWithItsAttributesAndTicks() {
		TestServer host = TestServer.start();
		BorgEntity borg = host.summon("stm:borg", BorgEntity.class, 0.5, 64, 0.5);

		assertEquals(30.0, borg.m_21133_(Attributes.f_22276_));
		assertEquals(0.4, borg.m_21133_(Attributes.f_22279_), 1.0E-6);
		assertEquals(6.0, borg.m_21133_(Attributes.f_22281_));
		assertEquals(40.0, borg.m_21133_(Attributes.f_22277_));
		// Forty ticks with no player present leave it alive and without a target.
		host.tick(40);
		assertTrue(borg.m_6084_());
		assertNull(borg.m_5448_());
	}

	@Test
	void aBorgHurtByAPlayerIsAngryAtHimAndAlertsTheBorgAround() {
		TestServer host = TestServer.start();
		BorgEntity borg = host.summon("stm:borg", BorgEntity.class, 0.5, 64, 0.5);
		BorgEntity near = host.summon("stm:borg", BorgEntity.class, 4.5, 64, 0.5);
		BorgEntity far = host.summon("stm:borg", BorgEntity.class, 100.5, 64, 0.5);
		ServerPlayer player = host.player("Seven", 0, 2.5, 64, 2.5);
		host.tick(1);

		// The hit comes a tick after the spawns and is checked two ticks later. The Borg 4 blocks
		// away joins in, and the one 100 blocks away does not.
		borg.m_6469_(host.overworld().m_269111_().playerAttack(player), 1.0F);
		host.tick(2);

		assertTrue(borg.m_21674_(player));
		assertSame(player, borg.m_5448_());
		assertSame(player, near.m_5448_());
		assertNull(far.m_5448_());
	}
}
