/*
 * Builds the client renderer for BorgEntity on a BorgEntityModel and attaches armor, held-item and
 * glowing-overlay layers in its constructor. Every Borg gets the same base texture path, and the
 * same 0.9375 factor is applied on all three axes before drawing.
 */
package com.SoldaLix.StarTrekMod.client.renderer.entity;

import com.SoldaLix.StarTrekMod.client.model.BorgEntityModel;
import com.SoldaLix.StarTrekMod.client.renderer.entity.layers.BorgEmissiveLayer;
import com.SoldaLix.StarTrekMod.world.entity.npc.BorgEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BorgEntityRender extends MobRenderer<BorgEntity, BorgEntityModel<BorgEntity>> {
    private static final ResourceLocation BIOLUMINESCENT_LAYER_TEXTURE = new ResourceLocation("stm","textures/entity/borg/borg_emissive.png");

    public BorgEntityRender(EntityRendererProvider.Context context) {
        // 0.5F is the shadow radius that MobRenderer's constructor takes.
        super(context, new BorgEntityModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5F);
        this.m_115326_(new HumanoidArmorLayer<>(this, new HumanoidArmorModel<>(context.m_174023_(ModelLayers.f_171164_)), new HumanoidArmorModel<>(context.m_174023_(ModelLayers.f_171165_)),context.m_266367_()));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
        // The alpha lambda returns 1.0F for every entity and tick, so the overlay is never faded,
        // and getBioluminescentLayerModelParts picks which model parts it draws.
        this.m_115326_(new BorgEmissiveLayer<>(this,BIOLUMINESCENT_LAYER_TEXTURE,(borgEntity, partialTicks, ageInTicks) -> 1.0F, BorgEntityModel::getBioluminescentLayerModelParts));
    }
        
    @Override
    public ResourceLocation m_5478_(BorgEntity entity) {
        // A new ResourceLocation is built on each call, but the path never depends on the entity.
        return new ResourceLocation("stm","textures/entity/borg/borg_base.png");
    }

    @Override
    protected void m_7546_(BorgEntity entitylivingbaseIn, PoseStack matrixStackIn, float partialTickTime) {
        float scale = 0.9375F;
        // The factor is the same on every axis and takes nothing from the entity or
        // partialTickTime.
        matrixStackIn.m_85841_(scale, scale, scale);
    }
}
