/*
 * Defines a directional block that carries a boolean ON flag alongside the direction property
 * f_52588_ from DirectionalBlock. The constructor sets ON to false in the default state. Placement
 * takes the direction from the placement context, and light emission reads ON. Rotate and mirror
 * rewrite only the direction, so ON is kept.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class PlasmaConduitBlock extends DirectionalBlock
{

	/**
	 * Codec built from the Properties constructor and returned by m_304657_, so blocks made
	 * through it also get the unlit default state.
	 */
	public static final MapCodec<PlasmaConduitBlock> CODEC = m_306223_(PlasmaConduitBlock::new);

	public static final BooleanProperty ON = BooleanProperty.m_61465_("on");

	@Override
	public MapCodec<PlasmaConduitBlock> m_304657_()
	{
		return CODEC;
	}

	public PlasmaConduitBlock(BlockBehaviour.Properties builder)
	{
		super(builder);
		// ON must be registered in m_7926_ before this default can set it, so new conduits start
		// with ON false.
		this.m_49959_(f_49792_.m_61090_().m_61124_(ON, false));
	}

	@Override
	//Adds the properties to the class
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.m_61104_(ON, f_52588_);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context)
	{
		// Stores the context's direction, passed through m_122424_, as f_52588_. ON is set to
		// false again, so a newly placed conduit gives no light.
		return this.m_49966_().m_61124_(f_52588_, context.m_7820_().m_122424_()).m_61124_(ON, false);
	}

	@Override
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos)
	{
		// ON true gives the full light level 15, and ON false gives 0.
		if (state.m_61143_(ON))
		{
			return 15;
		}
		else
		{
			return 0;
		}
	}

	//Rotating/mirroring the block turns its facing direction
	@Override
	public BlockState m_6843_(BlockState blockState, Rotation rotation)
	{
	return blockState.m_61124_(f_52588_, rotation.m_55954_(blockState.m_61143_(f_52588_)));
	}

	@Override
	public BlockState m_6943_(BlockState blockState, Mirror mirror)
	{
	return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(f_52588_)));
	}
}
