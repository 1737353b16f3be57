/*
 * A directional block with an ON flag: placement points f_52588_ opposite to context.m_7820_() and
 * starts with ON false, and light emission depends only on ON, 15 when set and 0 when clear.
 */
package com.SoldaLix.StarTrekMod.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class PlasmaConduitBlock extends DirectionalBlock  {
	
	public static final BooleanProperty ON = BooleanProperty.m_61465_("on");

	public PlasmaConduitBlock(BlockBehaviour.Properties builder) {
		super(builder);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(ON, Boolean.valueOf(false)));
	}
	
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
	    // Both ON and the inherited f_52588_ must be registered here so that the m_61124_ calls in
	    // the constructor and in placement can find them.
	    builder.m_61104_(ON, f_52588_);
	}
	
	public BlockState m_5573_(BlockPlaceContext context) {
		return this.m_49966_().m_61124_(f_52588_, context.m_7820_().m_122424_()).m_61124_(ON, Boolean.valueOf(false));
	}
	
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
		if(state.m_61143_(ON))
			return 15;
		else
			return 0;
	}
}
