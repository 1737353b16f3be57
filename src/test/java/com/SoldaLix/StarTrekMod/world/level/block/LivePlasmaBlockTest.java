/*
 * Tests that breaking a plasma conduit, valve or converter that holds plasma hurts the player who
 * breaks it and leaves no drops, while breaking a conduit that holds none does not hurt. The live
 * helper builds each case: it places the block facing east on fresh stone, pushes the given plasma
 * in from the west and ticks once, so HAS_POWER matches the charge before the block is broken. The
 * source of the damage is identified by the message id of the player's last damage.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.place;
import static com.SoldaLix.StarTrekMod.world.level.block.PlasmaNetwork.storage;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class LivePlasmaBlockTest {

	/** The block placed facing east on stone at ground, given plasma from behind and ticked so it shows it. */
	private static BlockPos live(TestServer host, ServerPlayer player, Block block, BlockPos ground, long plasma) {
		ServerLevel level = host.overworld();
		level.m_46597_(ground, Blocks.STONE.m_49966_());
		// The block is placed on the east face of ground, so its back faces west and the plasma
		// goes in from that side.
		BlockPos pos = place(player, block, ground, Direction.EAST);
		storage(level, pos, Direction.WEST).receiveEnergy(plasma, false);
		// One tick lets the block set HAS_POWER from its stored plasma before the caller breaks
		// it.
		host.tick(1);
		return pos;
	}

	@Test
	void breakingALiveConduitHurtsThePlayerAndDropsNothing() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 5.5);
		BlockPos conduit = live(host, player, STMBlocks.PLASMA_CONDUIT16_BLOCK.get(), new BlockPos(0, 64, 0), 1_000L);
		assertTrue(level.m_8055_(conduit).m_61143_(AbstractPlasmaConduitBlock.HAS_POWER));

		// Breaking through the player's f_8941_ must remove the block, leave the player at 0
		// health with the live conduit damage, and spawn no item entities.
		player.f_8941_.m_9280_(conduit);
		assertTrue(level.m_8055_(conduit).m_60795_());
		assertEquals("stm.live_plasma_conduit", player.m_21225_().getMsgId());
		assertEquals(0.0F, player.m_21223_());
		assertTrue(host.entities(level, ItemEntity.class).isEmpty());
	}

	@Test
	void liveValvesAndConvertersHurtTooAndDeadConduitsDoNot() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer valveBreaker = host.player("Scotty", 0, 5.5, 64, 5.5);
		ServerPlayer converterBreaker = host.player("Barclay", 0, 5.5, 64, 9.5);
		ServerPlayer deadBreaker = host.player("Torres", 0, 5.5, 64, 13.5);
		// Each player breaks only their own block, and the blocks stand four blocks apart on z, so
		// each player's last damage comes from that player's block.
		BlockPos valve = live(host, valveBreaker, STMBlocks.PLASMA_CONDUIT12_VALVE_BLOCK.get(), new BlockPos(0, 64, 0), 1_000L);
		BlockPos converter = live(host, converterBreaker, STMBlocks.PLASMA_CONVERTER_BLOCK.get(), new BlockPos(0, 64, 4), 1_000L);
		// A conduit given 0 plasma is the dead case.
		BlockPos dead = live(host, deadBreaker, STMBlocks.PLASMA_CONDUIT10_BLOCK.get(), new BlockPos(0, 64, 8), 0L);

		valveBreaker.f_8941_.m_9280_(valve);
		converterBreaker.f_8941_.m_9280_(converter);
		deadBreaker.f_8941_.m_9280_(dead);
		// The valve uses the conduit's message id while the converter has its own. The player who
		// breaks the dead conduit has no last damage and keeps 20 health.
		assertEquals("stm.live_plasma_conduit", valveBreaker.m_21225_().getMsgId());
		assertEquals("stm.live_plasma_converter", converterBreaker.m_21225_().getMsgId());
		assertNull(deadBreaker.m_21225_());
		assertEquals(20.0F, deadBreaker.m_21223_());
		assertTrue(level.m_8055_(valve).m_60795_() && level.m_8055_(converter).m_60795_() && level.m_8055_(dead).m_60795_());
	}
}
