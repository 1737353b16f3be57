/*
 * Client-only button of fixed 23 by 13 size that draws its arrow from the padd_screen texture of
 * GuiPaddScreen and can play a beep when pressed.
 */
package com.SoldaLix.StarTrekMod.client.gui.screens.inventory;

import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.CommonComponents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PaddChangePageButton extends Button {
	private final boolean isForward;
	private final boolean playTurnSound;

	public PaddChangePageButton(int xIn, int yIn, boolean isForwardButton, Button.OnPress onPress,
			boolean playTurnSoundIn) {
		super(xIn, yIn, 23, 13, CommonComponents.f_237098_, onPress, f_252438_);

		this.isForward = isForwardButton;
		this.playTurnSound = playTurnSoundIn;
	}

	/**
	 * Draws this button to the screen.
	 */
	@Override
	public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Picks the texture cell: u moves 23 right when m_198029_ is true and v moves 13 down for
		// a backward button, so a hovered backward button draws a 23 by 9 region from (23, 207).
		int i = 0;
		int j = 194;
		if (this.m_198029_()) {
			i += 23;
		}

		if (!this.isForward) {
			j += 13;
		}

		guiGraphics.m_280218_(GuiPaddScreen.padd_screen, this.m_252754_(), this.m_252907_(), i, j, 23, 9);
	}

	/**
	 * Plays the turning sound if the flag {@link #playTurnSound playTurnSound} is enabled.
	 */
	@Override
	public void m_7435_(SoundManager soundHandlerIn) {
		// super is not called, so with the flag off this method plays no sound at all.
		if (this.playTurnSound) {
			soundHandlerIn.m_120367_(SimpleSoundInstance.m_119752_(STMSoundEvents.RANDOM_CONSOLE_BEEP.get(), 1.0F));
		}

	}
}
