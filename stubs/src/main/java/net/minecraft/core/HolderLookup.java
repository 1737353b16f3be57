// Stand-in for Minecraft 1.20.4 (not the real class): a HolderGetter over one registry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> extends HolderGetter<T> {
    /** The lookup a registry gives out (Registry.asLookup). */
    interface RegistryLookup<T> extends HolderLookup<T> {
        ResourceKey<? extends Registry<? extends T>> key();
    }
}
