/*
 * While ON is true, each tick of this block applies an effect to every living entity inside a 4 by
 * 1 by 4 box around it and logs each entity's name and health. ON starts false and gives light
 * level 15 when true. Nothing in this class sets it.
 */
package com.SoldaLix.StarTrekMod.blocks;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;

public class MedicalCoilBlock extends Block
{
	public static final BooleanProperty ON = BooleanProperty.m_61465_("on");
	
	public MedicalCoilBlock(Properties builder) 
	{
		super(builder);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(ON, false));
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.m_61104_(ON);
	}
	
	@Override
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) 
	{
		return state.m_61143_(ON) ? 15 : 0;
	}
	
	@Override
	//What happens on block tick
	public void m_7458_(BlockState state, ServerLevel worldIn, BlockPos pos, Random random)
	{
		// This line logs on every tick, even while the block is off.
		f_49790_.debug("Block (" + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ") Tick");
		
		if(state.m_61143_(ON))
		{
			// The box reaches from 1.5 below to 2.5 above the block's corner on X and Z, so it is
			// 4 wide and centred on the block's centre. It is one block tall from the block's
			// base. Example: a block at (10, 64, 10) gives a box from (8.5, 64, 8.5) to (12.5, 65,
			// 12.5).
			double AABB_X1 = pos.m_123341_() - 1.5D;
			double AABB_Y1 = pos.m_123342_();
			double AABB_Z1 = pos.m_123343_() - 1.5D;
	
			double AABB_X2 = pos.m_123341_() + 2.5D;
			double AABB_Y2 = pos.m_123342_() + 1.00D;
			double AABB_Z2 = pos.m_123343_() + 2.5D;
			
			AABB axisalignedbb = new AABB(AABB_X1, AABB_Y1, AABB_Z1, AABB_X2, AABB_Y2, AABB_Z2);
			List<LivingEntity> list = worldIn.m_45976_(LivingEntity.class, axisalignedbb);
			for (LivingEntity entity : list) 
			{  
				f_49790_.info("Adding potion effect to: " + entity.m_7755_().getString());
				
				
				// The effect has a duration of 1 and an amplifier of 1. It is added again on each
				// tick of the block while the entity stays inside the box.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 1, 1));
				
				// Health and maximum health are read right after the effect is added.
				f_49790_.info("Health of " + entity.m_7755_().getString() + " is now at: " + entity.m_21223_() + " of " + entity.m_21233_());
				
			}
			
			
		}
	
	}
}
