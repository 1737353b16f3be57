/*
 * Draws a weapons locker: a door model and up to twelve stored items, all inside one pose frame.
 * That frame is turned by the block's facing and then swung about a hinge by the block entity's
 * door rotation. The items are drawn after the hinge rotation in that same frame, so they move
 * with the door. renderItemsInSlots passes fixed slot numbers and placements to four group
 * methods, and each group calls renderItem once per slot. renderItem opens its own nested frame,
 * so one item's offsets, rotation and scale never reach the next item or the door.
 */
package com.SoldaLix.StarTrekMod.client.renderer.blockentity;

import com.SoldaLix.StarTrekMod.client.model.WeaponsLockerDoorModel;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WeaponsLockerBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class WeaponsLockerRenderer implements BlockEntityRenderer<WeaponsLockerBlockEntity> {
    /**
     * Built once from the baked layer in the constructor and reused on every render call.
     */
    private final WeaponsLockerDoorModel<?> weaponsLockerDoorModel;

    public WeaponsLockerRenderer(BlockEntityRendererProvider.Context context) {
        this.weaponsLockerDoorModel = new WeaponsLockerDoorModel<>(context.m_173582_(WeaponsLockerDoorModel.LAYER_LOCATION));
    }

    @Override
    public boolean m_5932_(WeaponsLockerBlockEntity blockEntity) {
        // Returns true for every locker, whatever its state.
        return true;
    }

    @Override
    public int m_142163_() {
        // The result scales with a client option value. For example, a value of 12 gives 192.
        return 16 * Minecraft.m_91087_().f_91066_.m_193772_();
    }

    @Override
    public boolean m_142756_(WeaponsLockerBlockEntity blockEntity, Vec3 vec3) {
        // Both vectors have Y multiplied by zero, so only the horizontal offset between the block
        // centre and the given position is tested against m_142163_(); height never matters.
        return Vec3.m_82512_(blockEntity.m_58899_()).m_82542_(1.0d, 0.0d, 1.0d).m_82509_(vec3.m_82542_(1.0d, 0.0d, 1.0d), this.m_142163_());
    }

    @Override
    public void m_6922_(WeaponsLockerBlockEntity blockEntityIn, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int combinedLightIn, int combinedOverlayIn) {
        BlockState blockstate = blockEntityIn.m_58900_();
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        // Negated here so the door swings in the direction the hinge rotation below expects.
        float doorRotation = -blockEntityIn.getDoorRotation();

        poseStack.m_85836_(); // Begin rendering block
        // Moves the origin to the block's horizontal centre and 0.562 down, so item heights such
        // as 1.283 are measured from that point.
        poseStack.m_85837_(0.5D, -0.562D, 0.5D);
        // The facing is read through LecternBlock's property f_54465_ and then passed through
        // m_122424_ before its angle is taken.
        float rotation = ((Direction) blockstate.m_61143_(LecternBlock.f_54465_)).m_122424_().m_122435_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-rotation));

        poseStack.m_85837_(0D, 0D, -0.3125D);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(doorRotation));
        poseStack.m_85837_(0D, 0D, 0.3125D);

        // Render items inside the locker
        this.renderItemsInSlots(blockEntityIn, poseStack, bufferIn, combinedLightIn, itemRenderer);

        // Get door texture
        VertexConsumer vertexconsumer = WeaponsLockerDoorModel.LAYER_MATERIAL.m_119194_(bufferIn, RenderType::m_110446_);
        // Render door model
        this.weaponsLockerDoorModel.render(poseStack, vertexconsumer, combinedLightIn, combinedOverlayIn, 1.0F, 1.0F, 1.0F, 1.0F);

        poseStack.m_85849_(); // Finish rendering of block
    }

    /**
     * Each group runs in its own nested frame, so this call order has no effect on placement. It
     * only sets the order in which the items are drawn.
     */
    private void renderItemsInSlots(WeaponsLockerBlockEntity blockEntityIn, PoseStack poseStack, MultiBufferSource bufferIn, int combinedLightIn, ItemRenderer itemRenderer) {
        this.renderPhaserRiflesInSlots(blockEntityIn,poseStack,bufferIn,combinedLightIn,itemRenderer);
        this.renderPhasersInSlots(blockEntityIn,poseStack,bufferIn,combinedLightIn,itemRenderer);
        this.renderPhaserPowerPacks(blockEntityIn,poseStack,bufferIn,combinedLightIn,itemRenderer);
        this.renderPhaserRiflePowerPacks(blockEntityIn,poseStack,bufferIn,combinedLightIn,itemRenderer);
    }

    /**
     * Slots 2/3 (left) and 8/9 (right) sit in an upper and a lower row, with no rotation at scale
     * 0.19.
     */
    private void renderPhaserPowerPacks(WeaponsLockerBlockEntity blockEntityIn, PoseStack poseStack, MultiBufferSource bufferIn, int combinedLightIn, ItemRenderer itemRenderer) {
        float scale = 0.19F;
        double leftXOffset = -0.094D;
        double rightXOffset = 0.312D;
        double depth = -0.243D;
        double upperHeight = 1.085D;
        double lowerHeight = 0.994D;

        renderItem(poseStack, blockEntityIn, itemRenderer, 2, leftXOffset, upperHeight, depth, scale, 0.0F, 0.0F, combinedLightIn, bufferIn); // Phaser power pack upper
        renderItem(poseStack, blockEntityIn, itemRenderer, 3, leftXOffset, lowerHeight, depth, scale, 0.0F, 0.0F, combinedLightIn, bufferIn); // Phaser power pack lower
        renderItem(poseStack, blockEntityIn, itemRenderer, 8, rightXOffset, upperHeight, depth, scale, 0.0F, 0.0F, combinedLightIn, bufferIn); // Phaser power pack upper
        renderItem(poseStack, blockEntityIn, itemRenderer, 9, rightXOffset, lowerHeight, depth, scale, 0.0F, 0.0F, combinedLightIn, bufferIn); // Phaser power pack lower
    }

    /**
     * Slots 4/5 and 10/11 use the same columns and depth as the phaser packs but lower rows (0.884
     * and 0.761).
     */
    private void renderPhaserRiflePowerPacks(WeaponsLockerBlockEntity blockEntityIn, PoseStack poseStack, MultiBufferSource bufferIn, int combinedLightIn, ItemRenderer itemRenderer) {
        float scale = 0.19F;
        double leftXOffset = -0.094D;
        double rightXOffset = 0.312D;
        double depth = -0.243D;
        double upperHeight = 0.884D;
        double lowerHeight = 0.761D;

        renderItem(poseStack, blockEntityIn, itemRenderer, 4, leftXOffset, upperHeight, depth, scale, 0.0F, 0.0F, combinedLightIn, bufferIn); // Phaser rifle power pack upper
        renderItem(poseStack, blockEntityIn, itemRenderer, 5, leftXOffset, lowerHeight, depth, scale, 0.0F, 0.0F, combinedLightIn, bufferIn); // Phaser rifle power pack lower
        renderItem(poseStack, blockEntityIn, itemRenderer, 10, rightXOffset, upperHeight, depth, scale, 0.0F, 0.0F, combinedLightIn, bufferIn); // Phaser rifle power pack upper
        renderItem(poseStack, blockEntityIn, itemRenderer, 11, rightXOffset, lowerHeight, depth, scale, 0.0F, 0.0F, combinedLightIn, bufferIn); // Phaser rifle power pack lower
    }

    /**
     * Slots 1 and 7 are turned 90° about Axis.f_252436_ and 80° about Axis.f_252403_, at scale
     * 0.25.
     */
    private void renderPhasersInSlots(WeaponsLockerBlockEntity blockEntityIn, PoseStack poseStack, MultiBufferSource bufferIn, int combinedLightIn, ItemRenderer itemRenderer) {
        float scale = 0.25F;
        double leftXOffset = -0.095D;
        double rightXOffset = 0.312D;
        double height = 1.283D;
        double depth = -0.23D;
        float ypRotation = 90.0F;
        float zpRotation = 80.0F;

        renderItem(poseStack, blockEntityIn, itemRenderer, 1, leftXOffset, height, depth, scale, ypRotation, zpRotation, combinedLightIn, bufferIn); // Phaser
        renderItem(poseStack, blockEntityIn, itemRenderer, 7, rightXOffset, height, depth, scale, ypRotation, zpRotation, combinedLightIn, bufferIn); // Phaser
    }

    /**
     * Slots 0 and 6 are the largest items at scale 0.71. They are turned 90° about Axis.f_252403_
     * only and placed 0.405 apart horizontally.
     */
    private void renderPhaserRiflesInSlots(WeaponsLockerBlockEntity blockEntityIn, PoseStack poseStack, MultiBufferSource bufferIn, int combinedLightIn, ItemRenderer itemRenderer) {
        float scale = 0.71F;
        double leftXOffset = -0.25D;
        double rightXOffset = 0.155D;
        double height = 1.033D;
        double depth = -0.205D;
        float ypRotation = 0.0F;
        float zpRotation = 90.0F;

        renderItem(poseStack, blockEntityIn, itemRenderer, 0, leftXOffset, height, depth, scale, ypRotation, zpRotation, combinedLightIn, bufferIn); // Phaser rifle
        renderItem(poseStack, blockEntityIn, itemRenderer, 6, rightXOffset, height, depth, scale, ypRotation, zpRotation, combinedLightIn, bufferIn); // Phaser rifle
    }

    /**
     * The offset is applied before the rotations and scale, so it is measured in the locker's
     * frame while rotation and scale affect only the item. The frame is opened and closed even for
     * an empty slot, which keeps the stack balanced.
     */
    private static void renderItem(PoseStack poseStack, WeaponsLockerBlockEntity blockEntityIn, ItemRenderer itemRenderer, int slot, double leftRightOffSet,
                                   double downUpOffset, double inOutOffset, float scale, float ypRotation, float zpRotation, int combinedLightIn, MultiBufferSource bufferIn) {

        poseStack.m_85836_(); // Begin transformations to follow
        poseStack.m_85837_(leftRightOffSet, downUpOffset, inOutOffset);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(ypRotation));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(zpRotation));
        poseStack.m_85841_(scale, scale, scale);
        ItemStack itemStack = blockEntityIn.m_8020_(slot);
        // Empty stacks are skipped, so an empty slot leaves its position bare.
        if (!itemStack.m_41619_()) {
            itemRenderer.m_269128_(itemStack, ItemDisplayContext.FIXED, combinedLightIn, OverlayTexture.f_118083_, poseStack, bufferIn, blockEntityIn.m_58904_(), 0);
        }
        poseStack.m_85849_(); // Complete transformation(s)
    }

}
