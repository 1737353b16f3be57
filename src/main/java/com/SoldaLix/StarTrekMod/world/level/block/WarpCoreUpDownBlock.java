/*
 * Defines a non-directional block with an ON flag that makes it emit light. If a player or an
 * explosion removes it while ON is true, it sets off two large explosions at its position. Both
 * removal paths act only on the server side and then call explode. explode clears the block, fires
 * a blast of power 400 and then one of 350, and clears the block again.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WarpCoreUpDownBlock extends Block
{
	private static final Logger LOGGER = LogManager.getLogger();

	public static final BooleanProperty ON = BooleanProperty.m_61465_("on");

	public WarpCoreUpDownBlock(BlockBehaviour.Properties builder)
	{
		super(builder);
		// The default state starts with ON false, so breaking an unswitched block does nothing
		// special.
		this.m_49959_(f_49792_.m_61090_().m_61124_(ON, false));
	}

	@Override
	//Adds the properties to the class
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.m_61104_(ON);
	}

	@Override
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos)
	{
		if (state.m_61143_(ON))
		{
			return 15;
		}
		else
		{
			return 0;
		}
	}

	@Override
	public RenderShape m_7514_(BlockState state)
	{
		return RenderShape.MODEL;
	}

	@Override
	public void onBlockExploded(BlockState state, Level worldIn, BlockPos pos, Explosion explosionIn)
	{
		// Only the server side reacts. On the client the method returns without even calling the
		// superclass.
		if(!worldIn.f_46443_)
		{
			LOGGER.info("Block ("+pos.m_123341_()+" "+pos.m_123342_()+" "+pos.m_123343_()+") exploded, checking state");
			
			// ON is read from the world at pos rather than from the passed state. The superclass
			// call comes first in both branches, and explode then runs only when ON is true.
			if(worldIn.m_8055_(pos).m_61143_(ON))
			{
				super.onBlockExploded(state, worldIn, pos, explosionIn);
				LOGGER.info("Block ("+pos.m_123341_()+" "+pos.m_123342_()+" "+pos.m_123343_()+") exploded in on state: exploding");
				explode(worldIn, pos);
			}
			else
			{
				super.onBlockExploded(state, worldIn, pos, explosionIn);
			}
		}
	}

	@Override
	public BlockState m_5707_(Level worldIn, BlockPos pos, BlockState state, Player player)
	{
		LOGGER.info("block ("+pos.m_123341_()+" "+pos.m_123342_()+" "+pos.m_123343_()+") harvested");
		// Both sides still reach the superclass. Only a server-side harvest with ON true triggers
		// the detonation, and it happens before the superclass call.
		if (!worldIn.m_5776_() && state.m_61143_(ON))
		{
			LOGGER.info("block ("+pos.m_123341_()+" "+pos.m_123342_()+" "+pos.m_123343_()+") harvested in on state: exploding");
			explode(worldIn, pos);
		}
		return super.m_5707_(worldIn, pos, state, player);
	}

	public void explode(Level worldIn, BlockPos pos)
	{
		if(!worldIn.f_46443_)
		{
			// Clears pos before detonating, so the blasts no longer find this block at pos.
			worldIn.m_7471_(pos, false);
			float Yield1 = 400.0F;
			float Yield2 = 350.0F;

			LOGGER.info("Warp Core Down/UP explosion1 ("+Yield1+") at: "+pos.m_123341_()+" "+pos.m_123342_()+" "+pos.m_123343_());
			// Each blast is centred on the block's integer corner coordinates, has no source
			// entity, uses the BLOCK interaction mode and takes the float as its power.
			worldIn.m_255391_(
					null,
					pos.m_123341_(),
					pos.m_123342_(),
					pos.m_123343_(),
					Yield1,
					true,
					Level.ExplosionInteraction.BLOCK
					);
			LOGGER.info("Warp Core Down/UP explosion2 ("+Yield2+") at: "+pos.m_123341_()+" "+pos.m_123342_()+" "+pos.m_123343_());
			worldIn.m_255391_(
					null,
					pos.m_123341_(),
					pos.m_123342_(),
					pos.m_123343_(),
					Yield2,
					true,
					Level.ExplosionInteraction.BLOCK
					);

			// Clears pos once more after both blasts.
			worldIn.m_7471_(pos, false);
		}
	}
}
