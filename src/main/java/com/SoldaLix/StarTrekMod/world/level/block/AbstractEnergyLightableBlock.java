/*
 * Provides a base for blocks that carry a HAS_POWER state flag and give off full light when that
 * flag or a redstone condition holds. Subclasses supply the redstone test and the block entity and
 * ticker factories, so the light rule here stays the same for all of them.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public abstract class AbstractEnergyLightableBlock extends Block implements EntityBlock
{

	/**
	 * Subclasses read this flag through the builder override below, so it is part of every state
	 * of these blocks.
	 */
	public static final BooleanProperty HAS_POWER = BooleanProperty.m_61465_("has_power");
	
	protected AbstractEnergyLightableBlock(BlockBehaviour.Properties builder) 
	{
		super(builder);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		// A subclass that adds its own properties must still call this method, or HAS_POWER will
		// not be part of its states.
		builder.m_61104_(HAS_POWER);
    }
	
	@Override
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) 
	{
		// Light is all or nothing: with HAS_POWER false and no redstone light the result is 0, and
		// if either holds it is 15.
		return !state.m_61143_(HAS_POWER) && !this.isLitByRedstone(state) ? 0 : 15;
	}
	
	/**
	 * This is package-private, so only subclasses in this package can implement it.
	 */
	abstract boolean isLitByRedstone(BlockState state);
	
	public abstract BlockEntity m_142194_(BlockPos pos, BlockState state);

	public abstract <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level level, BlockState blockState,
			BlockEntityType<BE> type);

}
