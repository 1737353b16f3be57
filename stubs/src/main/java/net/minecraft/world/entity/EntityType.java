// Stand-in for Minecraft 1.20.4 (not the real class): a kind of entity, made by its factory, with its category, size and (Forge) tracking settings.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Arrow> ARROW = register("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).setTrackingRange(4).setUpdateInterval(20));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).setTrackingRange(6).setUpdateInterval(20));
    public static final EntityType<Pig> PIG = register("pig", Builder.<Pig>m_20704_(Pig::new, MobCategory.CREATURE).m_20699_(0.9F, 0.9F).setTrackingRange(10));
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).noSummon().m_20699_(0.6F, 1.8F).setTrackingRange(32).setUpdateInterval(2));
    public static final EntityType<ThrownTrident> TRIDENT = register("trident", Builder.<ThrownTrident>m_20704_(ThrownTrident::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).setTrackingRange(4).setUpdateInterval(20));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final boolean canSummon;
    private final int trackingRange;
    private final int updateInterval;
    private final boolean trackDeltas;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean canSummon, int trackingRange, int updateInterval, boolean trackDeltas) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.canSummon = canSummon;
        this.trackingRange = trackingRange;
        this.updateInterval = updateInterval;
        this.trackDeltas = trackDeltas;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        return Registry.register(BuiltInRegistries.f_256780_, name, builder.m_20712_(name));
    }

    /** create: a new entity of this type made by the factory (null for types that cannot be made so, like the player). */
    @Nullable
    public T m_20615_(Level level) {
        // Here the factory is always called, unlike Minecraft, whose create gives null without
        // calling it when the type's required features are not enabled in the level.
        return factory.create(this, level);
    }

    public static ResourceLocation m_20613_(EntityType<?> type) {
        return BuiltInRegistries.f_256780_.getKey(type);
    }

    public String m_20675_() {
        ResourceLocation id = m_20613_(this);
        return "entity." + id.m_135827_() + "." + id.m_135815_();
    }

    public Component m_20676_() {
        return Component.m_237115_(m_20675_());
    }

    public float m_20678_() {
        return width;
    }

    public float m_20679_() {
        return height;
    }

    public boolean m_20654_() {
        return canSummon;
    }

    @Override
    public String toString() {
        ResourceLocation id = m_20613_(this);
        return id != null ? id.toString() : super.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private boolean canSummon = true;
        private int trackingRange = 5;
        private int updateInterval = 3;
        private boolean trackDeltas = true;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Not summonable by command. */
        public Builder<T> noSummon() {
            this.canSummon = false;
            return this;
        }

        public Builder<T> setTrackingRange(int range) {
            this.trackingRange = range;
            return this;
        }

        public Builder<T> setUpdateInterval(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            this.trackDeltas = value;
            return this;
        }

        /** build: the id names the type for the game's data fixers (not kept; the registry names the type). */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, width, height, canSummon, trackingRange, updateInterval, trackDeltas);
        }
    }
}
