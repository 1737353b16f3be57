/*
 * Tests the mod's light blocks with the PowerHands helpers: a light switched by redstone, a flat
 * light that needs a sturdy face behind it and links to flat lights beside it, the hallway ceiling
 * light's facing and energy sides, and beacon-style blocks whose light depends on their ON
 * property. place returns the position where the new block ended up, and later steps use it as
 * ground or as a neighbour. energy is only checked for null or non-null, to show which sides of a
 * block expose energy.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.click;
import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.energy;
import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.place;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockState;

class LightBlocksTest {

	@Test
	void aLightLightsAtOnceOnRedstoneAndGoesDarkFourTicksAfterTheSignalEnds() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -3.5);
		BlockPos ground = new BlockPos(0, 63, 0);
		level.m_46597_(ground, Blocks.STONE.m_49966_());
		// The button goes on the light's north face, so pressing it powers the light directly.
		BlockPos light = place(player, STMBlocks.WHITE_LIGHT_BLOCK.get(), ground, Direction.UP);
		BlockPos button = place(player, STMBlocks.DURANIUM_BUTTON.get(), light, Direction.NORTH);
		assertEquals(0, level.m_8055_(light).getLightEmission(level, light));

		// Clicking with an empty stack presses the button. RS_POWERED and light 15 must appear on
		// that same call, with no tick in between.
		click(player, ItemStack.f_41583_, button, Direction.NORTH);
		assertTrue(level.m_8055_(light).m_61143_(AbstractEnergyOrRedstoneLightableBlock.RS_POWERED));
		assertEquals(15, level.m_8055_(light).getLightEmission(level, light));

		// The button stays pressed for 20 ticks. Three more ticks leave the light powered and the
		// next one turns it off, which is the four-tick delay after the signal ends.
		host.tick(20 + 3);
		assertTrue(level.m_8055_(light).m_61143_(AbstractEnergyOrRedstoneLightableBlock.RS_POWERED));
		host.tick(1);
		assertFalse(level.m_8055_(light).m_61143_(AbstractEnergyOrRedstoneLightableBlock.RS_POWERED));
		assertEquals(0, level.m_8055_(light).getLightEmission(level, light));
	}

	@Test
	void aFlatLightNeedsASturdyFaceBehindItAndJoinsTheFlatLightsBesideIt() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 5.5, 64, 0.5);
		BlockPos wall = new BlockPos(0, 64, 0);
		level.m_46597_(wall, Blocks.STONE.m_49966_());
		level.m_46597_(wall.m_122019_(), Blocks.STONE.m_49966_());
		// Two stone blocks stand side by side, and each gets a flat light on its east face, which
		// makes first and second neighbours.
		BlockPos first = place(player, STMBlocks.FLAT_WHITE_LIGHT.get(), wall, Direction.EAST);
		BlockPos second = place(player, STMBlocks.FLAT_WHITE_LIGHT.get(), wall.m_122019_(), Direction.EAST);

		BlockState a = level.m_8055_(first);
		assertEquals(Direction.EAST, a.m_61143_(FlatLightBlock.FACING));
		// The link shows as SIDE90 set on the first light and SIDE270 set on the second, one flag
		// on each light.
		assertTrue(a.m_61143_(FlatLightBlock.SIDE90));
		assertTrue(level.m_8055_(second).m_61143_(FlatLightBlock.SIDE270));
		// A light facing east exposes energy on its west side, toward the wall behind it, and not
		// on its lit east face.
		assertNotNull(energy(level, first, Direction.WEST));
		assertNull(energy(level, first, Direction.EAST));

		// Removing the second light's wall removes that light too, because it needs a sturdy face,
		// and clears SIDE90 on the first light now that its neighbour is gone.
		level.m_7471_(wall.m_122019_(), false);
		assertTrue(level.m_8055_(second).m_60795_());
		assertFalse(level.m_8055_(first).m_61143_(FlatLightBlock.SIDE90));

		// A power conduit is not a sturdy face for a flat light, so after this placement the space
		// beside the conduit stays empty.
		BlockPos conduit = new BlockPos(0, 64, 5);
		level.m_46597_(conduit, STMBlocks.POWER_CONDUIT2_BLOCK.get().m_49966_());
		place(player, STMBlocks.FLAT_WHITE_LIGHT.get(), conduit, Direction.EAST);
		assertTrue(level.m_8055_(conduit.m_122029_()).m_60795_());
	}

	@Test
	void theHallwayLightFacesThePlayerAndTheBeaconStyleLightsFollowOnlyTheirOnSwitch() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -3.5);
		BlockPos ceiling = new BlockPos(0, 66, 0);
		level.m_46597_(ceiling, Blocks.STONE.m_49966_());
		// The hallway light is placed under the ceiling by a player standing to its north, and it
		// gets FACING NORTH toward that player.
		BlockPos hallway = place(player, STMBlocks.HALLWAY_CEILING_LIGHT.get(), ceiling, Direction.DOWN);
		assertEquals(Direction.NORTH, level.m_8055_(hallway).m_61143_(HallwayCeilingLightBlock.FACING));
		// The null side, south and up all expose energy. North, the face toward the player, does
		// not.
		for (Direction side : new Direction[] {null, Direction.SOUTH, Direction.UP}) {
			assertNotNull(energy(level, hallway, side), "side " + side);
		}
		assertNull(energy(level, hallway, Direction.NORTH));

		BlockPos pad = new BlockPos(3, 64, 0);
		BlockPos coil = pad.m_122029_();
		level.m_46597_(pad, STMBlocks.TRANSPORTER_PAD_BLOCK.get().m_49966_());
		level.m_46597_(coil, STMBlocks.TRANSPORTER_COIL_BOTTOM_BLOCK.get().m_49966_());
		// Each block gets a pressed button beside it, so both have the same redstone signal, yet
		// the pad gives no light while the coil gives 15.
		for (BlockPos lit : new BlockPos[] {pad, coil}) {
			level.m_46597_(lit.m_122012_(), STMBlocks.DURANIUM_BUTTON.get().m_49966_().m_61124_(ButtonBlock.f_53179_, true));
		}
		assertEquals(0, level.m_8055_(pad).getLightEmission(level, pad));
		assertEquals(15, level.m_8055_(coil).getLightEmission(level, coil));

		// Setting ON on the pad, with nothing else changed, brings its light to 15.
		level.m_46597_(pad, level.m_8055_(pad).m_61124_(LightableBeaconStyleBlock.ON, true));
		assertEquals(15, level.m_8055_(pad).getLightEmission(level, pad));
	}
}
