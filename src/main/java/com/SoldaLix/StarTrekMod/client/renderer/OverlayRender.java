/*
 * Draws a highlight over whatever the held phaser or phaser rifle is aimed at, on the client only.
 * render picks a range from the item's type, traces from mc.f_91074_ out to that range, and hands
 * a block hit to doBlockOverlay or an entity hit to doEntityOverlay. doBlockOverlay sets up one
 * transform per block and has renderBlockOverlay write a tinted translucent box into the
 * STMRenderType.BlockOverlay buffer, then ends that batch with depth testing off. doEntityOverlay
 * sets an outline colour and draws the entity again through the outline buffer via renderEntity.
 * Both paths place geometry by subtracting the same view position, and both work on the event's
 * shared PoseStack.
 */
package com.SoldaLix.StarTrekMod.client.renderer;

import com.SoldaLix.StarTrekMod.util.RayTraceWithinRange;
import com.SoldaLix.StarTrekMod.world.item.PhaserItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserRifleItem;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.OutlineBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class OverlayRender {
    private static final Logger LOGGER = LogManager.getLogger();

    public static void render(RenderLevelStageEvent event, ItemStack item) {
        final Minecraft mc = Minecraft.m_91087_();

        // Any item that is neither a PhaserItem nor a PhaserRifleItem falls through to a range of
        // 0, and that range is still traced.
        final int range = item.m_41720_() instanceof PhaserItem ? PhaserItem.getRange() : item.m_41720_() instanceof PhaserRifleItem ? PhaserRifleItem.getRange() : 0;

        HitResult hitResult = RayTraceWithinRange.traceToRange(mc.f_91074_, range);

        // Only BLOCK and ENTITY results draw anything; any other type, such as MISS, leaves the
        // frame untouched.
        if (hitResult.m_6662_() == HitResult.Type.BLOCK) {

            doBlockOverlay(mc, event.getPoseStack(), (BlockHitResult) hitResult, item);

        } else if (hitResult.m_6662_() == HitResult.Type.ENTITY) {

            doEntityOverlay(mc, event.getPoseStack(), (EntityHitResult) hitResult, item);

        }
    }

    public static void doBlockOverlay(Minecraft mc, PoseStack matrix, BlockHitResult blockHitResult, ItemStack item) {

        BlockState targetState = mc.f_91073_.m_8055_(blockHitResult.m_82425_());

        // Blocks that PhaserItem rejects as targets get no overlay, and the method returns before
        // any buffer or matrix is touched.
        if (!PhaserItem.isValidBlockTarget(targetState)) return;

        // The list only ever holds the single hit position, so the forEach below runs exactly
        // once.
        List<BlockPos> coords = new ArrayList<>();
        coords.add(blockHitResult.m_82425_());

        Vec3 view = mc.f_91063_.m_109153_().m_90583_();

        matrix.m_85836_();
        // The negated view coordinates are passed here so that the absolute block coordinates
        // added below end up relative to view, the same offset that renderEntity applies to
        // entities.
        matrix.m_85837_(-view.m_7096_(), -view.m_7098_(), -view.m_7094_());

            MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
            VertexConsumer builder = buffer.m_6299_(STMRenderType.BlockOverlay);

            coords.forEach(pos -> {

                // The colour comes from PhaserItem.getOverlayColor even when the held item is a
                // PhaserRifleItem.
                final Color color = PhaserItem.getOverlayColor(item);

                matrix.m_85836_();
                matrix.m_252880_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                // With the shift before the scale, a box edge at 0 lands at -0.005 and an edge at
                // 1 lands at 1.01 - 0.005 = 1.005, so the overlay sits 0.005 outside every face of
                // the block.
                matrix.m_252880_(-0.005F, -0.005F, -0.005F);
                matrix.m_85841_(1.01F, 1.01F, 1.01F);
                // The box in renderBlockOverlay runs from -1 to 0 on z, and this turn about
                // Axis.f_252436_ is applied together with it.
                matrix.m_252781_(Axis.f_252436_.m_252977_(-90.0F));
                Matrix4f positionMatrix = matrix.m_85850_().m_252922_();
                renderBlockOverlay(positionMatrix, builder, pos, color);
                matrix.m_85849_();

            });

        matrix.m_85849_();

        // Depth testing is switched off before the batch is ended, so the translucent box is drawn
        // even where other geometry lies in front of it.
        RenderSystem.disableDepthTest();
        buffer.m_109912_(STMRenderType.BlockOverlay);

    }

    public static void doEntityOverlay(Minecraft mc, PoseStack matrix, EntityHitResult entityHitResult, ItemStack item) {

        OutlineBufferSource outlineBufferSource = mc.m_91269_().m_110109_();

            final Color color = PhaserItem.getOverlayColor(item);

            // Color's 0–255 components, alpha included, go straight to the outline colour. The
            // block path, by contrast, rescales them and uses a fixed alpha.
            outlineBufferSource.m_109929_(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());

            Vec3 view = mc.f_91063_.m_109153_().m_90583_();

            Entity entity = entityHitResult.m_82443_();
            // EnderDragonPart hits are skipped and get no outline.
            if (!((Object)entity instanceof EnderDragonPart)) {
                renderEntity(mc, entity, view.m_7096_(), view.m_7098_(), view.m_7094_(), Minecraft.m_91087_().m_91296_(), matrix, outlineBufferSource);
            }

    }

    private static void renderBlockOverlay(Matrix4f matrix, VertexConsumer builder, BlockPos pos, Color color) {

        // Each channel is rescaled to 0–1, so 255 becomes 1.0F and 128 becomes about 0.502F. The
        // Color's own alpha is ignored in favour of a fixed 0.125F.
        float red = color.getRed() / 255.0F;
        float green = color.getGreen() / 255.0F;
        float blue = color.getBlue() / 255.0F;
        float alpha = 0.125F;
    
        // These bounds give a unit box spanning x 0..1, y 0..1 and z -1..0. Below, each group of
        // four vertices forms one face, for six faces and 24 vertices in total.
        float minX = 0.0F;
        float minY = 0.0F;
        float minZ = -1.0F;
        float maxX = 1.0F;
        float maxY = 1.0F;
        float maxZ = 0.0F;
        // Bottom and top faces
        builder.m_252986_(matrix, minX, minY, minZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, maxX, minY, minZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, maxX, minY, maxZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, minX, minY, maxZ).m_85950_(red, green, blue, alpha).m_5752_();
    
        builder.m_252986_(matrix, minX, maxY, minZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, minX, maxY, maxZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, maxX, maxY, maxZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, maxX, maxY, minZ).m_85950_(red, green, blue, alpha).m_5752_();
    
        // Faces at minZ and maxZ
        builder.m_252986_(matrix, minX, minY, minZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, minX, maxY, minZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, maxX, maxY, minZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, maxX, minY, minZ).m_85950_(red, green, blue, alpha).m_5752_();
    
        builder.m_252986_(matrix, minX, minY, maxZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, maxX, minY, maxZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, maxX, maxY, maxZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, minX, maxY, maxZ).m_85950_(red, green, blue, alpha).m_5752_();
    
        // Faces at maxX and minX
        builder.m_252986_(matrix, maxX, minY, minZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, maxX, maxY, minZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, maxX, maxY, maxZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, maxX, minY, maxZ).m_85950_(red, green, blue, alpha).m_5752_();
    
        builder.m_252986_(matrix, minX, minY, minZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, minX, minY, maxZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, minX, maxY, maxZ).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, minX, maxY, minZ).m_85950_(red, green, blue, alpha).m_5752_();
    
    }

    private static void renderEntity(Minecraft mc, Entity entity, double posX, double posY, double posZ, float partialTick, PoseStack poseStack, MultiBufferSource buffer) {
        // Positions use Mth.m_14139_ and the yaw uses Mth.m_14179_, each taking partialTick
        // followed by an entity.f_ field and the matching entity getter.
        double interpolatedX = Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_());
        double interpolatedY = Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_());
        double interpolatedZ = Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_());
        float interpolatedYaw = Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_());

        EntityRenderDispatcher entityRenderDispatcher = mc.m_91290_();
        // Subtracting the view coordinates places the entity relative to view. Because buffer is
        // the outline source from doEntityOverlay, the entity is drawn in the outline colour set
        // there.
        entityRenderDispatcher.m_114384_(entity, interpolatedX - posX, interpolatedY - posY, interpolatedZ - posZ, interpolatedYaw, partialTick, poseStack, buffer, entityRenderDispatcher.m_114394_(entity, partialTick));
    }
}
