// Stand-in for Minecraft 1.20.4 (not the real class): draws the items an armed model holds, through the item-in-hand renderer (which draws nothing here).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;

    public ItemInHandLayer(RenderLayerParent<T, M> renderer, ItemInHandRenderer itemInHandRenderer) {
        super(renderer);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!entity.m_21205_().m_41619_()) {
            poseStack.m_85836_();
            // The main hand is always taken as the right arm, and no turn or offset is applied for
            // the grip, unlike the real layer, which follows the entity's main arm.
            m_117386_().m_6002_(HumanoidArm.RIGHT, poseStack);
            itemInHandRenderer.m_269530_(entity, entity.m_21205_(), ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, false, poseStack, buffer, packedLight);
            poseStack.m_85849_();
        }
        if (!entity.m_21206_().m_41619_()) {
            poseStack.m_85836_();
            m_117386_().m_6002_(HumanoidArm.LEFT, poseStack);
            itemInHandRenderer.m_269530_(entity, entity.m_21206_(), ItemDisplayContext.THIRD_PERSON_LEFT_HAND, true, poseStack, buffer, packedLight);
            poseStack.m_85849_();
        }
    }
}
