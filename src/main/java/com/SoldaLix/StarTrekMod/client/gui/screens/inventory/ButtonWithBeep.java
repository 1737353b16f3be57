/*
 * Client-only button that plays the mod's console beep at pitch 1.0 in place of the standard
 * click. Position, size, label and press handler pass straight to the base button.
 */
package com.SoldaLix.StarTrekMod.client.gui.screens.inventory;

import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

// A plain button that plays the console beep instead of the click when pressed
@OnlyIn(Dist.CLIENT)
public class ButtonWithBeep extends Button {

	public ButtonWithBeep(int xIn, int yIn, int widthIn, int heightIn, Component text, Button.OnPress onPress) {
		super(xIn, yIn, widthIn, heightIn, text, onPress, f_252438_);
	}

	@Override
	public void m_7435_(SoundManager soundHandlerIn) {
		// Overriding the sound hook replaces the base button's sound, so only the beep plays on a
		// press.
		soundHandlerIn.m_120367_(SimpleSoundInstance.m_119752_(STMSoundEvents.RANDOM_CONSOLE_BEEP.get(), 1.0F));
	}
}
