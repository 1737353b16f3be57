// Stand-in for Minecraft 1.20.4 (not the real class): renders one type of entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * render is empty here; in Minecraft it draws the entity's name tag when one should show.
 */
public abstract class EntityRenderer<T extends Entity> {
    /** entityRenderDispatcher */
    protected final EntityRenderDispatcher f_114476_;
    /** shadowRadius */
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.m_174022_();
    }

    /** render */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);
}
