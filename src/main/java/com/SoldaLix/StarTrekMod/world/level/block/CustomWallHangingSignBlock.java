/*
 * A wall-mounted hanging sign that keeps everything WallHangingSignBlock does except the block
 * entity it creates, which is a CustomHangingSignBlockEntity here.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.world.level.block.entity.CustomHangingSignBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public class CustomWallHangingSignBlock extends WallHangingSignBlock {

	public CustomWallHangingSignBlock(BlockBehaviour.Properties properties, WoodType woodType) {
		// Arguments go on in the superclass's order, wood type first, while callers of this class
		// pass the properties first.
		super(woodType, properties);
	}

	// The vanilla WallHangingSignBlock creates a vanilla sign block entity, whose type does not list this block
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new CustomHangingSignBlockEntity(pos, state);
	}
}
