/*
 * Renders CrewmanEntity with a CrewmanEntityModel, picks its skin texture from the appearance in
 * the entity's CrewmanData, and adds division and rank, armor and held-item layers. It overrides
 * the rotation step so that a dying crewman gets an extra rotation on top of the parent's, and it
 * applies the same uniform 0.9375 factor as the Borg renderer.
 */
package com.SoldaLix.StarTrekMod.client.renderer.entity;

import com.SoldaLix.StarTrekMod.client.model.CrewmanEntityModel;
import com.SoldaLix.StarTrekMod.client.renderer.entity.layers.CrewmanDivisionAndRankLayers;
import com.SoldaLix.StarTrekMod.world.entity.npc.CrewmanEntity;
import com.SoldaLix.StarTrekMod.world.entity.npc.CrewmanUtils.CrewmanData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CrewmanEntityRender extends MobRenderer<CrewmanEntity, CrewmanEntityModel> {

    public CrewmanEntityRender(EntityRendererProvider.Context context) {
        super(context, new CrewmanEntityModel(context.m_174023_(ModelLayers.f_171162_)), 0.5F);
        // The division and rank layer is added before the armor and item layers, and it casts each
        // entity it draws to CrewmanEntity, which this renderer's type parameter guarantees.
        this.m_115326_(new CrewmanDivisionAndRankLayers<>(this));
        this.m_115326_(new HumanoidArmorLayer<>(this, new HumanoidArmorModel<>(context.m_174023_(ModelLayers.f_171164_)), new HumanoidArmorModel<>(context.m_174023_(ModelLayers.f_171165_)),context.m_266367_()));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(CrewmanEntity entity){
        CrewmanData crewmanData = entity.getCrewmanData();
        String appearanceName = crewmanData.getAppearance().getStringValue();
        // The appearance string is lower-cased into the file name, so an appearance value "Alpha"
        // maps to textures/entity/crewman/alpha.png.
        return new ResourceLocation("stm","textures/entity/crewman/"+appearanceName.toLowerCase()+".png");
    }
    
    @Override
    protected void m_7523_(CrewmanEntity entityLiving, PoseStack matrixStackIn, float ageInTicks, float rotationYaw, float partialTicks) {
        float deathProgress = entityLiving.m_20998_(partialTicks);
        if (deathProgress > 0.0F){
            // The parent's rotation always runs first, and the two branches differ only in the
            // extra steps that follow it.
            super.m_7523_(entityLiving, matrixStackIn, ageInTicks, rotationYaw, partialTicks);
            // Worked case: when m_20069_() is false the target angle is -90, and when it is true
            // and m_146909_() gives 20 the target is -110.
            float angle = entityLiving.m_20069_() ? -90.0F - entityLiving.m_146909_() : -90.0F;
            float interpolatedAngle = Mth.m_14179_(deathProgress, 0.0F, angle);
            matrixStackIn.m_252781_(Axis.f_252529_.m_252977_(interpolatedAngle));
            // The fixed offset (0, -1, 0.3) is applied only when m_6067_() is true, and it comes
            // after the rotation.
            if (entityLiving.m_6067_()){matrixStackIn.m_85837_(0.0, (double)-1.0F, (double)0.3F);}
        }else{super.m_7523_(entityLiving, matrixStackIn, ageInTicks, rotationYaw, partialTicks);}
    }

    @Override
    protected void m_7546_(CrewmanEntity entitylivingbaseIn, PoseStack matrixStackIn, float partialTickTime) {
        float scale = 0.9375F;
        matrixStackIn.m_85841_(scale, scale, scale);
    }
}
