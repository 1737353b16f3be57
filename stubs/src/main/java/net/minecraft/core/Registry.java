// Stand-in for Minecraft 1.20.4 (not the real class): a registry of named entries.
package net.minecraft.core;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    @Nullable
    T get(@Nullable ResourceLocation name);

    @Nullable
    ResourceLocation getKey(T value);

    boolean containsKey(ResourceLocation name);

    Set<ResourceLocation> keySet();

    /** getHolder: the entry under a key of this registry, if there is one. */
    Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

    /** getHolderOrThrow */
    default Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
    }

    default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        return m_246971_(key);
    }

    /** getTagOrEmpty: the entries of the tag as the data's tag files give it; none for a tag that did not load. */
    default Iterable<Holder<T>> m_206058_(TagKey<T> tag) {
        Set<T> members = TagLoader.members(this, tag);
        return members == null ? List.of() : members.stream()
                .<Holder<T>>map(value -> m_246971_(ResourceKey.m_135785_(key(), getKey(value)))).toList();
    }

    /** asLookup */
    default HolderLookup.RegistryLookup<T> m_255303_() {
        Registry<T> registry = this;
        return new HolderLookup.RegistryLookup<>() {
            @Override
            public ResourceKey<? extends Registry<? extends T>> key() {
                return registry.key();
            }

            @Override
            public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
                return registry.getHolder(key);
            }
        };
    }

    static <T, V extends T> V register(Registry<T> registry, ResourceLocation name, V value) {
        ((MappedRegistry<T>) registry).register(name, value);
        return value;
    }

    static <T, V extends T> V register(Registry<T> registry, String name, V value) {
        return register(registry, new ResourceLocation(name), value);
    }
}
