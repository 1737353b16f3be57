/*
 * Stair variant whose constructor resolves its base state from a supplier, and whose client-only
 * m_6104_ returns true when the neighbour is the same block, in any state, or a
 * TRANSPARENT_ALUMINUM_BLOCK, otherwise deferring to StairBlock.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class TransparentStairBlock extends StairBlock
{
	
	public TransparentStairBlock(Supplier<BlockState> state, BlockBehaviour.Properties properties)
	{
		// The supplier is called once here, when this block is constructed, not lazily.
		super(state.get(), properties);
	}

	@OnlyIn(Dist.CLIENT)
    @Override
    public boolean m_6104_(BlockState state, BlockState adjacentBlockState, Direction side) {
        // Unlike the slab, this tests block identity with m_60713_(this) rather than state
        // equality, so neighbouring stairs of a different shape or facing also return true.
        return !adjacentBlockState.m_60713_(this) && !adjacentBlockState.m_60713_((Block) STMBlocks.TRANSPARENT_ALUMINUM_BLOCK.get()) ? super.m_6104_(state, adjacentBlockState, side) : true;
    }
}
