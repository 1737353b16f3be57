// Stand-in for Minecraft 1.20.4 (not the real class): the model of a humanoid; only its arm poses are named here.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    public enum ArmPose {
        EMPTY
    }
}
