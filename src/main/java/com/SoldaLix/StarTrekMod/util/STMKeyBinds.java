/*
 * Declares four arrow-key bindings for phaser power and phaser rifle zoom, and handles them once
 * per client tick. onClientTick runs only in the START phase with a loaded world and a null
 * f_91080_. For each binding that m_90859_ reports, it checks the held item, applies the change
 * locally through PhaserItem or PhaserRifleItem and then sends a matching serverbound packet. The
 * bindings use STMKeyConflictContext, so they act only while the matching item is held.
 */
package com.SoldaLix.StarTrekMod.util;

import com.SoldaLix.StarTrekMod.network.protocol.PacketHandler;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundChangePhaserRifleZoomSettingPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundChangePhaserSettingPacket;
import com.SoldaLix.StarTrekMod.world.item.IPhaser;
import com.SoldaLix.StarTrekMod.world.item.PhaserItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserRifleItem;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.event.TickEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;

public class STMKeyBinds
{	
	protected static final Logger LOGGER = LogManager.getLogger();
	
	/**
	 * Up and down step the phaser setting; both share the PHASER context and the startrek category
	 * key.
	 */
	public static final KeyMapping phaserIncrease = new KeyMapping("keybinds.phaser.level_increase", 
			STMKeyConflictContext.PHASER, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_UP, "keybindgroup.stm.startrek");
	
	public static final KeyMapping phaserDecrease = new KeyMapping("keybinds.phaser.level_decrease", 
			STMKeyConflictContext.PHASER, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_DOWN, "keybindgroup.stm.startrek");
	
	/**
	 * Left and right step rifle zoom under PHASER_RIFLE, a separate context from the phaser keys.
	 */
	public static final KeyMapping phaserRifleZoomIncrease = new KeyMapping("keybinds.phaser_rifle.zoom_increase", 
			STMKeyConflictContext.PHASER_RIFLE, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_RIGHT, "keybindgroup.stm.startrek");
	
	public static final KeyMapping phaserRifleZoomDecrease = new KeyMapping("keybinds.phaser_rifle.zoom_decrease", 
			STMKeyConflictContext.PHASER_RIFLE, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT, "keybindgroup.stm.startrek");
	
	
	public static void onClientTick(TickEvent.ClientTickEvent event) 
	{ 
		Level world = Minecraft.m_91087_().f_91073_;
		Player player = Minecraft.m_91087_().f_91074_;
		// Returning on every phase but START keeps each key handled once per tick instead of
		// twice.
		if (event.phase != TickEvent.Phase.START || world == null || Minecraft.m_91087_().f_91080_ != null)
			return; 
		
		// The four checks are independent, so two keys reported in one tick are both applied, in
		// this order.
		if (phaserIncrease.m_90859_() && Minecraft.m_91087_().f_91080_ == null)
        {
			// Takes the stack from m_21205_ unless m_41619_ reports it empty, then falls back to
			// m_21206_; STMKeyConflictContext makes the same choice.
			ItemStack itemStack = !Minecraft.m_91087_().f_91074_.m_21205_().m_41619_()?
					Minecraft.m_91087_().f_91074_.m_21205_():
					Minecraft.m_91087_().f_91074_.m_21206_();
			
			if(itemStack.m_41720_() instanceof IPhaser)
			{
				LOGGER.info("Phaser Increase Pressed");
				// The local step and the packet carry the same direction, so client and server
				// each move the setting once; the packet holds no absolute value.
				PhaserItem.increaseSettings(world, player);
				
				var phaserSettingsPacket = new ServerboundChangePhaserSettingPacket(IPhaser.SettingsChangeType.Increase);
				PacketHandler.sendToServer(phaserSettingsPacket);
			}
        }
		
		if (phaserDecrease.m_90859_() && Minecraft.m_91087_().f_91080_ == null)
        {
			ItemStack itemStack = !Minecraft.m_91087_().f_91074_.m_21205_().m_41619_()?
					Minecraft.m_91087_().f_91074_.m_21205_():
					Minecraft.m_91087_().f_91074_.m_21206_();
			
			if(itemStack.m_41720_() instanceof IPhaser)
			{
				LOGGER.info("Phaser Decrease Pressed");
				PhaserItem.decreaseSettings(world, player);
				
				var phaserSettingsPacket = new ServerboundChangePhaserSettingPacket(IPhaser.SettingsChangeType.Decrease);
				PacketHandler.sendToServer(phaserSettingsPacket);
			}
        }
		
		if (phaserRifleZoomIncrease.m_90859_() && Minecraft.m_91087_().f_91080_ == null)
        {
			ItemStack itemStack = !Minecraft.m_91087_().f_91074_.m_21205_().m_41619_()?
					Minecraft.m_91087_().f_91074_.m_21205_():
					Minecraft.m_91087_().f_91074_.m_21206_();
			
			// Only PhaserRifleItem qualifies here, whereas the power keys accept any IPhaser.
			if(itemStack.m_41720_() instanceof PhaserRifleItem)
			{
				LOGGER.info("Phaser Rifle Zoom Increase Pressed");
				PhaserRifleItem.increaseZoom(world, player);
				
				var phaserRifleZoomSettingsPacket = new ServerboundChangePhaserRifleZoomSettingPacket(PhaserRifleItem.ZoomChangeType.Increase);
				PacketHandler.sendToServer(phaserRifleZoomSettingsPacket);
			}
        }
		
		if (phaserRifleZoomDecrease.m_90859_() && Minecraft.m_91087_().f_91080_ == null)
        {
			ItemStack itemStack = !Minecraft.m_91087_().f_91074_.m_21205_().m_41619_()?
					Minecraft.m_91087_().f_91074_.m_21205_():
					Minecraft.m_91087_().f_91074_.m_21206_();
			
			if(itemStack.m_41720_() instanceof PhaserRifleItem)
			{
				LOGGER.info("Phaser Rifle Zoom Decrease Pressed");
				PhaserRifleItem.decreaseZoom(world, player);
				
				var phaserRifleZoomSettingsPacket = new ServerboundChangePhaserRifleZoomSettingPacket(PhaserRifleItem.ZoomChangeType.Decrease);
				PacketHandler.sendToServer(phaserRifleZoomSettingsPacket);
			}
        }
	}	
}
