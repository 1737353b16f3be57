// Stand-in for Minecraft 1.20.4 (not the real class): parses SNBT text (as CompoundTag.toString writes it) back into tags
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TagParser {
    private static final Pattern DOUBLE_NO_SUFFIX = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
    private static final Pattern FLOAT = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
    private static final Pattern BYTE = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)b", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)l", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");

    private final String text;
    private int cursor;

    public TagParser(String text) {
        this.text = text;
    }

    /** parseTag: the whole text must be one compound (surrounding whitespace allowed); throws IllegalArgumentException otherwise. */
    public static CompoundTag m_129359_(String text) {
        // Errors here are an IllegalArgumentException with the position and up to ten characters
        // before it, whereas the game's parseTag throws Brigadier's checked
        // CommandSyntaxException.
        TagParser parser = new TagParser(text);
        CompoundTag tag = parser.readStruct();
        parser.skipWhitespace();
        if (parser.canRead()) {
            throw parser.error("Unexpected trailing data");
        }
        return tag;
    }

    /** Reads any one value at the cursor. */
    public Tag readValue() {
        skipWhitespace();
        if (!canRead()) {
            throw error("Expected value");
        }
        char c = peek();
        if (c == '{') {
            return readStruct();
        }
        if (c == '[') {
            return readList();
        }
        if (c == '"' || c == '\'') {
            return StringTag.m_129297_(readQuoted());
        }
        String token = readUnquoted();
        if (token.isEmpty()) {
            throw error("Expected value");
        }
        return type(token);
    }

    public CompoundTag readStruct() {
        skipWhitespace();
        expect('{');
        CompoundTag tag = new CompoundTag();
        skipWhitespace();
        while (canRead() && peek() != '}') {
            String key = readKey();
            skipWhitespace();
            expect(':');
            tag.m_128365_(key, readValue());
            if (!separator()) {
                break;
            }
            skipWhitespace();
            if (!canRead()) {
                throw error("Expected key");
            }
        }
        skipWhitespace();
        expect('}');
        return tag;
    }

    private Tag readList() {
        expect('[');
        skipWhitespace();
        // Only the int array prefix [I; is recognised here. The game also reads [B; byte arrays
        // and [L; long arrays, but this stub reads the B or L as a string and then fails at the
        // semicolon.
        if (cursor + 1 < text.length() && text.charAt(cursor + 1) == ';' && peek() == 'I') {
            cursor += 2;
            return readIntArray();
        }
        ListTag list = new ListTag();
        while (canRead() && peek() != ']') {
            int start = cursor;
            Tag element = readValue();
            if (!list.isEmpty() && element.m_7060_() != list.getElementType()) {
                cursor = start;
                throw error("Can't insert tag of type " + element.m_7060_() + " into list of type " + list.getElementType());
            }
            list.add(element);
            if (!separator()) {
                break;
            }
            skipWhitespace();
            if (!canRead()) {
                throw error("Expected value");
            }
        }
        skipWhitespace();
        expect(']');
        return list;
    }

    private Tag readIntArray() {
        List<Integer> values = new ArrayList<>();
        skipWhitespace();
        while (canRead() && peek() != ']') {
            int start = cursor;
            Tag element = readValue();
            if (!(element instanceof IntTag intTag)) {
                cursor = start;
                throw error("Can't insert " + element + " into array of kind I");
            }
            values.add(intTag.m_7047_());
            if (!separator()) {
                break;
            }
            skipWhitespace();
            if (!canRead()) {
                throw error("Expected value");
            }
        }
        skipWhitespace();
        expect(']');
        int[] v = new int[values.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = values.get(i);
        }
        return new IntArrayTag(v);
    }

    /** Gives an unquoted token its type from its shape; numbers out of range and other words stay strings. */
    private static Tag type(String token) {
        try {
            if (FLOAT.matcher(token).matches()) {
                return FloatTag.valueOf(Float.parseFloat(token.substring(0, token.length() - 1)));
            }
            if (BYTE.matcher(token).matches()) {
                return ByteTag.valueOf(Byte.parseByte(token.substring(0, token.length() - 1)));
            }
            if (LONG.matcher(token).matches()) {
                return LongTag.m_128882_(Long.parseLong(token.substring(0, token.length() - 1)));
            }
            // There is no short pattern, so a token such as 5s stays a string here. The game's
            // parser, which tries shorts between longs and ints, gives a ShortTag for it.
            if (INT.matcher(token).matches()) {
                return IntTag.m_128679_(Integer.parseInt(token));
            }
            if (DOUBLE.matcher(token).matches()) {
                return DoubleTag.valueOf(Double.parseDouble(token.substring(0, token.length() - 1)));
            }
            if (DOUBLE_NO_SUFFIX.matcher(token).matches()) {
                return DoubleTag.valueOf(Double.parseDouble(token));
            }
            if (token.equalsIgnoreCase("true")) {
                return ByteTag.ONE;
            }
            if (token.equalsIgnoreCase("false")) {
                return ByteTag.ZERO;
            }
        } catch (NumberFormatException ignored) {
            // falls through to a string, as the game does
        }
        return StringTag.m_129297_(token);
    }

    private String readKey() {
        skipWhitespace();
        if (!canRead()) {
            throw error("Expected key");
        }
        char c = peek();
        if (c == '"' || c == '\'') {
            return readQuoted();
        }
        String key = readUnquoted();
        if (key.isEmpty()) {
            throw error("Expected key");
        }
        return key;
    }

    private String readQuoted() {
        char quote = text.charAt(cursor++);
        StringBuilder sb = new StringBuilder();
        boolean escaped = false;
        while (canRead()) {
            char c = text.charAt(cursor++);
            if (escaped) {
                if (c != quote && c != '\\') {
                    cursor--;
                    throw error("Invalid escape sequence '\\" + c + "' in quoted string");
                }
                sb.append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == quote) {
                return sb.toString();
            } else {
                sb.append(c);
            }
        }
        throw error("Unclosed quoted string");
    }

    private String readUnquoted() {
        int start = cursor;
        while (canRead() && isUnquotedChar(peek())) {
            cursor++;
        }
        return text.substring(start, cursor);
    }

    private static boolean isUnquotedChar(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private boolean separator() {
        skipWhitespace();
        if (canRead() && peek() == ',') {
            cursor++;
            skipWhitespace();
            return true;
        }
        return false;
    }

    private void expect(char c) {
        skipWhitespace();
        if (!canRead() || peek() != c) {
            throw error("Expected '" + c + "'");
        }
        cursor++;
    }

    private void skipWhitespace() {
        while (canRead() && Character.isWhitespace(peek())) {
            cursor++;
        }
    }

    private boolean canRead() {
        return cursor < text.length();
    }

    private char peek() {
        return text.charAt(cursor);
    }

    private IllegalArgumentException error(String message) {
        int from = Math.max(0, cursor - 10);
        return new IllegalArgumentException(message + " at position " + cursor + ": ..." + text.substring(from, Math.min(cursor, text.length())) + "<--[HERE]");
    }
}
