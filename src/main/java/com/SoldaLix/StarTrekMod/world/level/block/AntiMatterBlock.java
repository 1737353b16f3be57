/*
 * A transparent block that checks its six neighbours on placement and on every neighbour-change
 * notification. The check runs only when f_46443_ is false. Any neighbour other than another
 * anti-matter block or a shields block triggers two calls to explode. Each call fires a 340 blast,
 * with no source entity, at the block centre and then removes the block.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AntiMatterBlock extends TransparentBlock {
	private static final Logger LOGGER = LogManager.getLogger();

	public AntiMatterBlock(BlockBehaviour.Properties builder) {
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

	@Override
	public void m_6402_(Level worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		CheckNeighbors(worldIn, pos);
	}

	@Override
	public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos,
			boolean isMoving) {
		CheckNeighbors(worldIn, pos);
	}

	private void CheckNeighbors(Level worldIn, BlockPos pos) {
		if (!worldIn.f_46443_) {
			// A single qualifying side is enough to set Explode, and later sides cannot clear it.
			// Air counts as a different block, so a cube enclosed by five anti-matter blocks and
			// one shields block stays put, while one with an open or stone side explodes.
			Boolean Explode = false;
			for (Direction direction : Direction.values()) {
				Block neighbor = worldIn.m_8055_(pos.m_121945_(direction)).m_60734_();
				if (neighbor != STMBlocks.ANTI_MATTER_BLOCK.get()
						&& neighbor != STMBlocks.SHIELDS_BLOCK.get()) {
					Explode = true;
				}
			}
			if (Explode) {
				LOGGER.info("In CheckNeighbors - Explode set");
				// explode runs twice at the same position; the second call comes after the first
				// has already removed the block.
				explode(worldIn, pos);
				explode(worldIn, pos);
			}
		}
	}

	public void explode(Level level, BlockPos pos) {
		if (!level.f_46443_) {
			float Yield1 = 340.0F;
			LOGGER.info("Anti-Matter explosion1 (" + Yield1 + ") at: " + pos.m_123341_() + " "
					+ pos.m_123342_() + " " + pos.m_123343_());
			level.m_255391_((Entity) null, (double) pos.m_123341_() + 0.5D, (double) pos.m_123342_() + 0.5D,
					(double) pos.m_123343_() + 0.5D, Yield1, true, Level.ExplosionInteraction.BLOCK);

			level.m_7471_(pos, false);
		}
	}
}
