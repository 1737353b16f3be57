// Stand-in for Forge 49 (not the real class): the model events of the mod bus; here the registration of geometry loaders.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.IModBusEvent;

public abstract class ModelEvent extends Event {
    protected ModelEvent() {
    }

    /** Mods register their geometry loaders, each under the mod's namespace. */
    public static class RegisterGeometryLoaders extends ModelEvent implements IModBusEvent {
        private final Map<ResourceLocation, IGeometryLoader<?>> loaders;

        public RegisterGeometryLoaders(Map<ResourceLocation, IGeometryLoader<?>> loaders) {
            this.loaders = loaders;
        }

        public void register(String name, IGeometryLoader<?> loader) {
            ResourceLocation key = new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), name);
            if (loaders.containsKey(key)) {
                throw new IllegalStateException("Geometry loader already registered: " + key);
            }
            loaders.put(key, loader);
        }
    }
}
