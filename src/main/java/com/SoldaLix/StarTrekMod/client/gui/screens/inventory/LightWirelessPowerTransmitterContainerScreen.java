/*
 * Client screen for the light wireless power transmitter menu: it draws a fixed-size background
 * and three command buttons that act on the block entity taken from the menu. Each button applies
 * its command to the client-side block entity first, then sends the same command with the block's
 * position to the server, then refreshes the buttons. Button activity follows hasMemory and is
 * recomputed after every click and on every render frame, so it tracks changes to the block entity
 * without reopening the screen.
 */
package com.SoldaLix.StarTrekMod.client.gui.screens.inventory;

import com.SoldaLix.StarTrekMod.network.protocol.PacketHandler;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSendLightWirelessPowerTransmiterCommandPacket;
import com.SoldaLix.StarTrekMod.world.inventory.LightWirelessPowerTransmitterContainerMenu;
import com.SoldaLix.StarTrekMod.world.level.block.entity.LightWirelessPowerTransmitterBlockEntity;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class  LightWirelessPowerTransmitterContainerScreen extends AbstractContainerScreen<LightWirelessPowerTransmitterContainerMenu> 
{
    private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("stm", "textures/gui/container/light_wireless_power_transmitter_inventory.png");
    private final LightWirelessPowerTransmitterBlockEntity lightWirelessPowerTransmitterBlockEntity;
	private Button buttonModeAdd;
	private Button buttonModeReplace;
	private Button buttonModeBackup;
	
	private final Component textbuttonModeAdd = Component.m_237115_("light_wireless_power_transmitter.gui.button.command_add");
	private final Component textbuttonModeReplace  = Component.m_237115_("light_wireless_power_transmitter.gui.button.command_replace");
	private final Component textbuttonModeBackup  = Component.m_237115_("light_wireless_power_transmitter.gui.button.command_backup");

    public LightWirelessPowerTransmitterContainerScreen(LightWirelessPowerTransmitterContainerMenu screenContainer, Inventory inv, Component titleIn) 
    {
        super(screenContainer, inv, titleIn);
        //Reset the screen position
        this.f_97735_ = 0;
        this.f_97736_ = 0;
        //Set the dimensions
        this.f_97726_ = 175;
        this.f_97727_ = 129;
        //Adjust inventory label to float north
        this.f_97731_ = 37;
        // Kept for the screen's lifetime; every button and updateButtons read it, so the menu has
        // to carry a non-null block entity.
        this.lightWirelessPowerTransmitterBlockEntity = this.f_97732_.blockEntity;
    }

    @Override
    protected void m_7856_()
    {
    	super.m_7856_();
    	
    	// Buttons are placed at half the screen width plus 90, not relative to the background; at
    	// width 480 that is x 330, just past the background's right edge at 327. Heights are fixed
    	// at 66, 86 and 106 from the top, 20 apart to match the 20-high buttons.
    	this.buttonModeAdd = this.m_142416_(Button.m_253074_(textbuttonModeAdd, buttonConsumer -> 
        {
        	// Running the command locally before sending it lets updateButtons below see the
        	// client-side result without waiting for the server.
        	this.lightWirelessPowerTransmitterBlockEntity.doCommand(LightWirelessPowerTransmitterBlockEntity.Commands.ADD_TO_LIST);
        	ServerboundSendLightWirelessPowerTransmiterCommandPacket updatePacket = new ServerboundSendLightWirelessPowerTransmiterCommandPacket(this.lightWirelessPowerTransmitterBlockEntity.m_58899_(), LightWirelessPowerTransmitterBlockEntity.Commands.ADD_TO_LIST);
    		PacketHandler.sendToServer(updatePacket);
    		updateButtons();
        }).m_252987_(this.f_96543_ / 2 + 90, 66, 70, 20).m_253136_());
    	
    	this.buttonModeReplace = this.m_142416_(Button.m_253074_(textbuttonModeReplace, buttonConsumer -> 
        {
        	this.lightWirelessPowerTransmitterBlockEntity.doCommand(LightWirelessPowerTransmitterBlockEntity.Commands.REPLACE_LIST);
        	ServerboundSendLightWirelessPowerTransmiterCommandPacket updatePacket = new ServerboundSendLightWirelessPowerTransmiterCommandPacket(this.lightWirelessPowerTransmitterBlockEntity.m_58899_(), LightWirelessPowerTransmitterBlockEntity.Commands.REPLACE_LIST);
    		PacketHandler.sendToServer(updatePacket);
    		updateButtons();
        }).m_252987_(this.f_96543_ / 2 + 90, 86, 70, 20).m_253136_());
    	
    	this.buttonModeBackup = this.m_142416_(Button.m_253074_(textbuttonModeBackup, buttonConsumer -> 
        {
        	this.lightWirelessPowerTransmitterBlockEntity.doCommand(LightWirelessPowerTransmitterBlockEntity.Commands.BACKUP_LIST);
        	ServerboundSendLightWirelessPowerTransmiterCommandPacket updatePacket = new ServerboundSendLightWirelessPowerTransmiterCommandPacket(this.lightWirelessPowerTransmitterBlockEntity.m_58899_(), LightWirelessPowerTransmitterBlockEntity.Commands.BACKUP_LIST);
    		PacketHandler.sendToServer(updatePacket);
    		updateButtons();
        }).m_252987_(this.f_96543_ / 2 + 90, 106, 70, 20).m_253136_());
    	
    	//updateButtons makes the buttons active only if the block entity has memory
        updateButtons();
    }
    
    /**
     * Sets all three active flags together; it must not run before init has created the buttons,
     * or the fields are still null.
     */
    private void updateButtons() //Makes buttons active based on if the block entity has memory or not
    {
    	if(this.lightWirelessPowerTransmitterBlockEntity.hasMemory())
    	{
    		this.buttonModeAdd.f_93623_ = true;
    		this.buttonModeReplace.f_93623_ = true;
    		this.buttonModeBackup.f_93623_ = true;
    	}
    	else
    	{
    		this.buttonModeAdd.f_93623_ = false;
    		this.buttonModeReplace.f_93623_ = false;
    		this.buttonModeBackup.f_93623_ = false;
    	}
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY)
    {
        // Centres the background: at width 480 and height 270, x is (480 - 175) / 2 = 152 and y is
        // (270 - 129) / 2 = 70.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        guiGraphics.m_280218_(BACKGROUND_TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks)
    {
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        m_280072_(guiGraphics, mouseX, mouseY);
        // Refreshing each frame keeps the buttons in step with hasMemory when the block entity
        // changes other than through this screen's clicks.
        updateButtons();
    }
}
