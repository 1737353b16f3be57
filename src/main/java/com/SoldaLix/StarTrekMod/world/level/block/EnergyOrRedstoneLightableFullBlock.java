/*
 * Full-block variant of AbstractEnergyOrRedstoneLightableBlock that creates a FULL_LIGHT_BLOCK
 * entity and, when level.f_46443_ is false, ticks it each run. The default state starts with
 * HAS_POWER and RS_POWERED both false.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.ForgeEnergyLightableFullBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class EnergyOrRedstoneLightableFullBlock extends AbstractEnergyOrRedstoneLightableBlock {

	public EnergyOrRedstoneLightableFullBlock(BlockBehaviour.Properties builder) {
		super(builder);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(HAS_POWER, false).m_61124_(RS_POWERED, false));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// The entity comes from the FULL_LIGHT_BLOCK type, which the ticker below expects to be a
		// ForgeEnergyLightableFullBlockEntity; any other entity at the position is skipped rather
		// than ticked.
		return STMBlockEntities.FULL_LIGHT_BLOCK.get().m_155264_(pos, state);
	}
	
	@Override
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) {
	  // No ticker is returned when level.f_46443_ is true; blockEntityTypeIn is never checked, and
	  // the instanceof test does the filtering instead.
	  return levelIn.f_46443_ ? null : (level, pos, state,
	      be) -> {
	    if (be instanceof ForgeEnergyLightableFullBlockEntity blockEntity) {
	      blockEntity.tick();
	    }
	  };
	}
	
}
