/*
 * Stairs built on a supplied base state that change only the face check used when drawing on the
 * client.
 */
package com.SoldaLix.StarTrekMod.blocks;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**Transparent stairs that hide faces touching themselves or transparent aluminum blocks.*/
public class TransparentStairBlock extends StairBlock {
	
	public TransparentStairBlock(Supplier<BlockState> state, BlockBehaviour.Properties properties) {
		super(state, properties);
	}
	
	/**
	 * A true result skips the face toward the neighbour when that neighbour is this stair block or
	 * the aluminum block; any other neighbour falls back to the normal stair rule.
	 */
	@OnlyIn(Dist.CLIENT)
    public boolean m_6104_(BlockState state, BlockState adjacentState, Direction direction) {
        return adjacentState.m_60713_(this) || adjacentState.m_60713_((Block)STMBlocks.TRANSPARENT_ALUMINUM_BLOCK.get()) ? true : super.m_6104_(state, adjacentState, direction);
    }
	
}
