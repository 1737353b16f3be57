/*
 * Draws the contents of a padd storage block as textured quads. Each filled slot becomes a small
 * box on a six-column grid, a gauge bar grows with the number of filled slots, and five strips are
 * always drawn on the back. m_6922_ sets up one pose frame turned by the block's FACING value.
 * renderSlot, renderGauge and the strips describe their shapes in 0–16 pixel units and hand them
 * to renderPart, which converts them and emits four vertices through add. All quads share one
 * sprite and one vertex consumer per call.
 */
package com.SoldaLix.StarTrekMod.client.renderer.blockentity;

import com.SoldaLix.StarTrekMod.world.level.block.PaddStorageBlock;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PaddStorageBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PaddStorageRenderer implements BlockEntityRenderer<PaddStorageBlockEntity> {

    /**
     * Every quad in this renderer samples this single sprite, so slot boxes, gauge and back strips
     * all take their look from regions of one texture.
     */
    public static final ResourceLocation PADD_STORAGE_FULL_TEXTURE = new ResourceLocation("stm",
            "block/padd_storage_full");

    public PaddStorageRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(PaddStorageBlockEntity blockEntityIn, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int combinedLightIn, int combinedOverlayIn) {
        BlockState blockstate = blockEntityIn.m_58900_();
       
        // The angle comes from the block state's FACING value and is applied negated below, so the
        // whole padd layout turns with the block.
        float rotation = ((Direction) blockstate.m_61143_(PaddStorageBlock.FACING)).m_122427_().m_122435_();
        // Opens the frame that m_85849_ closes at the end; every renderPart call in between
        // inherits the offset and rotation set up here.
        matrixStackIn.m_85836_();
        // The sprite is looked up once per call and passed down, so each helper maps its 0–16 UVs
        // into the same atlas region.
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_)
                .apply(PADD_STORAGE_FULL_TEXTURE);
        VertexConsumer builder = bufferIn.m_6299_(RenderType.m_110451_());

        // renderPart centres X and Z on zero (pixel 8 maps to 0), so after this offset the
        // rotation below acts about the block's vertical middle line rather than a corner.
        matrixStackIn.m_85837_(0.5D, 0.0D, 0.5D);
        matrixStackIn.m_252781_(Axis.f_252436_.m_252977_(-rotation));

        // itemCount counts non-empty slots only, and that count alone drives the gauge height;
        // which slots are filled only decides where boxes appear.
        int itemCount = 0;
        Boolean[] slots = new Boolean[28];
        for(int i = 0; i < blockEntityIn.m_6643_(); i++) {
            if (!blockEntityIn.m_8020_(i).m_41619_()) {
                renderSlot(builder, matrixStackIn, sprite, i, combinedLightIn);
                itemCount++;
            }else {
                slots[i] = false;
            }
        }
        
        // The gauge is drawn after the loop because it needs the final count of filled slots.
        renderGauge(builder, matrixStackIn, sprite, itemCount);
        
        //Back
        renderPart(builder, matrixStackIn, sprite, 15.0016f, 15.0016f, 2f, 13f   ,3f, 4f   ,3f, 4f   ,2f, 13f   , 240, false);
        renderPart(builder, matrixStackIn, sprite, 15.0016f, 15.0016f, 2f, 13f   ,5f, 6f   ,5f, 6f   ,2f, 13f   , 240, false);
        renderPart(builder, matrixStackIn, sprite, 15.0016f, 15.0016f, 2f, 13f   ,7f, 8f   ,7f, 8f   ,2f, 13f   , 240, false);
        renderPart(builder, matrixStackIn, sprite, 15.0016f, 15.0016f, 2f, 13f   ,9f, 10f   ,9f, 10f   ,2f, 13f   , 240, false);
        renderPart(builder, matrixStackIn, sprite, 15.0016f, 15.0016f, 2f, 13f   ,11f, 12f   ,11f, 12f   ,2f, 13f   , 240, false);

        matrixStackIn.m_85849_();
    }

    /**
     * Maps the filled-slot count to a bar at Z pixels 14–15 whose bottom stays at Y 15 and whose
     * top rises. For example, count 5 gives a top of 11, a bar four pixels tall. A count of 0 or
     * above 18 draws no bar at all.
     */
    private static void renderGauge(VertexConsumer builder, PoseStack matrixStackIn, TextureAtlasSprite sprite, int count) {
        int gaugeBottom = 15;
        int gaugeLeft = 14;
        int gaugeRight = 15;
        int gaugeTop = 15;

        if (count > 0 && count <= 18) {
            if (count == 1) gaugeTop = 14;
            else if (count == 2 || count == 3) gaugeTop = 13;
            else if (count == 4) gaugeTop = 12;
            else if (count == 5 || count == 6) gaugeTop = 11;
            else if (count == 7) gaugeTop = 10;
            else if (count == 8 || count == 9) gaugeTop = 9;
            else if (count == 10) gaugeTop = 8;
            else if (count == 11 || count == 12) gaugeTop = 7;
            else if (count == 13) gaugeTop = 6;
            else if (count == 14) gaugeTop = 5;
            else if (count == 15) gaugeTop = 4;
            else if (count == 16) gaugeTop = 3;
            else if (count == 17) gaugeTop = 2;
            else if (count == 18) gaugeTop = 1;
            
            // Front
            renderPart(builder, matrixStackIn, sprite, 16.0016f, 16.0016f, gaugeTop,gaugeBottom   ,gaugeLeft,gaugeRight   ,gaugeLeft,gaugeRight   ,gaugeTop,gaugeBottom   , 240, false);
        }
    }

    /**
     * Builds one item as a box 5 pixels deep (X 11 to 16), 1 wide in Z and 3 tall. It is made of
     * seven quads: front, two sides, a decal, top, bottom and back.
     */
    private static void renderSlot(VertexConsumer builder, PoseStack matrixStackIn, TextureAtlasSprite sprite,
            int slot, int combinedLightIn) {
        int startU = 2;
        int startV = 2;
        int width = 1;
        int height = 3;
        int horizontalSpacing = 2;
        int verticalSpacing = 4;
        int columns = 6;

        // Integer division already truncates, so row is slot / 6. For example, slot 7 gives row 1
        // and column 1.
        int row = (int) Math.floor(slot / columns);
        int column = slot % columns;

        // Columns sit 2 pixels apart and rows 4 apart, starting at pixel 2. Slot 7 gives Z 4..5
        // and Y 6..9, and the texture is sampled from the same 4..5 by 6..9 area.
        startU = (column * horizontalSpacing) + startU;
        width = startU + width;
        startV = (row * verticalSpacing) + startV;
        height = startV + height;

        // Draw items in padd storage
        renderPart(builder, matrixStackIn, sprite, 16f, 16f, startV, height   ,startU, width   ,startU, width   ,startV, height   , combinedLightIn, false);
        // The side face at Z = startU, running from X 11 to 16.
        renderPart(builder, matrixStackIn, sprite, 11f, 16f, startV, height   ,startU, startU   ,startU, width   ,startV, height   , combinedLightIn, false);
        // A decal sits 0.001 pixel outside that side face, so it draws over the face instead of
        // fighting it for depth. It always samples the fixed texture area U 1..3, V 13..15
        // whatever the slot.
        renderPart(builder, matrixStackIn, sprite, 11.25f, 15.75f, startV + 0.25f, height - 0.25f   ,startU - 0.001f, startU - 0.001f   ,1f, 3f   ,13f, 15f   , combinedLightIn, false);
        // The opposite side face at Z = width.
        renderPart(builder, matrixStackIn, sprite, 16f, 11f, startV, height   ,width, width   ,startU, width   ,startV, height   , combinedLightIn, false);
        // Up face
        renderPart(builder, matrixStackIn, sprite, 11f, 16f, startV, startV   ,startU, width   ,startU, width   ,startV, height   , combinedLightIn, true);
        // Down face
        renderPart(builder, matrixStackIn, sprite, 16f, 11f, height, height   ,startU, width   ,startU, width   ,startV, height   , combinedLightIn, true);
        
        // The back face at X 11, with Z reversed (width to startU) relative to the front.
        renderPart(builder, matrixStackIn, sprite, 11f, 11f, startV, height   ,width, startU   ,startU, width   ,startV, height   , combinedLightIn, false);
    }

    /**
     * Arguments are in 0–16 pixel units. X runs left to right, Y is measured down from the top,
     * and Z is measured from the front. With vertical false the quad is an upright wall from
     * (leftX, leftZ) to (rightX, rightZ). With true, X changes with Y instead, which gives a flat
     * face when upper and lower Y are equal.
     */
    private static void renderPart(VertexConsumer builder, PoseStack matrixStackIn, TextureAtlasSprite sprite,
            float leftXIn, float rightXIn, float upperYIn, float lowerYIn,float leftZIn, float rightZIn, float leftUIn, float rightUIn,float upperVIn, float lowerVIn, int combinedLightIn,
            boolean vertical) {

        // Pixel 0 maps to -0.5 and 16 to 0.5. For example, 15.0016 gives 0.4376.
        float leftX = leftXIn / 16F - 0.5F;
        float rightX = rightXIn / 16F - 0.5F;
        // Y is flipped: pixel 0 is the top at 1.0, and 13 gives 0.1875.
        float upperY = 1.0F - upperYIn / 16F;
        float lowerY = 1.0F - lowerYIn / 16F;
        // Z is flipped and centred: pixel 3 gives 0.3125 and pixel 16 gives -0.5.
        float leftZ = 0.5F - leftZIn / 16F;
        float rightZ = 0.5F - rightZIn / 16F;
        // UVs stay as 0–1 fractions here and are mapped into the atlas sprite only when each
        // vertex is added.
        float leftU = leftUIn / 16F;
        float rightU = rightUIn / 16F;
        float upperV = upperVIn / 16F;
        float lowerV = lowerVIn / 16F;

        if (!vertical){
            add(builder, matrixStackIn, leftX, lowerY, leftZ, sprite.m_118367_(leftU), sprite.m_118393_(lowerV), combinedLightIn);
            add(builder, matrixStackIn, rightX, lowerY, rightZ, sprite.m_118367_(rightU), sprite.m_118393_(lowerV), combinedLightIn);
            add(builder, matrixStackIn, rightX, upperY, rightZ, sprite.m_118367_(rightU), sprite.m_118393_(upperV), combinedLightIn);
            add(builder, matrixStackIn, leftX, upperY, leftZ, sprite.m_118367_(leftU), sprite.m_118393_(upperV), combinedLightIn);
        }else{
            // In this order the two lower vertices share rightX and the upper two share leftX, so
            // with equal Y values the four corners spread across X and Z.
            add(builder, matrixStackIn, rightX, lowerY, leftZ, sprite.m_118367_(leftU), sprite.m_118393_(lowerV), combinedLightIn);
            add(builder, matrixStackIn, rightX, lowerY, rightZ, sprite.m_118367_(rightU), sprite.m_118393_(lowerV), combinedLightIn);
            add(builder, matrixStackIn, leftX, upperY, rightZ, sprite.m_118367_(rightU), sprite.m_118393_(upperV), combinedLightIn);
            add(builder, matrixStackIn, leftX, upperY, leftZ, sprite.m_118367_(leftU), sprite.m_118393_(upperV), combinedLightIn);
        }

    }

    /**
     * Each vertex is transformed by the current pose matrix. It gets constant values (1, 1, 1, 1),
     * the given UV and light, and the fixed vector (1, 0, 0), chained in one fixed order and ended
     * with m_5752_.
     */
    private static void add(VertexConsumer renderer, PoseStack stack, float x, float y, float z, float u, float v,
            int combinedLightIn) {
        renderer.m_252986_(stack.m_85850_().m_252922_(), x, y, z).m_85950_(1.0F, 1.0F, 1.0F, 1.0F)
                .m_7421_(u, v).m_85969_(combinedLightIn)
                .m_5601_(1.0F, 0.0F, 0.0F).m_5752_();
    }

}
