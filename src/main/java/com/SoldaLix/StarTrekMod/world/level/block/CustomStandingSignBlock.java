/*
 * A standing sign that keeps everything StandingSignBlock does except the block entity it creates:
 * each placed sign gets a CustomSignBlockEntity instead.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.world.level.block.entity.CustomSignBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public class CustomStandingSignBlock extends StandingSignBlock {

	public CustomStandingSignBlock(BlockBehaviour.Properties properties, WoodType woodType) {
		// The superclass takes the wood type first, so the two arguments are swapped relative to
		// this constructor's (properties, wood type) order.
		super(woodType, properties);
	}

	// The vanilla StandingSignBlock creates a vanilla sign block entity, whose type does not list this block
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new CustomSignBlockEntity(pos, state);
	}
}
