/*
 * Draws a scope overlay for a PhaserRifleItem stack: a textured reticle square in the screen
 * centre, solid black bands over the rest of the screen, and the rifle's zoom and phaser levels as
 * text. PHASER_RIFLE_SCOPE_OVERLAY is the entry point; it picks a stack and passes it to
 * renderPhaserRifleScopeOverlay only when the zoom level is above zero. The render method changes
 * blend and depth state, draws two vertex batches through one Tesselator, then restores depth and
 * shader colour before drawing the text.
 */
package com.SoldaLix.StarTrekMod.client.gui;

import com.SoldaLix.StarTrekMod.world.item.PhaserRifleItem;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class Overlays 
{
    protected static final ResourceLocation PHASER_RIFLE_SCOPE_LOCATION = new ResourceLocation("stm", "textures/misc/phaser_rifle_scope.png");
    private static final String TXT_DISPLAY_ZOOM_LEVEL = "overlay.stm.phaser_rifle.zoomlevel";
    private static final String TXT_DISPLAY_PHASER_LEVEL = "overlay.stm.phaser_rifle.phaserlevel";
    public static final IGuiOverlay PHASER_RIFLE_SCOPE_OVERLAY = (gui, guiGraphics, partialTicks, width, height) ->
    {
        final Minecraft mc = Minecraft.m_91087_();
        gui.setupOverlayRenderState(true, false);
        // Nothing is drawn unless this check on mc.f_91066_ passes.
        if(mc.f_91066_.m_92176_().m_90612_())
        {
            // Uses the stack from m_21205_ unless it reports m_41619_, in which case the stack
            // from m_21206_ is checked instead.
            ItemStack itemStack = (!mc.f_91074_.m_21205_().m_41619_()) ? mc.f_91074_.m_21205_() : mc.f_91074_.m_21206_();

            if(itemStack.m_41720_() instanceof PhaserRifleItem)
            {
                int zoomlevel = PhaserRifleItem.getZoomLevel(itemStack);
                // A zoom level of zero or below means no scope, so the overlay is skipped.
                if(zoomlevel > 0) renderPhaserRifleScopeOverlay(gui, guiGraphics, mc, itemStack);
            }
        }
    };

    @SuppressWarnings({"deprecation", "removal"})
    private static void renderPhaserRifleScopeOverlay(ForgeGui gui, GuiGraphics guiGraphics, Minecraft mc, ItemStack itemStack)
    {
        int zoomlevel = PhaserRifleItem.getZoomLevel(itemStack);
        int phaser_level = PhaserRifleItem.getLevel(itemStack);

        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        Component txtDisplayZoomLevel = Component.m_237110_(TXT_DISPLAY_ZOOM_LEVEL, new Object[] {zoomlevel});
        Component txtDisplayPhaserLevel = Component.m_237110_(TXT_DISPLAY_PHASER_LEVEL, new Object[] {phaser_level});

        // ARGB colours: white, then green, yellow or red by phaser level
        int color = -1;

        // Example: level 5 gives green, 10 yellow, 15 red; 17 or more keeps the white default.
        if(phaser_level < 9) color = -16711936;
        else if(phaser_level < 13) color = -256;
        else if(phaser_level < 17) color = -65536;

        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Depth testing and depth writes are off so the flat overlay at z -90 is neither hidden
        // nor written into the depth buffer; both come back on after the border batch.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.defaultBlendFunc();

        //Render the reticle
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, PHASER_RIFLE_SCOPE_LOCATION);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tesselator.m_85915_();
        float baseSize = (float) Math.min(screenWidth, screenHeight);
        // baseSize is the smaller side, so one ratio is 1 and the other at least 1; scale is
        // therefore 1.125 for any non-zero screen, a square 12.5% larger than the short side.
        float scale = Math.min((float) screenWidth / baseSize, (float) screenHeight / baseSize) * 1.125F;
        float scaledWidth = baseSize * scale;
        float scaledHeight = baseSize * scale;
        // Example at 1920 by 1080: the square is 1215 wide, left 352.5, right 1567.5, top -67.5,
        // bottom 1147.5, so it overhangs the top and bottom edges.
        float left = (screenWidth - scaledWidth) / 2.0F;
        float top = (screenHeight - scaledHeight) / 2.0F;
        float right = left + scaledWidth;
        float bottom = top + scaledHeight;

        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        bufferbuilder.m_5483_(left, bottom, -90.0D).m_7421_(0.0F, 1.0F).m_5752_();
        bufferbuilder.m_5483_(right, bottom, -90.0D).m_7421_(1.0F, 1.0F).m_5752_();
        bufferbuilder.m_5483_(right, top, -90.0D).m_7421_(1.0F, 0.0F).m_5752_();
        bufferbuilder.m_5483_(left, top, -90.0D).m_7421_(0.0F, 0.0F).m_5752_();

        tesselator.m_85914_();

        //Render the black borders around the reticle
        RenderSystem.setShader(GameRenderer::m_172811_);
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // Four black quads: below the square and above it across the full width, then left and
        // right of it between top and bottom. At 1920 by 1080 the bands above and below lie
        // off-screen and only the 352.5-wide side bars show.
        bufferbuilder.m_5483_(0.0D, screenHeight, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
        bufferbuilder.m_5483_(screenWidth, screenHeight, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
        bufferbuilder.m_5483_(screenWidth, bottom, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
        bufferbuilder.m_5483_(0.0D, bottom, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();

        bufferbuilder.m_5483_(0.0D, top, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
        bufferbuilder.m_5483_(screenWidth, top, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
        bufferbuilder.m_5483_(screenWidth, 0.0D, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
        bufferbuilder.m_5483_(0.0D, 0.0D, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();

        bufferbuilder.m_5483_(0.0D, bottom, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
        bufferbuilder.m_5483_(left, bottom, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
        bufferbuilder.m_5483_(left, top, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
        bufferbuilder.m_5483_(0.0D, top, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();

        bufferbuilder.m_5483_(right, bottom, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
        bufferbuilder.m_5483_(screenWidth, bottom, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
        bufferbuilder.m_5483_(screenWidth, top, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
        bufferbuilder.m_5483_(right, top, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();

        tesselator.m_85914_();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        //Draw the zoom and phaser levels onto the overlay
        guiGraphics.m_280430_(gui.m_93082_(), txtDisplayZoomLevel, screenWidth / 50, screenHeight / 6, -25600);
        guiGraphics.m_280430_(gui.m_93082_(), txtDisplayPhaserLevel, screenWidth / 50, screenHeight / 5, color);
    }
}
