// Stand-in for Minecraft 1.20.4 (not the real class): data a level keeps in its data storage, written out through save() when marked dirty.
package net.minecraft.world.level.saveddata;

import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.datafix.DataFixTypes;

public abstract class SavedData {
    private boolean dirty;

    /** save: writes the data into the tag and returns it. */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty: the data changed and is written at the next save. */
    public void m_77762_() {
        setDirty(true);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    /** How a storage makes the data: new, or read back from its saved tag. */
    public record Factory<T extends SavedData>(Supplier<T> constructor, Function<CompoundTag, T> deserializer, @Nullable DataFixTypes type) {
    }
}
