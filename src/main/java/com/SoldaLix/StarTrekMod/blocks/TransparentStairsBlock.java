/*
 * Stairs block whose client-side face check treats a neighbouring copy of itself or transparent
 * aluminum as hiding the shared face; any other neighbour gets the standard stairs result.
 */
package com.SoldaLix.StarTrekMod.blocks;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.StairsBlock;
import net.minecraft.util.Direction;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class TransparentStairsBlock extends StairsBlock {
	
	/**
	 * Both arguments pass unchanged to the superclass; no extra state is kept.
	 */
	public TransparentStairsBlock(Supplier<BlockState> state, AbstractBlock.Properties properties) {
	      super(state, properties);
	   }
    
	// Skip rendering faces that touch this block or transparent aluminum.
	@Override
	@OnlyIn(Dist.CLIENT)
      public boolean func_200122_a(BlockState state, BlockState adjacentState, Direction side) {
         // A matching neighbour returns true without calling super; any other neighbour returns
         // super's answer.
         return !adjacentState.func_203425_a(this) && !adjacentState.func_203425_a(STMBlocks.TRANSPARENT_ALUMINUM_BLOCK.get()) ? super.func_200122_a(state, adjacentState, side) : true;
      }
}
