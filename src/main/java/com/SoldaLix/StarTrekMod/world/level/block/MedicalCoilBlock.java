/*
 * Defines a powered block that, on each call to m_213898_ while its HAS_POWER state is true, gives
 * a one-tick MobEffects.f_19601_ effect to every LivingEntity in a box around it and logs each
 * one's name and health. Its block entity comes from STMBlockEntities.MEDICAL_COIL_BLOCK and is
 * ticked through the lambda from m_142354_ unless levelIn.f_46443_ is set.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.MedicalCoilBlockBlockEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MedicalCoilBlock extends AbstractEnergyLightableBlock {

	private static final Logger LOGGER = LogManager.getLogger();

	public MedicalCoilBlock(BlockBehaviour.Properties builder) {
		super(builder);
		// HAS_POWER starts false in the state handed to m_49959_, so a fresh block does nothing in
		// m_213898_ until that property is switched on.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(HAS_POWER, false));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return STMBlockEntities.MEDICAL_COIL_BLOCK.get().m_155264_(pos, state);
	}

	@Override
	@Nullable
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) {
		// No ticker is returned when f_46443_ is true; otherwise the lambda ticks only a
		// MedicalCoilBlockBlockEntity and ignores any other block entity type.
		return levelIn.f_46443_ ? null : (level, blockpos, blockstate, be) -> {
			if (be instanceof MedicalCoilBlockBlockEntity blockEntity) blockEntity.tick();
		};
	}

	@Override
	boolean isLitByRedstone(BlockState state) {
		// Answers false for every state, whatever its properties hold.
		return false;
	}

	// When powered, add the heal effect to any player/mob nearby, within a 4x1x4 area around the block.
	public void m_213898_(BlockState state, ServerLevel worldIn, BlockPos pos, RandomSource random) {
		if (state.m_61143_(HAS_POWER)) {
			// The box runs from 1.5 below to 2.5 above the block's corner coordinate on x and z,
			// so it is centred on the block's middle; for pos (10, 64, 10) it spans x and z 8.5 to
			// 12.5 and y 64 to 65, covering only the block's own layer.
			double AABB_X1 = pos.m_123341_() - 1.5D;
			double AABB_Y1 = pos.m_123342_();
			double AABB_Z1 = pos.m_123343_() - 1.5D;

			double AABB_X2 = pos.m_123341_() + 2.5D;
			double AABB_Y2 = pos.m_123342_() + 1.0D;
			double AABB_Z2 = pos.m_123343_() + 2.5D;

			AABB area = new AABB(AABB_X1, AABB_Y1, AABB_Z1, AABB_X2, AABB_Y2, AABB_Z2);

			List<LivingEntity> list = worldIn.m_45976_(LivingEntity.class, area);

			for (LivingEntity entity : list) {
				LOGGER.info("Adding heal effect to: " + entity.m_7755_().getString());

				// Duration of 1 tick; amplifier 1 means the second tier of the effect.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 1, 1));
				LOGGER.info("Health of " + entity.m_7755_().getString() + " is now at: " + entity.m_21223_() + " of " + entity.m_21233_());
			}
		}
		
	}

}
