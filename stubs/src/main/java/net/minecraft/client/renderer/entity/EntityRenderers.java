// Stand-in for Minecraft 1.20.4 (not the real class): the renderer providers by entity type; the dispatcher makes the renderers from them when the client's resources load.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    /** register */
    public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** createEntityRenderers */
    public static Map<EntityType<?>, EntityRenderer<?>> m_174049_(EntityRendererProvider.Context context) {
        Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
        PROVIDERS.forEach((type, provider) -> {
            try {
                renderers.put(type, provider.m_174009_(context));
            } catch (Exception e) {
                throw new IllegalArgumentException("Failed to create model for " + EntityType.m_20613_(type), e);
            }
        });
        return renderers;
    }
}
