// Stand-in for Minecraft 1.20.4 (not the real class): the block tags, read from every data/{namespace}/tags/blocks/{path}.json on the class path and bound to the block registry.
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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathData;
import net.minecraft.world.level.block.Block;

public final class TagLoader {
    private static final String DIRECTORY = "tags/blocks";

    private static Map<ResourceLocation, Set<Block>> bound;
    private static Map<ResourceLocation, String> failed;
    /** The number of registered blocks when the tags were bound: they are bound again if blocks were registered since. */
    private static int boundForBlocks = -1;

    private TagLoader() {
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
        Registry<Block> blocks = BuiltInRegistries.f_256975_;
        if (bound == null || blocks.keySet().size() != boundForBlocks) {
            bind(blocks);
        }
        Set<Block> members = bound.get(tag.location());
        if (members == null) {
            String reason = failed.get(tag.location());
            throw new IllegalStateException(reason != null ? reason : "Unknown tag " + tag + ": no file data/"
                    + tag.location().m_135827_() + "/" + DIRECTORY + "/" + tag.location().m_135815_() + ".json on the class path");
        }
        return members.contains(block);
    }

    private record Entry(ResourceLocation id, boolean isTag, boolean required) {
        @Override
        public String toString() {
            return (isTag ? "#" : "") + id;
        }
    }

    private static void bind(Registry<Block> blocks) {
        Map<ResourceLocation, List<Entry>> files = read();
        bound = new HashMap<>();
        failed = new HashMap<>();
        for (ResourceLocation id : files.keySet()) {
            build(id, files, blocks, new ArrayDeque<>());
        }
        boundForBlocks = blocks.keySet().size();
    }

    /** The entries of each tag: its files in class path order, each adding its "values" ("replace": true drops those before). */
    private static Map<ResourceLocation, List<Entry>> read() {
        Map<ResourceLocation, List<Entry>> tags = new LinkedHashMap<>();
        for (Map.Entry<ResourceLocation, List<URL>> tag : ClasspathData.listJson(DIRECTORY).entrySet()) {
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

    /** The blocks of a tag, or null (with the reason in failed) if it names missing blocks or tags. */
    private static Set<Block> build(ResourceLocation id, Map<ResourceLocation, List<Entry>> files, Registry<Block> blocks,
            Deque<ResourceLocation> building) {
        if (bound.containsKey(id)) {
            return bound.get(id);
        }
        if (failed.containsKey(id)) {
            return null;
        }
        building.push(id);
        Set<Block> members = new LinkedHashSet<>();
        List<Entry> missing = new ArrayList<>();
        for (Entry entry : files.get(id)) {
            if (entry.isTag()) {
                Set<Block> included = null;
                if (files.containsKey(entry.id()) && !building.contains(entry.id())) {
                    included = build(entry.id(), files, blocks, building);
                }
                if (included != null) {
                    members.addAll(included);
                } else if (entry.required()) {
                    missing.add(entry);
                }
            } else if (blocks.containsKey(entry.id())) {
                members.add(blocks.get(entry.id()));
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
