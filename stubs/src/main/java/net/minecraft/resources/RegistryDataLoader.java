// Stand-in for Minecraft 1.20.4 (not the real class): builds the server's registries: the built-in ones plus the damage types read from the data files on the class path.
package net.minecraft.resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.packs.resources.ClasspathData;
import net.minecraft.world.damagesource.DamageScaling;
import net.minecraft.world.damagesource.DamageType;

public final class RegistryDataLoader {
    private static RegistryAccess.Frozen server;

    private RegistryDataLoader() {
    }

    public static synchronized RegistryAccess.Frozen serverRegistries() {
        if (server == null) {
            Map<ResourceKey<? extends Registry<?>>, Registry<?>> registries = new LinkedHashMap<>();
            builtIn(registries);
            // Only damage types are read from data files. The game's loader also reads its other
            // data-driven registries, such as biomes and dimension types, which are absent here.
            MappedRegistry<DamageType> damageTypes = loadDamageTypes();
            registries.put(damageTypes.key(), damageTypes);
            server = new RegistryAccess.ImmutableRegistryAccess(registries);
        }
        return server;
    }

    /** The built-in registries: every registry field of BuiltInRegistries. */
    private static void builtIn(Map<ResourceKey<? extends Registry<?>>, Registry<?>> registries) {
        for (Field field : BuiltInRegistries.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && Registry.class.isAssignableFrom(field.getType())) {
                try {
                    Registry<?> registry = (Registry<?>) field.get(null);
                    registries.put(registry.key(), registry);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Every data/{namespace}/damage_type/{path}.json; where several roots hold one id, the first on the class path counts. */
    private static MappedRegistry<DamageType> loadDamageTypes() {
        MappedRegistry<DamageType> registry = new MappedRegistry<>(Registries.f_268580_, null);
        for (Map.Entry<ResourceLocation, List<URL>> file : ClasspathData.listJson("damage_type").entrySet()) {
            URL url = file.getValue().get(0);
            try {
                registry.register(file.getKey(), parseDamageType(ClasspathData.read(url)));
            } catch (RuntimeException e) {
                throw new IllegalStateException("Failed to parse damage type " + file.getKey() + " from " + url + ": " + e.getMessage(), e);
            }
        }
        return registry;
    }

    /** {"message_id": string, "exhaustion": float, "scaling": never|when_caused_by_living_non_player|always, ...}. */
    private static DamageType parseDamageType(JsonElement json) {
        if (!json.isJsonObject()) {
            throw new IllegalArgumentException("not a JSON object");
        }
        JsonObject object = json.getAsJsonObject();
        // Only the three required fields are read. Optional effects and death_message_type entries
        // are ignored, where the game's codec decodes them.
        return new DamageType(required(object, "message_id").getAsString(),
                DamageScaling.byName(required(object, "scaling").getAsString()),
                required(object, "exhaustion").getAsFloat());
    }

    private static JsonElement required(JsonObject object, String field) {
        JsonElement value = object.get(field);
        if (value == null || !value.isJsonPrimitive()) {
            throw new IllegalArgumentException("No key " + field + " in " + object);
        }
        return value;
    }
}
