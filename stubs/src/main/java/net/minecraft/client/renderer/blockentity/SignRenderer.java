// Stand-in for Minecraft 1.20.4 (not the real class): draws a sign's board with the material of its wood type (the stand-in draws the board as one quad and no text).
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.resources.model.Material;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.properties.WoodType;

public class SignRenderer implements BlockEntityRenderer<SignBlockEntity> {
    public SignRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(SignBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        WoodType woodType = ((SignBlock) blockEntity.m_58900_().m_60734_()).type();
        VertexConsumer consumer = getSignMaterial(woodType).m_119194_(buffer, RenderType::m_110458_);
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        // One flat quad over the block's upper half at z 0.5, not turned to the block's facing and
        // with no text, unlike the real renderer's posed sign model.
        float[][] corners = {{0.0F, 0.5F}, {1.0F, 0.5F}, {1.0F, 1.0F}, {0.0F, 1.0F}};
        for (float[] corner : corners) {
            consumer.m_252986_(pose, corner[0], corner[1], 0.5F).m_85950_(1.0F, 1.0F, 1.0F, 1.0F).m_7421_(corner[0], corner[1])
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
        }
    }

    /** getSignMaterial */
    protected Material getSignMaterial(WoodType woodType) {
        return Sheets.getSignMaterial(woodType);
    }
}
