/*
 * Places a plasma valve, a power switch, a power conduit and a wireless transmitter around a
 * player holding a hyperspanner, then uses it on each. Standing, a use flips the valve's CLOSED
 * state or the switch's ON state and opens nothing. Sneaking, a use opens the block's menu instead
 * and leaves its state alone.
 */
package com.SoldaLix.StarTrekMod.world.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.world.inventory.LightWirelessPowerTransmitterContainerMenu;
import com.SoldaLix.StarTrekMod.world.inventory.PowerConduitContainerMenu;
import com.SoldaLix.StarTrekMod.world.inventory.PowerConduitSwitchContainerMenu;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPlasmaConduitValveBlock;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPowerConduitSwitchBlock;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

class HyperspannerItemTest {

	@Test
	void theHyperspannerTurnsValvesAndSwitchesAndWhenSneakingOpensTheirMenus() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("LaForge", 0, 0.5, 64, 0.5);
		Hands.hold(player, new ItemStack(STMItems.HYPERSPANNER.get()));
		BlockPos valve = new BlockPos(2, 64, 0);
		BlockPos toggle = new BlockPos(-2, 64, 0);
		BlockPos conduit = new BlockPos(0, 64, 2);
		BlockPos transmitter = new BlockPos(0, 64, -2);
		level.m_46597_(valve, STMBlocks.PLASMA_CONDUIT16_VALVE_BLOCK.get().m_49966_());
		level.m_46597_(toggle, STMBlocks.POWER_CONDUIT8_SWITCH_BLOCK.get().m_49966_());
		level.m_46597_(conduit, STMBlocks.POWER_CONDUIT8_BLOCK.get().m_49966_());
		level.m_46597_(transmitter, STMBlocks.LIGHT_WIRELESS_POWER_TRANSMITTER.get().m_49966_());
		// The starting states are read rather than assumed, so the checks hold whatever the
		// blocks' defaults are.
		boolean closed = level.m_8055_(valve).m_61143_(AbstractPlasmaConduitValveBlock.CLOSED);
		boolean on = level.m_8055_(toggle).m_61143_(AbstractPowerConduitSwitchBlock.ON);

		assertEquals(InteractionResult.CONSUME, Hands.useOn(player, valve, Direction.UP));
		assertEquals(!closed, level.m_8055_(valve).m_61143_(AbstractPlasmaConduitValveBlock.CLOSED));
		assertEquals(InteractionResult.CONSUME, Hands.useOn(player, toggle, Direction.UP));
		assertEquals(!on, level.m_8055_(toggle).m_61143_(AbstractPowerConduitSwitchBlock.ON));
		assertEquals(InteractionResult.PASS, Hands.useOn(player, conduit, Direction.UP), "standing, a conduit has nothing to turn");
		// No menu is open after the uses made while standing.
		assertNull(player.f_36096_);

		// From here the player sneaks, so the switch keeps the state set by the standing use.
		player.m_20260_(true);
		Hands.useOn(player, toggle, Direction.UP);
		assertEquals(!on, level.m_8055_(toggle).m_61143_(AbstractPowerConduitSwitchBlock.ON), "sneaking does not turn it");
		assertInstanceOf(PowerConduitSwitchContainerMenu.class, player.f_36096_);
		Hands.useOn(player, conduit, Direction.UP);
		assertInstanceOf(PowerConduitContainerMenu.class, player.f_36096_);
		// The transmitter is only used while sneaking, where the use answers CONSUME and opens its
		// menu.
		assertEquals(InteractionResult.CONSUME, Hands.useOn(player, transmitter, Direction.UP));
		assertInstanceOf(LightWirelessPowerTransmitterContainerMenu.class, player.f_36096_);
	}
}
