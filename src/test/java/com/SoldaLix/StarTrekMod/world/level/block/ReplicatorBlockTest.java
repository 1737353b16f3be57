package com.SoldaLix.StarTrekMod.world.level.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.world.level.block.ReplicatorBlock.EnumState;
import com.SoldaLix.StarTrekMod.world.level.block.ReplicatorBlock.EnumType;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

/**
 * Tests for replicators placed by a player on stone. Two side by side pair up as right and left,
 * and a pair goes idle on power and shares it. A replicator pairs only with a single one facing
 * the same way. A lone one takes power only on some sides and goes off once that power is spent.
 * Placement goes through the Hands helper, and results are read from the TYPE, STATE and facing
 * properties.
 */
class ReplicatorBlockTest {

	/**
	 * Gives null when the block entity offers no Forge energy on that side.
	 */
	private static IEnergyStorage energy(ServerLevel level, BlockPos pos, Direction side) {
		return level.m_7702_(pos).getCapability(ForgeCapabilities.ENERGY, side).orElse(null);
	}

	/**
	 * Lays stone at y 63 from fromX to toX inclusive, under the replicators at y 64.
	 */
	private static void ground(ServerLevel level, int fromX, int toX) {
		for (int x = fromX; x <= toX; x++) {
			level.m_46597_(new BlockPos(x, 63, 0), Blocks.STONE.m_49966_());
		}
	}

	@Test
	void twoReplicatorsPlacedSideBySidePairUpGoIdleOnPowerAndShareIt() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Barclay", 0, 0.5, 64, -3.5);
		BlockPos right = new BlockPos(0, 64, 0);
		BlockPos left = new BlockPos(-1, 64, 0);
		ground(level, -1, 0);

		// Both replicators face north, toward the placing player. The first, at x 0, becomes RIGHT
		// once the second, at x −1, joins it as LEFT.
		Hands.placeOn(player, STMBlocks.REPLICATOR_BLOCK.get(), right.m_7495_());
		Hands.placeOn(player, STMBlocks.REPLICATOR_BLOCK.get(), left.m_7495_());
		assertEquals(Direction.NORTH, level.m_8055_(right).m_61143_(ReplicatorBlock.f_54117_));
		assertEquals(EnumType.RIGHT, level.m_8055_(right).m_61143_(ReplicatorBlock.TYPE));
		assertEquals(EnumType.LEFT, level.m_8055_(left).m_61143_(ReplicatorBlock.TYPE));
		assertEquals(0, level.m_8055_(right).getLightEmission(level, right));

		// Power enters only under the right replicator. After three ticks the left one also holds
		// energy, which shows the pair shares it.
		level.m_46597_(right.m_7495_(), STMBlocks.POWER_BLOCK.get().m_49966_().m_61124_(PowerBlock.ON, true));
		host.tick(3);

		assertEquals(EnumState.IDLE, level.m_8055_(right).m_61143_(ReplicatorBlock.STATE));
		assertEquals(EnumState.IDLE, level.m_8055_(left).m_61143_(ReplicatorBlock.STATE));
		// Idle, the left replicator gives light 7, where the unpowered right one gave 0.
		assertEquals(7, level.m_8055_(left).getLightEmission(level, left));
		assertTrue(energy(level, left, Direction.UP).getEnergyStored() > 0);
	}

	@Test
	void aReplicatorPairsOnlyWithASingleOneFacingTheSameWayAndIsSingleAgainWhenItsPartnerGoes() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Barclay", 0, 0.5, 64, -3.5);
		ground(level, -2, 1);

		// In a row of three, x 0 and −1 pair first, so the one at −2 stays SINGLE because its
		// neighbour is already taken.
		Hands.placeOn(player, STMBlocks.REPLICATOR_BLOCK.get(), new BlockPos(0, 63, 0));
		Hands.placeOn(player, STMBlocks.REPLICATOR_BLOCK.get(), new BlockPos(-1, 63, 0));
		Hands.placeOn(player, STMBlocks.REPLICATOR_BLOCK.get(), new BlockPos(-2, 63, 0));
		assertEquals(EnumType.SINGLE, level.m_8055_(new BlockPos(-2, 64, 0)).m_61143_(ReplicatorBlock.TYPE));
		// From z 3.5 the player places one at x 1 that faces south. It stays SINGLE beside the
		// north-facing one at x 0.
		player.m_7678_(0.5, 64, 3.5, 180.0F, 0.0F);
		Hands.placeOn(player, STMBlocks.REPLICATOR_BLOCK.get(), new BlockPos(1, 63, 0));
		assertEquals(Direction.SOUTH, level.m_8055_(new BlockPos(1, 64, 0)).m_61143_(ReplicatorBlock.f_54117_));
		assertEquals(EnumType.SINGLE, level.m_8055_(new BlockPos(1, 64, 0)).m_61143_(ReplicatorBlock.TYPE));

		// Breaking the partner at −1 leaves the one at 0 SINGLE again.
		player.f_8941_.m_9280_(new BlockPos(-1, 64, 0));
		assertEquals(EnumType.SINGLE, level.m_8055_(new BlockPos(0, 64, 0)).m_61143_(ReplicatorBlock.TYPE));
	}

	@Test
	void aSingleReplicatorTakesPowerOnlyFromTheBackTopAndBottomAndGoesOffWhenItIsSpent() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Barclay", 0, 0.5, 64, -3.5);
		BlockPos pos = new BlockPos(0, 64, 0);
		ground(level, 0, 0);
		Hands.placeOn(player, STMBlocks.REPLICATOR_BLOCK.get(), pos.m_7495_());

		// Facing north, its front and east sides give no energy, while the south side takes it.
		assertEquals(null, energy(level, pos, Direction.NORTH));
		assertEquals(null, energy(level, pos, Direction.EAST));
		// It takes only 8 of the 100 offered.
		assertEquals(8, energy(level, pos, Direction.SOUTH).receiveEnergy(100, false));
		host.tick(1);
		assertEquals(EnumState.IDLE, level.m_8055_(pos).m_61143_(ReplicatorBlock.STATE));
		// Within eight more ticks the 8 units are spent. It then reads 0, goes OFF and gives no
		// light.
		host.tick(8);
		assertEquals(0, energy(level, pos, Direction.UP).getEnergyStored());
		assertEquals(EnumState.OFF, level.m_8055_(pos).m_61143_(ReplicatorBlock.STATE));
		assertFalse(level.m_8055_(pos).getLightEmission(level, pos) > 0);
	}
}
