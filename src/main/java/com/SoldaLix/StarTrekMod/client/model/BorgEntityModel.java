package com.SoldaLix.StarTrekMod.client.model;

import com.SoldaLix.StarTrekMod.world.entity.npc.BorgEntity;
import com.google.common.collect.ImmutableList;

import java.util.List;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

// The Borg: the player model (64x64 player skin layout); its implants glow through BorgEmissiveLayer
@OnlyIn(Dist.CLIENT)
public class BorgEntityModel<T extends BorgEntity> extends PlayerModel<T> {
	private final ModelPart root;
	private final List<ModelPart> bioluminescentLayerModelParts;

	public BorgEntityModel(ModelPart root) {
		super(root, false);
		this.root = root;
		// Head, torso and arms carry the implants; the legs have none
		this.bioluminescentLayerModelParts = ImmutableList.of(this.f_102808_, this.f_102809_, this.f_102810_, this.f_103378_, this.f_102811_, this.f_103375_, this.f_102812_, this.f_103374_);
	}

	public ModelPart root() {
		return this.root;
	}

	public List<ModelPart> getBioluminescentLayerModelParts() {
		return this.bioluminescentLayerModelParts;
	}
}
