/*
 * Client model of a weapons locker door: a single cuboid part named "door" on a 64x64 texture,
 * with its geometry defined by createBodyLayer and its layer registered under LAYER_LOCATION. The
 * constructor looks that part up by name, so the layer definition and the lookup must both use
 * "door". Rendering only draws the part with the caller's pose stack. The animation hook is empty,
 * so any turning of the door comes from the transforms the renderer applies before it draws.
 */
package com.SoldaLix.StarTrekMod.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

// The door of the weapons locker, turned by WeaponsLockerRenderer about its hinge line
@OnlyIn(Dist.CLIENT)
public class WeaponsLockerDoorModel<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("stm", "weapons_locker_door"), "main");
	/**
	 * The door texture is a Material: the sprite block/weapons_locker_door in the atlas that
	 * InventoryMenu's field names.
	 */
	public static final Material LAYER_MATERIAL = new Material(InventoryMenu.f_39692_, new ResourceLocation("stm", "block/weapons_locker_door"));

	private final ModelPart door;

	public WeaponsLockerDoorModel(ModelPart root) {
		// The child name must match the "door" part defined in createBodyLayer.
		this.door = root.m_171324_("door");
	}

	// One panel, the full width of the locker and two blocks high, just inside its front
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// A box from x -8 to 8, y 9 to 41 and z -6 to -5 in model pixels (16 per block), so 16
		// wide, 32 tall and 1 thick, with no deformation and its pivot at the origin.
		partdefinition.m_171599_("door", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-8.0F, 9.0F, -6.0F, 16.0F, 32.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		door.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Public wrapper with the same arguments, which forwards to the draw method above.
	 */
	public void render(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		this.m_7695_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
