/*
 * Draws a 23x9 button from PlayerInventoryStorageScreen's background texture, choosing one of four
 * sprites by hover state and transfer direction, and plays a console beep on press only when
 * enabled. The press behaviour itself comes entirely from the supplied IPressable.
 */
package com.SoldaLix.StarTrekMod.client.gui;

import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SimpleSound;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlayerInventoryMoveButton extends Button {
    private final boolean isStorageToPlayer;
    private final boolean playTurnSound;

    public PlayerInventoryMoveButton(int xIn, int yIn, boolean isStorageToPlayerButton, IPressable onPress, boolean playTurnSoundIn) {
        // The 23x9 size matches the sprite cells cut out in the render method, and the label is
        // the shared empty text, so the texture alone shows the button.
        super(xIn, yIn, 23, 9, StringTextComponent.field_240750_d_, onPress);
        this.isStorageToPlayer = isStorageToPlayerButton;
        this.playTurnSound = playTurnSoundIn;
    }

    @Override
    public void func_230431_b_(MatrixStack matrixStackIn, int mouseX, int mouseY, float partialTicks) {
        // Resets the colour tint so tinting left by earlier drawing does not colour the sprite.
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(PlayerInventoryStorageScreen.BACKGROUND_TEXTURE);
        // Sprite origin starts at u 1, v 215. Hover moves it one button width right, and the
        // player-to-storage direction moves it 13 rows down. Example: a hovered player-to-storage
        // button reads (24, 228).
        int i = 1;
        int j = 215;
        if (this.func_230449_g_()) {
            i += 23;
        }
        if (!this.isStorageToPlayer)
        	j += 13;
        
        func_238474_b_(matrixStackIn, this.field_230690_l_, this.field_230691_m_, i, j, 23, 9);
    }

    @Override
    public void func_230988_a_(SoundHandler soundHandler) {
        // Because this override replaces the default click sound, nothing plays at all when the
        // flag is false.
        if (this.playTurnSound)
           soundHandler.func_147682_a(SimpleSound.func_184371_a(STMSoundEvents.RANDOM_CONSOLE_BEEP.get(), 1.0F));
    }
}
