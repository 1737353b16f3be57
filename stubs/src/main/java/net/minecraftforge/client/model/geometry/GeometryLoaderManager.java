// Stand-in for Forge 49 (not the real class): the geometry loaders mods registered (ModelEvent.RegisterGeometryLoaders, posted once as the client starts).
package net.minecraftforge.client.model.geometry;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.fml.ModLoader;

public final class GeometryLoaderManager {
    private static Map<ResourceLocation, IGeometryLoader<?>> loaders = Map.of();

    private GeometryLoaderManager() {
    }

    @Nullable
    public static IGeometryLoader<?> get(ResourceLocation name) {
        return loaders.get(name);
    }

    public static Map<ResourceLocation, IGeometryLoader<?>> getLoaders() {
        return loaders;
    }

    public static void init() {
        Map<ResourceLocation, IGeometryLoader<?>> registered = new HashMap<>();
        ModLoader.postEvent(new ModelEvent.RegisterGeometryLoaders(registered));
        loaders = Map.copyOf(registered);
    }
}
