package com.SoldaLix.StarTrekMod.client.model;

import com.SoldaLix.StarTrekMod.world.entity.npc.CrewmanEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

// The crewman: the player model (64x64 player skin layout) with arm poses for the weapon in hand
@OnlyIn(Dist.CLIENT)
public class CrewmanEntityModel extends PlayerModel<CrewmanEntity> {

	public CrewmanEntityModel(ModelPart root) {
		super(root, false);
	}

	@Override
	public void m_6839_(CrewmanEntity crewman, float limbSwing, float limbSwingAmount, float partialTick) {
		this.f_102816_ = getArmPose(crewman, crewman.m_21205_());
		this.f_102815_ = crewman.m_21206_().m_41619_() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
		super.m_6839_(crewman, limbSwing, limbSwingAmount, partialTick);
	}

	// Crossbow charging or held ready, bow drawn, anything else held, or an empty hand
	private static HumanoidModel.ArmPose getArmPose(CrewmanEntity crewman, ItemStack itemStack) {
		if (itemStack.m_41619_()) {
			return HumanoidModel.ArmPose.EMPTY;
		}
		if (itemStack.m_41720_() instanceof CrossbowItem) {
			return crewman.isCharging() ? HumanoidModel.ArmPose.CROSSBOW_CHARGE : HumanoidModel.ArmPose.CROSSBOW_HOLD;
		}
		if (itemStack.m_41720_() instanceof BowItem && crewman.m_6117_()) {
			return HumanoidModel.ArmPose.BOW_AND_ARROW;
		}
		return HumanoidModel.ArmPose.ITEM;
	}
}
