/*
 * Client screen for the power conduit switch menu that only draws its background centred on
 * screen, then runs the standard render pass and m_280072_. It has no widgets and keeps no state
 * beyond the sizes fixed in the constructor.
 */
package com.SoldaLix.StarTrekMod.client.gui.screens.inventory;

import com.SoldaLix.StarTrekMod.world.inventory.PowerConduitSwitchContainerMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class PowerConduitSwitchContainerScreen extends AbstractContainerScreen<PowerConduitSwitchContainerMenu> {
	private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("stm",
			"textures/gui/container/power_conduit_inventory.png");

	public PowerConduitSwitchContainerScreen(PowerConduitSwitchContainerMenu screenContainer, Inventory inv, Component titleIn) {
		super(screenContainer, inv, titleIn);

		this.f_97735_ = 0;
		this.f_97736_ = 0;

		// Width and height give the size of the region copied from the texture in m_7286_.
		this.f_97726_ = 175;
		this.f_97727_ = 129;
		this.f_97731_ = 37;
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Integer division drops the odd pixel: with f_96544_ of 255 and a height of 129, y is 126
		// / 2 = 63.
		final int x = (this.f_96543_ - this.f_97726_) / 2;
		final int y = (this.f_96544_ - this.f_97727_) / 2;

		guiGraphics.m_280218_(BACKGROUND_TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

		this.m_280072_(guiGraphics, mouseX, mouseY);
	}
}
