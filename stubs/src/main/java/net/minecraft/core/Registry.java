// Stand-in for Minecraft 1.20.4 (not the real class): a registry of named entries.
package net.minecraft.core;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    @Nullable
    T get(@Nullable ResourceLocation name);

    @Nullable
    ResourceLocation getKey(T value);

    boolean containsKey(ResourceLocation name);

    Set<ResourceLocation> keySet();

    static <T, V extends T> V register(Registry<T> registry, ResourceLocation name, V value) {
        ((MappedRegistry<T>) registry).register(name, value);
        return value;
    }

    static <T, V extends T> V register(Registry<T> registry, String name, V value) {
        return register(registry, new ResourceLocation(name), value);
    }
}
