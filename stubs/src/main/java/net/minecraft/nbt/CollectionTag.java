// Stand-in for Minecraft 1.20.4 (not the real class): base of the list-like NBT tags (lists and arrays)
package net.minecraft.nbt;

import java.util.AbstractList;

public abstract class CollectionTag<T extends Tag> extends AbstractList<T> implements Tag {
    protected CollectionTag() {
    }

    /** Type id of the elements (TAG_END for an empty list). */
    public abstract byte getElementType();

    @Override
    public abstract T set(int index, T tag);

    @Override
    public abstract void add(int index, T tag);

    @Override
    public abstract T remove(int index);
}
