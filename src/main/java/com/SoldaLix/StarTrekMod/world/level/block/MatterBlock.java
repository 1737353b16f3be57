/*
 * A see-through block drawn with its normal model that answers true to the BlockGetter query for
 * every state and position, and adds nothing else to TransparentBlock.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

// The glowing counterpart of the anti-matter block; it is stable on its own
public class MatterBlock extends TransparentBlock {

	public MatterBlock(BlockBehaviour.Properties builder) {
		super(builder);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}
}
