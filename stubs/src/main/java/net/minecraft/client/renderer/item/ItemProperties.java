// Stand-in for Minecraft 1.20.4 (not the real class): the model properties registered per item.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new ConcurrentHashMap<>();

    /** register (public through Forge's access transformer) */
    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, key -> new HashMap<>()).put(name, property);
    }

    /** getProperty */
    @Nullable
    public static ItemPropertyFunction m_117829_(Item item, ResourceLocation name) {
        Map<ResourceLocation, ItemPropertyFunction> properties = PROPERTIES.get(item);
        return properties == null ? null : properties.get(name);
    }
}
