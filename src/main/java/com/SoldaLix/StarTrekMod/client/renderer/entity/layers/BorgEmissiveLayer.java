/*
 * Draws a second pass of a BorgEntityModel with its own texture, limited to a chosen subset of
 * model parts and given an alpha from a function the caller supplies. Each frame it sets a flag on
 * every part in the model tree, clears it on the parts the DrawSelector returns, renders the model
 * with the layer texture, and then clears the flag on every part again. The two functional
 * interfaces let the renderer that builds the layer decide both the part set and the alpha for
 * each entity and tick.
 */
package com.SoldaLix.StarTrekMod.client.renderer.entity.layers;

import com.SoldaLix.StarTrekMod.client.model.BorgEntityModel;
import com.SoldaLix.StarTrekMod.world.entity.npc.BorgEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class BorgEmissiveLayer<T extends BorgEntity, M extends BorgEntityModel<T>> extends RenderLayer<T, M> {
    private final ResourceLocation texture;
    /**
     * Called once per draw with the entity, partialTicks and ageInTicks, and its result becomes
     * the last colour argument.
     */
    private final BorgEmissiveLayer.AlphaFunction<T> alphaFunction;
    private final BorgEmissiveLayer.DrawSelector<T, M> drawSelector;

    public BorgEmissiveLayer(RenderLayerParent<T, M> entityRendererIn, ResourceLocation textureIn, BorgEmissiveLayer.AlphaFunction<T> alphaFunction, BorgEmissiveLayer.DrawSelector<T, M> drawSelector) {
        super(entityRendererIn);
        this.texture = textureIn;
        this.alphaFunction = alphaFunction;
        this.drawSelector = drawSelector;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, T borgEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // When m_20145_() is true, nothing is drawn and no part flag is touched.
        if (!borgEntity.m_20145_()) {
            this.onlyDrawSelectedParts();          
            VertexConsumer vertexconsumer = multiBufferSource.m_6299_(RenderType.m_234338_(this.texture));
            // The model is drawn with the incoming packedLight, an overlay from
            // LivingEntityRenderer.m_115338_ at 0.0F, and 1.0 for each of the three colour
            // channels.
            this.m_117386_().m_7695_(poseStack, vertexconsumer, packedLight, LivingEntityRenderer.m_115338_(borgEntity, 0.0F), 1.0F, 1.0F, 1.0F, this.alphaFunction.apply(borgEntity, partialTicks, ageInTicks));
            // The flags live on the model's own parts, so without this reset the state from this
            // pass would stay on them for later draws.
            this.resetDrawForAllParts();
        }
    }

    // Hides every part except the ones chosen by the draw selector
    private void onlyDrawSelectedParts() {
        List<ModelPart> list = this.drawSelector.getPartsToDraw(this.m_117386_());
        this.m_117386_().root().m_171331_().forEach((modelPart) -> {
            modelPart.f_233556_ = true;
        });
        // This pass must come after the one that sets the flag, or the chosen parts would end up
        // flagged like all the rest; a listed part that is not under root is still cleared.
        list.forEach((modelPart) -> {
            modelPart.f_233556_ = false;
        });
    }

    private void resetDrawForAllParts() {
        // Every part ends with the flag false, whatever its value was before onlyDrawSelectedParts
        // ran.
        this.m_117386_().root().m_171331_().forEach((modelPart) -> {
            modelPart.f_233556_ = false;
        });
    }

    @OnlyIn(Dist.CLIENT)
    public interface AlphaFunction<T extends LivingEntity> {
        float apply(T entity, float partialTicks, float ageInTicks);
    }

    @OnlyIn(Dist.CLIENT)
    public interface DrawSelector<T extends LivingEntity, M extends EntityModel<T>> {
        List<ModelPart> getPartsToDraw(M entityModel);
    }
}
