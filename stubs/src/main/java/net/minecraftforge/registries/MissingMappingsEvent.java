// Stand-in for Forge 49 (not the real class): posted on the Forge bus when a loaded world holds registry ids the registries no longer have; handlers remap them.
package net.minecraftforge.registries;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class MissingMappingsEvent extends Event {
    private final Map<ResourceKey<? extends Registry<?>>, List<Mapping<?>>> missing;

    public MissingMappingsEvent(Map<ResourceKey<? extends Registry<?>>, List<Mapping<?>>> missing) {
        this.missing = missing;
    }

    /** The missing ids of one registry (empty if it has none). */
    @SuppressWarnings("unchecked")
    public <T> List<Mapping<T>> getAllMappings(ResourceKey<? extends Registry<T>> registryKey) {
        List<Mapping<?>> mappings = missing.get(registryKey);
        return mappings == null ? List.of() : List.copyOf((List<Mapping<T>>) (List<?>) mappings);
    }

    /** One id a world holds that its registry no longer has. */
    public static class Mapping<T> {
        private final IForgeRegistry<T> registry;
        private final ResourceLocation key;
        @Nullable
        private T target;

        public Mapping(IForgeRegistry<T> registry, ResourceLocation key) {
            this.registry = registry;
            this.key = key;
        }

        public ResourceLocation getKey() {
            return key;
        }

        /** The world's entries under this id become the target, an entry of the same registry. */
        public void remap(T target) {
            Objects.requireNonNull(target, "Remap target can not be null");
            ResourceLocation name = registry.getKey(target);
            if (name == null || registry.getValue(name) != target) {
                throw new IllegalArgumentException("Can't remap " + key + " to " + target + ": it is not in " + registry.getRegistryKey().m_135782_());
            }
            this.target = target;
        }

        /** The remap a handler chose, or null if none did. */
        @Nullable
        T target() {
            return target;
        }
    }
}
