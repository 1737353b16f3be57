// Stand-in for Minecraft 1.20.4 (not the real class): NBT list whose element type is fixed by its first element
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its tags in a backing list with a type id that the first accepted tag sets and that goes
 * back to TAG_END once the list is empty again; set and add go through checkType, so an end tag or
 * a tag of another type fails with UnsupportedOperationException.
 */
public class ListTag extends CollectionTag<Tag> {
    private final List<Tag> list;
    private byte type;

    public ListTag() {
        this(new ArrayList<>(), TAG_END);
    }

    ListTag(List<Tag> list, byte type) {
        this.list = list;
        this.type = type;
    }

    @Override
    public byte m_7060_() {
        return TAG_LIST;
    }

    @Override
    public byte getElementType() {
        return type;
    }

    @Override
    public ListTag m_6426_() {
        List<Tag> copied = new ArrayList<>(list.size());
        for (Tag tag : list) {
            copied.add(tag.m_6426_());
        }
        return new ListTag(copied, type);
    }

    private void checkType(Tag tag) {
        if (tag.m_7060_() == TAG_END) {
            throw new UnsupportedOperationException("Can't add an end tag to a list");
        }
        if (type == TAG_END) {
            type = tag.m_7060_();
        } else if (type != tag.m_7060_()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + type);
        }
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public Tag set(int index, Tag tag) {
        checkType(tag);
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        checkType(tag);
        list.add(index, tag);
        modCount++;
    }

    @Override
    public Tag remove(int index) {
        Tag old = list.remove(index);
        if (list.isEmpty()) {
            type = TAG_END;
        }
        modCount++;
        return old;
    }

    @Override
    public void clear() {
        list.clear();
        type = TAG_END;
        modCount++;
    }

    /** getCompound: the compound at index, or a new empty one when out of range or of another type. */
    public CompoundTag m_128728_(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag tag) {
            return tag;
        }
        return new CompoundTag();
    }

    public double getDouble(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof DoubleTag tag) {
            return tag.getAsDouble();
        }
        return 0.0;
    }

    public float getFloat(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof FloatTag tag) {
            return tag.getAsFloat();
        }
        return 0.0F;
    }

    /** getString: the element's text (SNBT for non-string tags), or "" when out of range. */
    public String m_128778_(int index) {
        if (index < 0 || index >= list.size()) {
            return "";
        }
        return list.get(index).m_7916_();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ListTag other && list.equals(other.list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(list.get(i));
        }
        return sb.append(']').toString();
    }
}
