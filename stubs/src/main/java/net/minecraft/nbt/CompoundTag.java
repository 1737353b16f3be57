// Stand-in for Minecraft 1.20.4 (not the real class): NBT compound, an ordered map of named tags
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    private final Map<String, Tag> tags;

    public CompoundTag() {
        this(new LinkedHashMap<>());
    }

    protected CompoundTag(Map<String, Tag> tags) {
        this.tags = tags;
    }

    @Override
    public byte m_7060_() {
        return TAG_COMPOUND;
    }

    @Override
    public CompoundTag m_6426_() {
        Map<String, Tag> copied = new LinkedHashMap<>();
        tags.forEach((key, tag) -> copied.put(key, tag.m_6426_()));
        return new CompoundTag(copied);
    }

    /** getAllKeys: the live key set. */
    public Set<String> m_128431_() {
        return tags.keySet();
    }

    /** isEmpty */
    public boolean m_128456_() {
        return tags.isEmpty();
    }

    /** put: stores the tag and returns the one it replaced. */
    @Nullable
    public Tag m_128365_(String key, Tag tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        }
        return tags.put(key, tag);
    }

    /** putByte */
    public void m_128344_(String key, byte value) {
        tags.put(key, ByteTag.valueOf(value));
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        tags.put(key, IntTag.m_128679_(value));
    }

    /** putLong */
    public void m_128356_(String key, long value) {
        tags.put(key, LongTag.m_128882_(value));
    }

    /** putFloat */
    public void m_128350_(String key, float value) {
        tags.put(key, FloatTag.valueOf(value));
    }

    /** putString */
    public void m_128359_(String key, String value) {
        tags.put(key, StringTag.m_129297_(value));
    }

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        tags.put(key, ByteTag.valueOf(value));
    }

    public void putUUID(String key, UUID value) {
        tags.put(key, NbtUtils.createUUID(value));
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof IntArrayTag tag && tag.size() == 4;
    }

    /** The UUID stored as a 4-int array; throws IllegalArgumentException when absent or malformed, as the game does. */
    public UUID getUUID(String key) {
        return NbtUtils.loadUUID(tags.get(key));
    }

    /** get */
    @Nullable
    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    /** Type id of the tag under key, or TAG_END (0) when absent. */
    public byte getTagType(String key) {
        Tag tag = tags.get(key);
        return tag == null ? TAG_END : tag.m_7060_();
    }

    /** contains(String) */
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** contains(String, type): type 99 (TAG_ANY_NUMERIC) matches any of byte, short, int, long, float, double. */
    public boolean m_128425_(String key, int type) {
        int actual = getTagType(key);
        if (actual == type) {
            return true;
        }
        return type == TAG_ANY_NUMERIC && actual >= TAG_BYTE && actual <= TAG_DOUBLE;
    }

    @Nullable
    private NumericTag numeric(String key) {
        return tags.get(key) instanceof NumericTag tag ? tag : null;
    }

    /** getByte */
    public byte m_128445_(String key) {
        NumericTag tag = numeric(key);
        return tag == null ? 0 : tag.getAsByte();
    }

    /** getInt */
    public int m_128451_(String key) {
        NumericTag tag = numeric(key);
        return tag == null ? 0 : tag.m_7047_();
    }

    /** getLong */
    public long m_128454_(String key) {
        NumericTag tag = numeric(key);
        return tag == null ? 0L : tag.m_7046_();
    }

    /** getFloat */
    public float m_128457_(String key) {
        NumericTag tag = numeric(key);
        return tag == null ? 0.0F : tag.getAsFloat();
    }

    /** getBoolean: a non-zero byte. */
    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    /** getString: the string under key, or "" when absent or not a string. */
    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag tag ? tag.m_7916_() : "";
    }

    /** getCompound: the stored compound (live), or a new empty one that is not stored. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** getList: the stored list (live) when it is empty or holds elementType, else a new empty list that is not stored. */
    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag tag && (tag.isEmpty() || tag.getElementType() == elementType)) {
            return tag;
        }
        return new ListTag();
    }

    /** remove */
    public void m_128473_(String key) {
        tags.remove(key);
    }

    /** Copies every tag of other into this; compounds present on both sides are merged recursively. */
    public CompoundTag merge(CompoundTag other) {
        for (Map.Entry<String, Tag> entry : other.tags.entrySet()) {
            Tag value = entry.getValue();
            if (value instanceof CompoundTag incoming && tags.get(entry.getKey()) instanceof CompoundTag existing) {
                existing.merge(incoming);
            } else {
                tags.put(entry.getKey(), value.m_6426_());
            }
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof CompoundTag other && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    static String keyToString(String key) {
        return SIMPLE_KEY.matcher(key).matches() ? key : StringTag.quoteAndEscape(key);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(keyToString(entry.getKey())).append(':').append(entry.getValue());
        }
        return sb.append('}').toString();
    }
}
