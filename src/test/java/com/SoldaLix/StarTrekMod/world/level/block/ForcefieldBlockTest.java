/*
 * Tests the forcefield blocks on a test server. A pig inside a forcefield block loses 0.5 health
 * on the first tick and only another 0.5 after ten more ticks, while a pig three blocks away is
 * untouched. A forcefield emitter with ON set gives light 15, blocks piston pushes and is still
 * present after a photon torpedo is set off, while an emitter without ON gives no light, pushes
 * normally and is gone afterwards.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

class ForcefieldBlockTest {

	@Test
	void aPigInAForcefieldTakesHalfAHeartOfLightningDamageAtATimeAndOneBesideItNone() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		level.m_46597_(new BlockPos(0, 64, 0), STMBlocks.FORCEFIELD_BLOCK.get().m_49966_());
		Pig inside = host.pig(level, 0.5, 64, 0.5);
		Pig beside = host.pig(level, 3.5, 64, 0.5);
		// Health is read before any tick, so the later asserts measure only damage from the
		// forcefield.
		float health = inside.m_21223_();

		host.tick(1);
		assertEquals(health - 0.5F, inside.m_21223_());
		assertEquals(health, beside.m_21223_());
		// Ten further ticks add only one more 0.5 of damage, for a total of 1.0 after eleven
		// ticks, so hits are not dealt every tick.
		host.tick(10);
		assertEquals(health - 1.0F, inside.m_21223_());
	}

	@Test
	void aForcefieldEmitterOnShinesBlocksPistonsAndWithstandsABlastThatDestroysOneOff() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		// The player stands at x 2000.5, far from the torpedo at the origin and from both
		// emitters.
		ServerPlayer player = host.player("Data", 0, 2000.5, 64, 0.5);
		// The two emitters sit 200 blocks on either side of the torpedo, one with ON set and one
		// left at the default state.
		BlockPos on = new BlockPos(200, 64, 0);
		BlockPos off = new BlockPos(-200, 64, 0);
		BlockState emitter = STMBlocks.FORCEFIELD_EMITTER_BLOCK.get().m_49966_();
		level.m_46597_(on, emitter.m_61124_(ForcefieldEmitterBlock.ON, true));
		level.m_46597_(off, emitter);
		assertEquals(15, level.m_8055_(on).getLightEmission(level, on));
		assertEquals(0, level.m_8055_(off).getLightEmission(level, off));
		assertEquals(PushReaction.BLOCK, level.m_8055_(on).getPistonPushReaction());
		assertEquals(PushReaction.NORMAL, level.m_8055_(off).getPistonPushReaction());

		// The torpedo is given TorpedoBlock.ON and then broken through the player's f_8941_.
		// Afterwards the emitter with ON must still be in place, while the other position must no
		// longer hold an emitter.
		level.m_46597_(new BlockPos(0, 64, 0), STMBlocks.PHOTON_TORPEDO_BLOCK.get().m_49966_().m_61124_(TorpedoBlock.ON, true));
		player.f_8941_.m_9280_(new BlockPos(0, 64, 0));
		assertTrue(level.m_8055_(on).m_60713_(STMBlocks.FORCEFIELD_EMITTER_BLOCK.get()));
		assertTrue(level.m_8055_(off).m_60795_());
	}
}
