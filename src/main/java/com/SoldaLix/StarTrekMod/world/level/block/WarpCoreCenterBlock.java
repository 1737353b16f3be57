/*
 * Defines a block with a single boolean ON state that sets its light level and decides whether
 * destroying it sets off a blast. It creates a warp core centre block entity and hands it a ticker
 * that calls clientTick or tick depending on the level. When an explosion reaches the block, or
 * m_5707_ runs, while ON is true, explode clears the position and fires two explosions of 750 and
 * 500 there.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WarpCoreCenterBlockEntity;

import javax.annotation.Nullable;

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
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WarpCoreCenterBlock extends Block implements EntityBlock
{
	private static final Logger LOGGER = LogManager.getLogger();
    public static final BooleanProperty ON = BooleanProperty.m_61465_("on");

    public WarpCoreCenterBlock(BlockBehaviour.Properties builder)
    {
        super(builder);
        // The default state has ON false, so a new block gives no light and breaks without
        // exploding until something sets ON.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ON, false));
    }
    
    @Override
    protected void m_7926_( StateDefinition.Builder<Block, BlockState> builder )
    {
        // ON must be added here; without it, reading or setting ON on this block's states would
        // fail because the states would not carry it.
        builder.m_61104_( ON );
    }
    
    @Override
    public int getLightEmission( BlockState state, BlockGetter world, BlockPos pos )
    {
        // Full light 15 when ON is true, otherwise 0.
        return state.m_61143_( ON ) ? 15 : 0;
    }

    public RenderShape m_7514_(BlockState state)
    {
        return RenderShape.MODEL;
    }

    public BlockEntity m_142194_( BlockPos pos, BlockState state )
    {
        return STMBlockEntities.WARP_CORE_CENTER_BLOCK.get().m_155264_( pos, state );
    }

    @Nullable
    public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_( Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn )
    {
        // The ticker is chosen by levelIn.f_46443_ (true gives the clientTick ticker) and is
        // returned for any block entity type. The instanceof test skips any other entity found at
        // the position.
        return levelIn.f_46443_ ? (( level, blockpos, blockstate, be) -> {
        	if( be instanceof WarpCoreCenterBlockEntity blockEntity)
        		blockEntity.clientTick();
                }) : (( level, blockpos, blockstate, be) -> {
                	if( be instanceof WarpCoreCenterBlockEntity blockEntity)
                		blockEntity.tick();
                });
    }
    
    @Override
    public void onBlockExploded(BlockState state, Level worldIn, BlockPos pos, Explosion explosionIn)
    {
		// When f_46443_ is true the method returns without calling super at all.
		if( !worldIn.f_46443_ )
		{
			LOGGER.info( "Block (" + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ") exploded, checking state" );
			// ON is read from the state currently stored in the world at pos, not from the state
			// argument.
			boolean on = worldIn.m_8055_( pos ).m_61143_( ON );
			if( on )
			{
				// Both branches call super first, so explode runs only after the default explosion
				// handling.
				super.onBlockExploded(state, worldIn, pos, explosionIn);
				LOGGER.info( "Block (" + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ") exploded in on state: exploding" );
				explode(worldIn, pos);
			}
			else
			{
				super.onBlockExploded(state, worldIn, pos, explosionIn);
			}
		}
    }
    
    @Override
    public BlockState m_5707_(Level level, BlockPos pos, BlockState state, Player player)
    {
		LOGGER.info( "block (" + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ") harvested" );
		// The log above runs on both sides; only the m_5776_ false case can detonate.
		if( !level.m_5776_() )
		{
			boolean on = state.m_61143_( ON );
			if( on )
			{
				LOGGER.info( "block (" + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ") harvested in on state: exploding" );
				// explode runs before super.m_5707_, which still receives the original state
				// argument.
				explode(level, pos);
			}
		}      
		return super.m_5707_(level, pos, state, player);
    }

	// The block is removed, then two explosions are centred on its place.
	public void explode(Level level, BlockPos pos)
	{
		if( !level.f_46443_ )
		{
			// The position is cleared before the blasts and cleared again after them.
			level.m_7471_(pos, false);
			float Yield1 = 750.0F;
			float Yield2 = 500.0F;

			LOGGER.info( "Warp Core Center explosion1 (" + Yield1 + ") at: " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() );
			// Adding 0.5 to each coordinate centres the blast in the block, e.g. pos (10, 64, -3)
			// gives (10.5, 64.5, -2.5). Both blasts use this same centre and the BLOCK
			// interaction.
			level.m_255391_(( Entity)null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
					Yield1, true, Level.ExplosionInteraction.BLOCK);
			LOGGER.info( "Warp Core Center explosion2 (" + Yield2 + ") at: " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() );
			level.m_255391_(( Entity)null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
					Yield2, true, Level.ExplosionInteraction.BLOCK);
			level.m_7471_(pos, false);
		}
	}
}
