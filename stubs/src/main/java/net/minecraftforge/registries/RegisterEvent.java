// Stand-in for Forge 49 (not the real class): fired on each mod bus once for every registry, to register entries into it.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registry.getRegistryKey();
    }

    @SuppressWarnings("unchecked")
    public <T> T register(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<T> valueSupplier) {
        if (!key.equals(registry.getRegistryKey())) {
            return null;
        }
        T value = valueSupplier.get();
        ((IForgeRegistry<T>) registry).register(name, value);
        return value;
    }
}
