package com.SoldaLix.StarTrekMod.world.level.block;

import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.click;
import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.energy;
import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.place;
import static com.SoldaLix.StarTrekMod.world.level.block.PowerHands.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMItems;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tests for the size-2 conduit switch on a started test server. A hyperspanner click toggles its
 * ON state. While off, the switch fills with energy but passes none on. When on, it feeds a light
 * or a size-2 conduit facing the same way, but nothing into a crossed or larger conduit. Energy is
 * read on the switch's west face, where it is fed.
 */
class PowerConduitSwitchBlockTest {

	/**
	 * Builds a block state facing the given way, used for conduits and switches alike.
	 */
	private static BlockState conduit(Block block, Direction facing) {
		return block.m_49966_().m_61124_(DirectionalBlock.f_52588_, facing);
	}

	@Test
	void theHyperspannerTurnsASwitchOnAndOnlyThenDoesEnergyPassIt() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -3.5);
		BlockPos source = new BlockPos(0, 64, 0);
		level.m_46597_(source, STMBlocks.POWER_BLOCK.get().m_49966_().m_61124_(PowerBlock.ON, true));
		BlockPos flip = place(player, STMBlocks.POWER_CONDUIT2_SWITCH_BLOCK.get(), source, Direction.EAST);
		BlockPos conduit = place(player, STMBlocks.POWER_CONDUIT2_BLOCK.get(), flip, Direction.EAST);
		assertEquals(Direction.EAST, level.m_8055_(flip).m_61143_(AbstractPowerConduitSwitchBlock.f_52588_));
		assertFalse(level.m_8055_(flip).m_61143_(AbstractPowerConduitSwitchBlock.ON));

		// While off, the switch fills to 4000 from the source and shows power, yet the conduit
		// beyond it stays at 0.
		host.tick(2);
		assertEquals(4000, stored(level, flip, Direction.WEST));
		assertTrue(level.m_8055_(flip).m_61143_(AbstractPowerConduitSwitchBlock.HAS_POWER));
		assertEquals(0, stored(level, conduit, Direction.WEST));

		click(player, new ItemStack(STMItems.HYPERSPANNER.get()), flip, Direction.UP);
		assertTrue(level.m_8055_(flip).m_61143_(AbstractPowerConduitSwitchBlock.ON));
		// One tick after the switch turns on, the conduit ahead holds its full 4000.
		host.tick(1);
		assertEquals(4000, stored(level, conduit, Direction.WEST));

		click(player, new ItemStack(STMItems.HYPERSPANNER.get()), flip, Direction.UP);
		assertFalse(level.m_8055_(flip).m_61143_(AbstractPowerConduitSwitchBlock.ON));
	}

	@Test
	void aSwitchFeedsOnlyASameSizeConduitFacingOnOrABlockThatIsNoConduit() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		BlockState[] ahead = {STMBlocks.WHITE_LIGHT_BLOCK.get().m_49966_(), conduit(STMBlocks.POWER_CONDUIT2_BLOCK.get(), Direction.EAST),
				conduit(STMBlocks.POWER_CONDUIT2_BLOCK.get(), Direction.NORTH), conduit(STMBlocks.POWER_CONDUIT4_BLOCK.get(), Direction.EAST)};
		// What each switch has given away after one tick: 1 to the light, all 4000 to the
		// east-facing size-2 conduit, and none to the north-facing one or to the size-4 conduit.
		int[] taken = {1, 4000, 0, 0};
		for (int i = 0; i < ahead.length; i++) {
			// The switches stand 3 blocks apart along z, so no case's blocks touch another's.
			BlockPos flip = new BlockPos(0, 64, 3 * i);
			level.m_46597_(flip, conduit(STMBlocks.POWER_CONDUIT2_SWITCH_BLOCK.get(), Direction.EAST).m_61124_(AbstractPowerConduitSwitchBlock.ON, true));
			level.m_46597_(flip.m_122029_(), ahead[i]);
			// Each switch is already on and faces east. It starts with 4000 put into its west face
			// by hand and has nothing else feeding it.
			energy(level, flip, Direction.WEST).receiveEnergy(4000, false);
		}
		host.tick(1);
		for (int i = 0; i < ahead.length; i++) {
			assertEquals(4000 - taken[i], stored(level, new BlockPos(0, 64, 3 * i), Direction.WEST), ahead[i].toString());
		}
	}
}
