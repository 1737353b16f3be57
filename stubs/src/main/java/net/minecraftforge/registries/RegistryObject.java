// Stand-in for Forge 49 (not the real class): a reference to a registry entry that is filled when the registry event has run.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    @Nullable
    private T value;

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    void bind(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    public ResourceLocation getId() {
        return name;
    }

    public boolean isPresent() {
        return value != null;
    }
}
