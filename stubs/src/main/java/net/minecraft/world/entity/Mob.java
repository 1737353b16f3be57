// Stand-in for Minecraft 1.20.4 (not the real class): a living entity that moves by its navigation.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected PathNavigation f_21344_;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = new PathNavigation(this);
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }
}
