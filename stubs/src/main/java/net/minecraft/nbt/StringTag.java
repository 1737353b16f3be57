// Stand-in for Minecraft 1.20.4 (not the real class): NBT tag holding a string
package net.minecraft.nbt;

import java.util.Objects;

public class StringTag implements Tag {
    private static final StringTag EMPTY = new StringTag("");
    private final String data;

    private StringTag(String data) {
        this.data = Objects.requireNonNull(data, "Null string not allowed");
    }

    /** valueOf */
    public static StringTag m_129297_(String data) {
        return data.isEmpty() ? EMPTY : new StringTag(data);
    }

    @Override
    public byte m_7060_() {
        return TAG_STRING;
    }

    @Override
    public StringTag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof StringTag other && data.equals(other.data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return quoteAndEscape(data);
    }

    /** Quotes a string for SNBT: double quotes, or single quotes when a double quote comes first; escapes the quote and backslash. */
    public static String quoteAndEscape(String s) {
        char quote = 0;
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                body.append('\\');
            } else if (c == '"' || c == '\'') {
                if (quote == 0) {
                    quote = c == '"' ? '\'' : '"';
                }
                if (c == quote) {
                    body.append('\\');
                }
            }
            body.append(c);
        }
        if (quote == 0) {
            quote = '"';
        }
        return quote + body.toString() + quote;
    }
}
