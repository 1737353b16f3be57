/*
 * Defines the widest conduit in the ranking. Same-size neighbours are this class and its valve,
 * the PlasmaConduit14 block and valve count as smaller, and nothing counts as larger. It overrides
 * no shape method, and its block entity comes from the PLASMA_CONDUIT16_BLOCK registry entry.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaConduit16BlockEntity;
import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class PlasmaConduit16Block extends AbstractPlasmaConduitBlock {
	
	public static final MapCodec<PlasmaConduit16Block> CODEC = m_306223_(PlasmaConduit16Block::new);

	@Override
	public MapCodec<PlasmaConduit16Block> m_304657_() {
		return CODEC;
	}
	
	public PlasmaConduit16Block(BlockBehaviour.Properties builder) {
		super(builder);
	}
	
	@Override protected boolean isPlasmaConduitSame(BlockState blockState) { return blockState.m_60734_() instanceof PlasmaConduit16Block || blockState.m_60734_() instanceof PlasmaConduit16ValveBlock; }
	/**
	 * This check returns false for every state, so no neighbour is ever classed as larger than
	 * this conduit.
	 */
	@Override protected boolean isPlasmaConduitLarger(BlockState blockState) { return false; }
	@Override protected boolean isPlasmaConduitSmaller(BlockState blockState) { return blockState.m_60734_() instanceof PlasmaConduit14Block || blockState.m_60734_() instanceof PlasmaConduit14ValveBlock; }
	
	@Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return STMBlockEntities.PLASMA_CONDUIT16_BLOCK.get().m_155264_(pos, state); }
	@Nullable @Override public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) { 
		// Same pattern as the 14 conduit: no ticker while f_46443_ is set, and otherwise tick is
		// called only on a PlasmaConduit16BlockEntity.
		return (levelIn.f_46443_) ? null : (level, blockpos, blockstate, be) -> { if (be instanceof PlasmaConduit16BlockEntity blockEntity) { blockEntity.tick(); } }; 
	}
}
