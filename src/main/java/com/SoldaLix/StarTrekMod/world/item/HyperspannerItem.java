/*
 * Gives a tool item a click action that depends on the clicked block's class. A plasma conduit
 * valve gets its CLOSED property changed through m_61122_. A power conduit switch gets its ON
 * property changed, or opens the switch's block-entity menu when player.m_6047_() is true. Power
 * conduits and the three wireless power transmitters open their block-entity menus only when
 * m_6047_() is true. State changes run on both sides, but sounds and menus run only where
 * level.f_46443_ is false, the branch in which the player is cast to ServerPlayer.
 */
package com.SoldaLix.StarTrekMod.world.item;

import com.SoldaLix.StarTrekMod.world.level.block.AbstractPlasmaConduitValveBlock;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPowerConduitBlock;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPowerConduitSwitchBlock;
import com.SoldaLix.StarTrekMod.world.level.block.DeflectorEmitterWirelessPowerTransmitterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.LightWirelessPowerTransmitterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.MedicalCoilWirelessPowerTransmitterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitSwitchBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.DeflectorEmitterWirelessPowerTransmitterBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.LightWirelessPowerTransmitterBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.MedicalCoilWirelessPowerTransmitterBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HyperspannerItem extends Item
{
	private static Logger LOGGER = LogManager.getLogger();
	
    public HyperspannerItem(Properties propertiesIn) 
    {
        super(propertiesIn);
    }

    /**
     * Branches are tested in order, and each handled case returns early; the switch test comes
     * before the conduit test, so a block matching both classes takes the switch branch.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) 
    {
        Level level = context.m_43725_();
        BlockPos blockPos = context.m_8083_();
        BlockState blockState = level.m_8055_(blockPos);
        Player player = context.m_43723_();

        if (blockState.m_60734_() instanceof AbstractPlasmaConduitValveBlock)
        {
        	// The state is written with no f_46443_ guard, so both sides compute the same new
        	// state, while the sound below is kept to the side where f_46443_ is false.
        	level.m_7731_(blockPos, blockState.m_61122_(AbstractPlasmaConduitValveBlock.CLOSED), 3);
        	if (!level.f_46443_)
        	{
        		level.m_5594_((Player)null, blockPos, SoundEvents.f_144231_, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
        	
            // Valves return here whether or not m_6047_() is true, unlike the conduit and
            // transmitter branches.
            return InteractionResult.m_19078_(level.f_46443_);
        }
        if (blockState.m_60734_() instanceof AbstractPowerConduitSwitchBlock)
        {
        	// Without m_6047_() the ON property is changed in place; with it, the switch's menu
        	// opens instead, so one click never does both.
        	if (!player.m_6047_())
        	{
        		level.m_7731_(blockPos, blockState.m_61122_(AbstractPowerConduitSwitchBlock.ON), 3);
        		if(!level.f_46443_)
        		{
    				level.m_5594_((Player)null, blockPos, SoundEvents.f_144231_, SoundSource.BLOCKS, 1.0F, 1.0F);
        		}
        	}
        	else
        	{
        		if(!level.f_46443_)
        		{
        			BlockEntity tile = level.m_7702_(blockPos);
		        	// The block entity is type-checked before the cast, so a missing or different
		        	// block entity skips the menu but the click still returns a handled result.
		        	if (tile instanceof AbstractPowerConduitSwitchBlockEntity)
		        	{
		        		((ServerPlayer) player).openMenu((AbstractPowerConduitSwitchBlockEntity)tile, blockPos);
		        	}
        		}
        	}

            return InteractionResult.m_19078_(level.f_46443_);
        }
        // Conduits and transmitters react only when m_6047_() is true; otherwise no return in this
        // chain is reached and control drops to super.m_6225_ at the end.
        if (blockState.m_60734_() instanceof AbstractPowerConduitBlock)
        {
        	if (player.m_6047_())
        	{
        		if(!level.f_46443_)
        		{
        			BlockEntity tile = level.m_7702_(blockPos);
		        	if (tile instanceof AbstractPowerConduitBlockEntity)
		        	{
		        		((ServerPlayer) player).openMenu((AbstractPowerConduitBlockEntity)tile, blockPos);
		        	}
        		}

                return InteractionResult.m_19078_(level.f_46443_);
        	}
        }
        else if (blockState.m_60734_() instanceof LightWirelessPowerTransmitterBlock)
        {
        	if (player.m_6047_())
        	{
        		if(!level.f_46443_)
        		{
        			BlockEntity tile = level.m_7702_(blockPos);
		        	if (tile instanceof LightWirelessPowerTransmitterBlockEntity)
		        	{
		        		((ServerPlayer) player).openMenu((LightWirelessPowerTransmitterBlockEntity)tile, blockPos);
		        	}
        		}

                return InteractionResult.m_19078_(level.f_46443_);
        	}
        }

        else if (blockState.m_60734_() instanceof MedicalCoilWirelessPowerTransmitterBlock)
        {
        	if (player.m_6047_())
        	{
        		if(!level.f_46443_)
        		{
        			BlockEntity tile = level.m_7702_(blockPos);
		        	if (tile instanceof MedicalCoilWirelessPowerTransmitterBlockEntity)
		        	{
		        		((ServerPlayer) player).openMenu((MedicalCoilWirelessPowerTransmitterBlockEntity)tile, blockPos);
		        	}
        		}

                return InteractionResult.m_19078_(level.f_46443_);
        	}
        }

        else if (blockState.m_60734_() instanceof DeflectorEmitterWirelessPowerTransmitterBlock)
        {
        	if (player.m_6047_())
        	{
        		if(!level.f_46443_)
        		{
        			BlockEntity tile = level.m_7702_(blockPos);
		        	if (tile instanceof DeflectorEmitterWirelessPowerTransmitterBlockEntity)
		        	{
		        		((ServerPlayer) player).openMenu((DeflectorEmitterWirelessPowerTransmitterBlockEntity)tile, blockPos);
		        	}
        		}

                return InteractionResult.m_19078_(level.f_46443_);
        	}
        }

        // Reached for unhandled blocks and for conduit or transmitter clicks where m_6047_() is
        // false.
        return super.m_6225_(context);
    }
}
