/*
 * Tests the medical coil when it is powered by a PowerBlock with ON set at its neighbouring
 * position. After two ticks the coil has HAS_POWER and light 15, and a random tick raises a nearby
 * player's health from 5 to 13. Players out of the coil's reach are not healed, and no one is
 * healed once the power block is removed. COIL is the shared position, and tickUntilHealed drives
 * the random ticks until a health change appears.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

class MedicalCoilBlockTest {
	private static final BlockPos COIL = new BlockPos(0, 64, 0);

	/** Ticks until the patient is healed, or for 20000 ticks: the level's random ticks pick the coil about every 1365 ticks. */
	private static void tickUntilHealed(TestServer host, ServerPlayer patient) {
		float health = patient.m_21223_();
		// The loop stops at the first tick where health differs from its starting value, so the
		// caller sees the first heal. If no heal comes within 20000 ticks, the loop simply ends
		// and the caller's assertion decides.
		for (int i = 0; i < 20000 && patient.m_21223_() == health; i++) {
			host.tick(1);
		}
	}

	@Test
	void aPoweredMedicalCoilLightsUpAndItsRandomTickHealsThoseBesideIt() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer patient = host.player("Crusher", 0, 1.5, 64, 0.5);
		level.m_46597_(COIL.m_7495_(), Blocks.STONE.m_49966_());
		Hands.placeOn(patient, STMBlocks.MEDICAL_COIL_BLOCK.get(), COIL.m_7495_());
		level.m_46597_(COIL.m_7494_(), STMBlocks.POWER_BLOCK.get().m_49966_().m_61124_(PowerBlock.ON, true));
		// Starting at 5 leaves room for the 8-point heal the test expects, from 5 to 13.
		patient.m_21153_(5.0F);

		// Two ticks give the coil time to pick up power from its neighbour before the checks.
		host.tick(2);
		assertTrue(level.m_8055_(COIL).m_61143_(MedicalCoilBlock.HAS_POWER));
		assertEquals(15, level.m_8055_(COIL).getLightEmission(level, COIL));
		tickUntilHealed(host, patient);
		assertEquals(13.0F, patient.m_21223_());
	}

	@Test
	void anUnpoweredCoilGoesDarkAndHealsNobodyAndAPoweredOneNobodyOutsideItsReach() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer near = host.player("Crusher", 0, 1.5, 64, 0.5);
		// near stands one block from the coil on x, far stands three blocks away on x, and above
		// stands two blocks higher. Only near is expected to heal.
		ServerPlayer far = host.player("Pulaski", 0, 3.5, 64, 0.5);
		ServerPlayer above = host.player("Bashir", 0, 0.5, 66, 0.5);
		level.m_46597_(COIL, STMBlocks.MEDICAL_COIL_BLOCK.get().m_49966_());
		level.m_46597_(COIL.m_7494_(), STMBlocks.POWER_BLOCK.get().m_49966_().m_61124_(PowerBlock.ON, true));
		for (ServerPlayer player : new ServerPlayer[] {near, far, above}) {
			player.m_21153_(5.0F);
		}
		tickUntilHealed(host, near);
		assertEquals(13.0F, near.m_21223_());
		assertEquals(5.0F, far.m_21223_());
		assertEquals(5.0F, above.m_21223_());

		// Removing the power block clears HAS_POWER and the light within two ticks. With near's
		// health reset to 5, the full 20000 ticks then pass with no heal.
		level.m_7471_(COIL.m_7494_(), false);
		host.tick(2);
		assertFalse(level.m_8055_(COIL).m_61143_(MedicalCoilBlock.HAS_POWER));
		assertEquals(0, level.m_8055_(COIL).getLightEmission(level, COIL));
		near.m_21153_(5.0F);
		tickUntilHealed(host, near);
		assertEquals(5.0F, near.m_21223_());
	}
}
