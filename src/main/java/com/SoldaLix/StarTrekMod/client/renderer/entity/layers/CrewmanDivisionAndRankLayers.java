/*
 * Adds two textured passes over the parent model for a crewman, one for the division and one for
 * the rank, each picked per entity from its CrewmanData together with the shared uniform style.
 * The texture paths are built fresh each frame from the lower-cased string values, and nothing is
 * drawn when m_20145_() is true.
 */
package com.SoldaLix.StarTrekMod.client.renderer.entity.layers;

import com.SoldaLix.StarTrekMod.world.entity.npc.CrewmanEntity;
import com.SoldaLix.StarTrekMod.world.entity.npc.CrewmanUtils.CrewmanData;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CrewmanDivisionAndRankLayers<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    public CrewmanDivisionAndRankLayers(RenderLayerParent<T, M> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void m_6494_(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, T entitylivingbaseIn,
            float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
            float headPitch) {
        if (!entitylivingbaseIn.m_20145_()) {
            // T may be any LivingEntity, but this cast needs a CrewmanEntity, and any other type
            // throws ClassCastException here.
            CrewmanData crewmanData = ((CrewmanEntity)entitylivingbaseIn).getCrewmanData();
            String divisionName = crewmanData.getDivision().getStringValue();
            String rankName = crewmanData.getRank().getStringValue();
            String styleName = crewmanData.getUniformStyle().getStringValue();
            ResourceLocation divisionResourceLocation = new ResourceLocation("stm", "textures/entity/crewman/division/" + divisionName.toLowerCase() + "_" + styleName.toLowerCase() + ".png");
            // Both paths end in the style suffix, so with division "Command", rank "Ensign" and
            // style "Alpha" they become division/command_alpha.png and rank/ensign_alpha.png.
            ResourceLocation rankResourceLocation = new ResourceLocation("stm", "textures/entity/crewman/rank/" + rankName.toLowerCase() + "_" + styleName.toLowerCase() + ".png");
            M m = (M)this.m_117386_();
            m_117376_(m, divisionResourceLocation, matrixStackIn, bufferIn, packedLightIn, entitylivingbaseIn, 1.0F, 1.0F, 1.0F);
            // The division pass is drawn before the rank pass, and each uses 1.0 for every colour
            // channel.
            m_117376_(m, rankResourceLocation, matrixStackIn, bufferIn, packedLightIn, entitylivingbaseIn, 1.0F, 1.0F, 1.0F);
        }
    }
}
