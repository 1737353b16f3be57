/*
 * A plasma conduit valve whose block entity comes from the registered PLASMA_CONDUIT12_VALVE_BLOCK
 * type and is ticked only on the server. The rest of its behaviour is inherited from
 * AbstractPlasmaConduitValveBlock.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaConduit12ValveBlockEntity;
import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class PlasmaConduit12ValveBlock extends AbstractPlasmaConduitValveBlock {
	/**
	 * The codec rebuilds the block from its properties through the one-argument constructor.
	 */
	public static final MapCodec<PlasmaConduit12ValveBlock> CODEC = m_306223_(PlasmaConduit12ValveBlock::new);

	@Override
	public MapCodec<PlasmaConduit12ValveBlock> m_304657_() {
		return CODEC;
	}

	public PlasmaConduit12ValveBlock(BlockBehaviour.Properties builder) {
		super(builder);
	}
	
	@Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return STMBlockEntities.PLASMA_CONDUIT12_VALVE_BLOCK.get().m_155264_(pos, state); }
	@Nullable @Override public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) { 
		// On the client no ticker is returned. On the server the ticker checks the block entity's
		// class itself rather than the passed type, so any other block entity found here is
		// skipped.
		return (levelIn.f_46443_) ? null : (level, blockpos, blockstate, be) -> { if (be instanceof PlasmaConduit12ValveBlockEntity blockEntity) { blockEntity.tick(); } }; 
	}

}
