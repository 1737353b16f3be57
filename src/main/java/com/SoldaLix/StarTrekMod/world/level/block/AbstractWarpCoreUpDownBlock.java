/*
 * A warp-core part block that gives off full light while its power flag is set and, when powered,
 * answers being blown up or broken by a player with two large explosions. Subclasses supply the
 * block entity and its ticker. The explosion and harvest hooks both read the power flag and, if it
 * is set, call explode, which clears the block and then detonates at its centre.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractWarpCoreUpDownBlock  extends Block implements EntityBlock {
	protected static final Logger LOGGER = LogManager.getLogger();

	/**
	 * State flag that the light, explosion and harvest logic all read; true means the block is
	 * powered.
	 */
	public static final BooleanProperty HAS_POWER = BooleanProperty.m_61465_("has_power");

	protected AbstractWarpCoreUpDownBlock(BlockBehaviour.Properties builder) {
		super(builder);
	}

	@Override
	public abstract BlockEntity m_142194_(BlockPos pos, BlockState state);

	@Override
	public abstract <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level level, BlockState state,
			BlockEntityType<BE> blockEntityType);

	@Override
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
		if (state.m_61143_(HAS_POWER))
			return 15;
		else
			return 0;
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}
	
	@Override
	public void onBlockExploded(BlockState state, Level worldIn, BlockPos pos, Explosion explosionIn) {
		if (!worldIn.f_46443_) {
			LOGGER.info("Block (" + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_()
					+ ") exploded, checking state");
			if (worldIn.m_8055_(pos).m_61143_(HAS_POWER)) {
				super.onBlockExploded(state, worldIn, pos, explosionIn);
				LOGGER.info("Block (" + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_()
						+ ") exploded in on state: exploding");
				explode(worldIn, pos);
				return;
			} else {
				super.onBlockExploded(state, worldIn, pos, explosionIn);
			}
		}
	}

	@Override
	public BlockState m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
		LOGGER.info("block (" + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ") harvested");
		if (!level.m_5776_()) {
			if (state.m_61143_(HAS_POWER)) {
				LOGGER.info("block (" + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_()
						+ ") harvested in on state: exploding");
				explode(level, pos);
				return super.m_5707_(level, pos, state, player);
			}
		}
		return super.m_5707_(level, pos, state, player);
	}

	/**
	 * Does nothing on the client side. With no source entity, it fires two block-breaking
	 * explosions at the block centre, offset 0.5 on each axis. Their strengths are 400 and then
	 * 350.
	 */
	public void explode(Level level, BlockPos pos) {
		if (!level.f_46443_) {
			// Removes the block before detonating, so the explosions reach air at pos rather than
			// this powered block.
			level.m_7471_(pos, false);
			float Yield1 = 400.0F;
			float Yield2 = 350.0F;
			LOGGER.info("Warp Core Up/Down explosion1 (" + Yield1 + ") at: " + pos.m_123341_() + " "
					+ pos.m_123342_() + " " + pos.m_123343_());
			level.m_255391_((Entity) null, (double) pos.m_123341_() + 0.5D, (double) pos.m_123342_() + 0.5D,
					(double) pos.m_123343_() + 0.5D, Yield1, true, Level.ExplosionInteraction.BLOCK);
			
			LOGGER.info("Warp Core Up/Down explosion2 (" + Yield2 + ") at: " + pos.m_123341_() + " "
					+ pos.m_123342_() + " " + pos.m_123343_());
			level.m_255391_((Entity) null, (double) pos.m_123341_() + 0.5D, (double) pos.m_123342_() + 0.5D,
					(double) pos.m_123343_() + 0.5D, Yield2, true, Level.ExplosionInteraction.BLOCK);
		

			// Clears pos again after both explosions.
			level.m_7471_(pos, false);
		}
	}

}
