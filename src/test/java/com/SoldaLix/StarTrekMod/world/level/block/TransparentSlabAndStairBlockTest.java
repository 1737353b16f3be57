/*
 * Checks whether the transparent aluminium slab and stairs hide a face next to a given neighbour
 * state on a given side. Each test starts the test server first so the registered blocks can be
 * fetched. It then asks the block itself, passing its own state, the neighbour's state and the
 * direction.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;

class TransparentSlabAndStairBlockTest {

	@Test
	void aTransparentSlabHidesItsFacesAgainstTransparentAluminiumAndTheSameSlabOnly() {
		TestServer.start();
		Block slab = STMBlocks.TRANSPARENT_ALUMINUM_SLAB.get();
		BlockState bottom = slab.m_49966_();
		// The same slab turned to its top half: beside a bottom slab the halves don't line up, so
		// the face must stay drawn.
		BlockState top = bottom.m_61124_(SlabBlock.f_56353_, SlabType.TOP);

		assertTrue(slab.m_6104_(bottom, STMBlocks.TRANSPARENT_ALUMINUM_BLOCK.get().m_49966_(), Direction.EAST));
		// A double slab of the same block above counts as a full neighbour, so the top face is
		// hidden.
		assertTrue(slab.m_6104_(bottom, bottom.m_61124_(SlabBlock.f_56353_, SlabType.DOUBLE), Direction.UP));
		assertTrue(slab.m_6104_(bottom, bottom, Direction.EAST));
		assertFalse(slab.m_6104_(bottom, top, Direction.EAST));
		// Glass is also see-through, yet only transparent aluminium and the block's own kind hide
		// a face.
		assertFalse(slab.m_6104_(bottom, Blocks.GLASS.m_49966_(), Direction.EAST));
	}

	@Test
	void theTransparentAluminiumStairsHideTheirFacesAgainstTransparentAluminiumAndThemselves() {
		TestServer.start();
		Block stairs = STMBlocks.TRANSPARENT_ALUMINUM_STAIRS.get();
		BlockState state = stairs.m_49966_();

		assertTrue(stairs.m_6104_(state, STMBlocks.TRANSPARENT_ALUMINUM_BLOCK.get().m_49966_(), Direction.NORTH));
		// Stairs turned the other way are still the same block, so the facing does not matter
		// here.
		assertTrue(stairs.m_6104_(state, state.m_61124_(StairBlock.FACING, Direction.SOUTH), Direction.NORTH));
		assertFalse(stairs.m_6104_(state, Blocks.GLASS.m_49966_(), Direction.NORTH));
	}
}
