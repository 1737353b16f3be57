// Stand-in for Minecraft 1.20.4 (not the real class): common entity filters.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public final class EntitySelector {
    /** NO_SPECTATORS */
    public static final Predicate<Entity> f_20408_ = entity -> !entity.m_5833_();

    private EntitySelector() {
    }
}
