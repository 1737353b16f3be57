// Stand-in for Minecraft 1.20.4 (not the real class): the tags of the block and painting-variant registries, read from every data/{namespace}/tags/{blocks or painting_variant}/{path}.json on the class path and bound to the registry.
package net.minecraft.tags;

import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathData;
import net.minecraft.world.level.block.Block;

public final class TagLoader {
    private static final Map<ResourceKey<?>, TagLoader> LOADERS = new HashMap<>();

    private final String directory;
    private Map<ResourceLocation, Set<Object>> bound;
    private Map<ResourceLocation, String> failed;
    /** The number of registered entries when the tags were bound: they are bound again if entries were registered since. */
    private int boundForEntries = -1;

    private TagLoader(String directory) {
        this.directory = directory;
    }

    /**
     * Whether the block is in the tag (what BlockState.is(TagKey) answers). The tags are read and bound to the block
     * registry on first use, as the game does once the registries are filled. A tag no file defines, or one whose
     * entries name blocks or tags that do not exist, fails here.
     */
    public static synchronized boolean contains(TagKey<Block> tag, Block block) {
        if (!tag.registry().equals(Registries.f_256747_)) {
            throw new IllegalArgumentException("Not a block tag: " + tag);
        }
        TagLoader loader = loader(BuiltInRegistries.f_256975_);
        Set<Block> members = members(BuiltInRegistries.f_256975_, tag);
        if (members == null) {
            String reason = loader.failed.get(tag.location());
            throw new IllegalStateException(reason != null ? reason : "Unknown tag " + tag + ": no file data/"
                    + tag.location().m_135827_() + "/" + loader.directory + "/" + tag.location().m_135815_() + ".json on the class path");
        }
        return members.contains(block);
    }

    /** The entries of the registry's tag, or null if no file defines it or it names entries or tags that do not exist. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static synchronized <T> Set<T> members(Registry<T> registry, TagKey<T> tag) {
        TagLoader loader = loader(registry);
        if (loader.bound == null || registry.keySet().size() != loader.boundForEntries) {
            loader.bind((Registry<Object>) registry);
        }
        return (Set<T>) loader.bound.get(tag.location());
    }

    /** The tags of the block registry are in tags/blocks, those of the others in tags/{registry name}. */
    private static synchronized TagLoader loader(Registry<?> registry) {
        return LOADERS.computeIfAbsent(registry.key(), key -> new TagLoader(key.equals(Registries.f_256747_) ? "tags/blocks"
                : "tags/" + key.m_135782_().m_135815_()));
    }

    private record Entry(ResourceLocation id, boolean isTag, boolean required) {
        @Override
        public String toString() {
            return (isTag ? "#" : "") + id;
        }
    }

    private void bind(Registry<Object> registry) {
        Map<ResourceLocation, List<Entry>> files = read();
        bound = new HashMap<>();
        failed = new HashMap<>();
        for (ResourceLocation id : files.keySet()) {
            build(id, files, registry, new ArrayDeque<>());
        }
        boundForEntries = registry.keySet().size();
    }

    /** The entries of each tag: its files in class path order, each adding its "values" ("replace": true drops those before). */
    private Map<ResourceLocation, List<Entry>> read() {
        Map<ResourceLocation, List<Entry>> tags = new LinkedHashMap<>();
        for (Map.Entry<ResourceLocation, List<URL>> tag : ClasspathData.listJson(directory).entrySet()) {
            List<Entry> entries = new ArrayList<>();
            for (URL url : tag.getValue()) {
                try {
                    JsonObject file = ClasspathData.read(url).getAsJsonObject();
                    if (file.has("replace") && file.get("replace").getAsBoolean()) {
                        entries.clear();
                    }
                    if (!file.has("values")) {
                        throw new IllegalArgumentException("No key values");
                    }
                    for (JsonElement value : file.getAsJsonArray("values")) {
                        entries.add(entry(value));
                    }
                } catch (RuntimeException e) {
                    throw new IllegalStateException("Couldn't read tag list " + tag.getKey() + " from " + url + ": " + e.getMessage(), e);
                }
            }
            tags.put(tag.getKey(), entries);
        }
        return tags;
    }

    /** "namespace:path", "#namespace:path" or {"id": one of those, "required": false}. */
    private static Entry entry(JsonElement value) {
        String id;
        boolean required = true;
        if (value.isJsonObject()) {
            JsonObject object = value.getAsJsonObject();
            id = object.get("id").getAsString();
            if (object.has("required")) {
                required = object.get("required").getAsBoolean();
            }
        } else {
            id = value.getAsString();
        }
        boolean isTag = id.startsWith("#");
        return new Entry(new ResourceLocation(isTag ? id.substring(1) : id), isTag, required);
    }

    /** The entries of a tag, or null (with the reason in failed) if it names missing entries or tags. */
    private Set<Object> build(ResourceLocation id, Map<ResourceLocation, List<Entry>> files, Registry<Object> registry,
            Deque<ResourceLocation> building) {
        if (bound.containsKey(id)) {
            return bound.get(id);
        }
        if (failed.containsKey(id)) {
            return null;
        }
        building.push(id);
        Set<Object> members = new LinkedHashSet<>();
        List<Entry> missing = new ArrayList<>();
        for (Entry entry : files.get(id)) {
            if (entry.isTag()) {
                Set<Object> included = null;
                if (files.containsKey(entry.id()) && !building.contains(entry.id())) {
                    included = build(entry.id(), files, registry, building);
                }
                if (included != null) {
                    members.addAll(included);
                } else if (entry.required()) {
                    missing.add(entry);
                }
            } else if (registry.containsKey(entry.id())) {
                members.add(registry.get(entry.id()));
            } else if (entry.required()) {
                missing.add(entry);
            }
        }
        building.pop();
        if (!missing.isEmpty()) {
            failed.put(id, "Couldn't load tag " + id + " as it is missing following references: "
                    + missing.stream().map(Entry::toString).collect(Collectors.joining(", ")));
            return null;
        }
        bound.put(id, members);
        return members;
    }
}
