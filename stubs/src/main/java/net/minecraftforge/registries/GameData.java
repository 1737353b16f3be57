// Stand-in for Forge 49 (not the real class): the world-load step that checks a saved world's registry ids against the registries, as Forge does when a world is loaded.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;

public final class GameData {
    private static final Logger LOGGER = LogManager.getLogger();

    private GameData() {
    }

    /** What loadWorld read. */
    public record LoadedWorld(List<BlockState> blockStates, List<ItemStack> items) {
    }

    /**
     * Loads what a saved world holds: block states as NbtUtils.writeBlockState wrote them and item stacks as ItemStack.save
     * wrote them ({id, Count, tag}). The block and item ids the registries no longer have are posted, each registry's
     * under its key, in one MissingMappingsEvent on the Forge bus. A saved block or item under an id a handler remapped
     * is read as the remap target (a block keeps those saved properties the target has); one left missing reads as air.
     */
    public static LoadedWorld loadWorld(List<CompoundTag> blockStates, List<CompoundTag> items) {
        List<MissingMappingsEvent.Mapping<Block>> blockMappings = missing(ForgeRegistries.BLOCKS, blockStates, "Name");
        List<MissingMappingsEvent.Mapping<Item>> itemMappings = missing(ForgeRegistries.ITEMS, items, "id");
        if (!blockMappings.isEmpty() || !itemMappings.isEmpty()) {
            Map<ResourceKey<? extends Registry<?>>, List<MissingMappingsEvent.Mapping<?>>> missing = new LinkedHashMap<>();
            if (!blockMappings.isEmpty()) {
                missing.put(ForgeRegistries.BLOCKS.getRegistryKey(), new ArrayList<>(blockMappings));
            }
            if (!itemMappings.isEmpty()) {
                missing.put(ForgeRegistries.ITEMS.getRegistryKey(), new ArrayList<>(itemMappings));
            }
            MinecraftForge.EVENT_BUS.post(new MissingMappingsEvent(missing));
        }
        Map<ResourceLocation, ResourceLocation> blockRemaps = remaps(ForgeRegistries.BLOCKS, blockMappings);
        Map<ResourceLocation, ResourceLocation> itemRemaps = remaps(ForgeRegistries.ITEMS, itemMappings);

        List<BlockState> states = new ArrayList<>();
        for (CompoundTag saved : blockStates) {
            states.add(NbtUtils.m_247651_(BuiltInRegistries.f_256975_.m_255303_(), remapped(saved, "Name", blockRemaps)));
        }
        List<ItemStack> stacks = new ArrayList<>();
        for (CompoundTag saved : items) {
            stacks.add(ItemStack.m_41712_(remapped(saved, "id", itemRemaps)));
        }
        return new LoadedWorld(states, stacks);
    }

    /** One mapping per id (under the key) that the registry does not have. */
    private static <T> List<MissingMappingsEvent.Mapping<T>> missing(IForgeRegistry<T> registry, List<CompoundTag> saved, String key) {
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        for (CompoundTag tag : saved) {
            ResourceLocation id = tag.m_128425_(key, Tag.TAG_STRING) ? ResourceLocation.m_135820_(tag.m_128461_(key)) : null;
            if (id != null && !registry.containsKey(id)) {
                ids.add(id);
            }
        }
        List<MissingMappingsEvent.Mapping<T>> mappings = new ArrayList<>();
        for (ResourceLocation id : ids) {
            mappings.add(new MissingMappingsEvent.Mapping<>(registry, id));
        }
        return mappings;
    }

    /** Old id -> id of the remap target; the ids no handler remapped are logged. */
    private static <T> Map<ResourceLocation, ResourceLocation> remaps(IForgeRegistry<T> registry, List<MissingMappingsEvent.Mapping<T>> mappings) {
        Map<ResourceLocation, ResourceLocation> remaps = new LinkedHashMap<>();
        List<ResourceLocation> unhandled = new ArrayList<>();
        for (MissingMappingsEvent.Mapping<T> mapping : mappings) {
            if (mapping.target() != null) {
                ResourceLocation target = registry.getKey(mapping.target());
                LOGGER.info("Remapping {} {} to {}", registry.getRegistryKey().m_135782_(), mapping.getKey(), target);
                remaps.put(mapping.getKey(), target);
            } else {
                unhandled.add(mapping.getKey());
            }
        }
        if (!unhandled.isEmpty()) {
            LOGGER.error("Missing {} entries, read as air: {}", registry.getRegistryKey().m_135782_(), unhandled);
        }
        return remaps;
    }

    private static CompoundTag remapped(CompoundTag saved, String key, Map<ResourceLocation, ResourceLocation> remaps) {
        ResourceLocation id = saved.m_128425_(key, Tag.TAG_STRING) ? ResourceLocation.m_135820_(saved.m_128461_(key)) : null;
        ResourceLocation target = id == null ? null : remaps.get(id);
        if (target == null) {
            return saved;
        }
        CompoundTag copy = saved.m_6426_();
        copy.m_128359_(key, target.toString());
        return copy;
    }
}
