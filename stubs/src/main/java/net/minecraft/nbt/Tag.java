// Stand-in for Minecraft 1.20.4 (not the real class): the common interface of all NBT tags
package net.minecraft.nbt;

public interface Tag {
    byte TAG_END = 0;
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;
    int TAG_ANY_NUMERIC = 99;

    /** getId: the tag type id (TAG_BYTE ... TAG_INT_ARRAY). */
    byte m_7060_();

    /** copy: a deep copy of this tag. */
    Tag m_6426_();

    /** getAsString: SNBT text of this tag (a StringTag gives its raw value). */
    default String m_7916_() {
        return toString();
    }
}
