// Stand-in for Minecraft 1.20.4 (not the real class): a registry kept in insertion order, with an optional default entry.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> holders = new LinkedHashMap<>();
    @Nullable
    private final ResourceLocation defaultName;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, @Nullable ResourceLocation defaultName) {
        this.key = key;
        this.defaultName = defaultName;
    }

    /**
     * The game's registries refuse new entries once frozen after start-up; this stub never
     * freezes, so registering works at any time.
     */
    public synchronized T register(ResourceLocation name, T value) {
        if (byName.containsKey(name)) {
            throw new IllegalStateException("Duplicate registration " + name + " in " + key.m_135782_());
        }
        byName.put(name, value);
        byValue.put(value, name);
        holders.put(name, new Holder.Reference<>(ResourceKey.m_135785_(key, name), value));
        return value;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public T get(@Nullable ResourceLocation name) {
        T value = name == null ? null : byName.get(name);
        return value == null && defaultName != null ? byName.get(defaultName) : value;
    }

    @Override
    public ResourceLocation getKey(T value) {
        ResourceLocation name = byValue.get(value);
        return name == null ? defaultName : name;
    }

    @Override
    public boolean containsKey(ResourceLocation name) {
        return byName.containsKey(name);
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byName.keySet());
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
        if (!key.registry().equals(this.key.m_135782_())) {
            return Optional.empty();
        }
        return Optional.ofNullable(holders.get(key.m_135782_()));
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byName.values()).iterator();
    }
}
