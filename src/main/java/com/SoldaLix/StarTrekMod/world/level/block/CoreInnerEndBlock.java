/*
 * Defines a plain block that owns a block entity of the core inner end type and drives it once per
 * game tick. Placement creates the entity through its registered type, and ticking happens only on
 * the server.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.CoreInnerEndBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CoreInnerEndBlock extends Block implements EntityBlock {

	final private static Logger LOGGER = LogManager.getLogger();

	public CoreInnerEndBlock(BlockBehaviour.Properties builder) {
		super(builder);
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// The entity comes from the registered block entity type, so that type must already be
		// registered when the block is placed.
		return STMBlockEntities.CORE_INNER_END_BLOCK.get().m_155264_(pos, state);
	}

	@Nullable
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn,
			BlockEntityType<BE> blockEntityTypeIn) {
		// Returning null on the client turns ticking off there; on the server each tick is
		// forwarded only when the entity at this position is a CoreInnerEndBlockEntity.
		return levelIn.f_46443_ ? null : (level, blockpos, blockstate, be) -> {
			if (be instanceof CoreInnerEndBlockEntity blockEntity) {
				blockEntity.tick();
			}
		};
	}

}
