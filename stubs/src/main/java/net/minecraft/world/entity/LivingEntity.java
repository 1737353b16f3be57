// Stand-in for Minecraft 1.20.4 (not the real class): an entity that lives: it can sleep and fall-fly.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private Optional<BlockPos> sleepingPos = Optional.empty();
    private boolean fallFlying;
    private float yHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public boolean m_21255_() {
        return fallFlying;
    }

    public void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }

    public boolean m_5803_() {
        return sleepingPos.isPresent();
    }

    public void m_5802_(BlockPos pos) {
        this.sleepingPos = Optional.of(pos);
    }

    public void m_5796_() {
        this.sleepingPos = Optional.empty();
    }

    @Override
    public float m_6080_() {
        return yHeadRot;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }
}
