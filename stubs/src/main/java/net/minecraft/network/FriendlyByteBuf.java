// Stand-in for Minecraft 1.20.4 (not the real class): a growing byte buffer that packets and menu extra data are written into and read back from.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagParser;

public class FriendlyByteBuf {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            writeByte(value >>> shift);
        }
        return this;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = value << 8 | readByte() & 0xFF;
        }
        return value;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        writeByte(value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    /** writeByteArray: the length, then the bytes. */
    public FriendlyByteBuf m_130087_(byte[] array) {
        writeVarInt(array.length);
        for (byte b : array) {
            writeByte(b);
        }
        return this;
    }

    /** readByteArray */
    public byte[] m_130052_() {
        int length = readVarInt();
        if (length < 0 || length > writerIndex - readerIndex) {
            throw new IndexOutOfBoundsException("Byte array of " + length + " bytes, " + (writerIndex - readerIndex) + " readable");
        }
        byte[] array = Arrays.copyOfRange(bytes, readerIndex, readerIndex + length);
        readerIndex += length;
        return array;
    }

    /** writeEnum: the constant's ordinal. */
    public FriendlyByteBuf m_130068_(Enum<?> value) {
        writeVarInt(value.ordinal());
        return this;
    }

    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[readVarInt()];
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // This writes three 4-byte ints, twelve bytes in all, where the game packs the position
        // into one 8-byte long.
        writeInt(pos.m_123341_());
        writeInt(pos.m_123342_());
        writeInt(pos.m_123343_());
        return this;
    }

    /** readBlockPos */
    public BlockPos m_130135_() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    /** writeNbt: the tag's type id (0 for none), then its SNBT text. */
    public FriendlyByteBuf m_130079_(@Nullable Tag tag) {
        if (tag == null) {
            writeByte(Tag.TAG_END);
            return this;
        }
        // The tag travels as its SNBT text in UTF-8 rather than the game's binary NBT, so only
        // what the stub TagParser can parse reads back.
        writeByte(tag.m_7060_());
        m_130087_(tag.toString().getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** readNbt: null when none was written. */
    @Nullable
    public CompoundTag m_130260_() {
        byte type = readByte();
        if (type == Tag.TAG_END) {
            return null;
        }
        String text = new String(m_130052_(), StandardCharsets.UTF_8);
        // This stub throws IllegalStateException and has no size cap, where the game throws a
        // DecoderException and limits how much it reads.
        if (type != Tag.TAG_COMPOUND) {
            throw new IllegalStateException("Expected a compound tag, got tag type " + type + ": " + text);
        }
        return TagParser.m_129359_(text);
    }

    /** Seven bits a byte, the high bit set while more follow. */
    private void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
    }

    private int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new IllegalStateException("VarInt too big");
            }
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    private void writeByte(int value) {
        if (writerIndex == bytes.length) {
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        }
        bytes[writerIndex++] = (byte) value;
    }

    private byte readByte() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("Read past the end of the buffer (" + writerIndex + " bytes)");
        }
        return bytes[readerIndex++];
    }
}
