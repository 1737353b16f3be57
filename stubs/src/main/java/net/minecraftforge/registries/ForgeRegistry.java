// Stand-in for Forge 49 (not the real class): Forge's view of one of the game's registries.
package net.minecraftforge.registries;

import java.util.Iterator;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final MappedRegistry<V> registry;

    ForgeRegistry(ResourceKey<Registry<V>> key, MappedRegistry<V> registry) {
        this.key = key;
        this.registry = registry;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public void register(ResourceLocation name, V value) {
        registry.register(name, value);
    }

    @Override
    public boolean containsKey(ResourceLocation name) {
        return registry.containsKey(name);
    }

    @Override
    public V getValue(ResourceLocation name) {
        return registry.get(name);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return registry.getKey(value);
    }

    @Override
    public Iterator<V> iterator() {
        return registry.iterator();
    }
}
