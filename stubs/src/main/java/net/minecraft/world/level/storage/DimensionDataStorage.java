// Stand-in for Minecraft 1.20.4 (not the real class): a level's saved data by name; save() writes the dirty ones into tags (the stand-in's data/ folder), which a reload reads back.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    /** The data in use, by name; null for a name looked up and not saved. */
    private final Map<String, SavedData> cache = new HashMap<>();
    /** The saved data by name, each as its file holds it: {data: what save() wrote}. */
    private final Map<String, CompoundTag> saved = new HashMap<>();

    /** The storage of a new world: nothing saved yet. */
    public DimensionDataStorage() {
    }

    /** The storage of a world loaded again: starts from what an earlier storage saved (see savedTags()). */
    public DimensionDataStorage(Map<String, CompoundTag> savedTags) {
        savedTags.forEach((name, tag) -> saved.put(name, tag.m_6426_()));
    }

    /** computeIfAbsent: the data under the name: the one in use, else read back from the saved tag, else a new one. */
    public <T extends SavedData> T m_164861_(SavedData.Factory<T> factory, String name) {
        T data = get(factory, name);
        if (data != null) {
            return data;
        }
        T created = factory.constructor().get();
        cache.put(name, created);
        return created;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    private <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
        if (cache.containsKey(name)) {
            return (T) cache.get(name);
        }
        CompoundTag file = saved.get(name);
        T data = file == null ? null : factory.deserializer().apply(file.m_128469_("data").m_6426_());
        cache.put(name, data);
        return data;
    }

    /** save: writes every dirty data through its save() and marks it clean (what the game does when the world is saved). */
    public void save() {
        cache.forEach((name, data) -> {
            if (data != null && data.isDirty()) {
                CompoundTag file = new CompoundTag();
                file.m_128365_("data", data.m_7176_(new CompoundTag()));
                saved.put(name, file);
                data.setDirty(false);
            }
        });
    }

    /**
     * The world is closed and opened again: the data in use is dropped (changes not saved are lost) and is read back
     * from the saved tags through the factories' load functions when next asked for.
     */
    public void reload() {
        cache.clear();
    }
}
