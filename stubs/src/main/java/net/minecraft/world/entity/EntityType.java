// Stand-in for Minecraft 1.20.4 (not the real class): a kind of entity, made by its factory, with its size.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Pig> PIG = register("pig", new EntityType<>(Pig::new, 0.9F, 0.9F, true));
    public static final EntityType<Player> PLAYER = register("player", new EntityType<>((type, level) -> null, 0.6F, 1.8F, false));

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final boolean canSummon;

    public EntityType(EntityFactory<T> factory, float width, float height, boolean canSummon) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.canSummon = canSummon;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type) {
        return Registry.register(BuiltInRegistries.f_256780_, name, type);
    }

    @Nullable
    public T m_20615_(Level level) {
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

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
