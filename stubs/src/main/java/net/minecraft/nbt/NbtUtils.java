// Stand-in for Minecraft 1.20.4 (not the real class): NBT helpers for positions and UUIDs (block-state helpers come later)
package net.minecraft.nbt;

import java.util.UUID;
import net.minecraft.core.BlockPos;

public final class NbtUtils {
    private NbtUtils() {
    }

    /** writeBlockPos: {X:int, Y:int, Z:int}. */
    public static CompoundTag m_129224_(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("X", pos.m_123341_());
        tag.m_128405_("Y", pos.m_123342_());
        tag.m_128405_("Z", pos.m_123343_());
        return tag;
    }

    /** readBlockPos: reads X/Y/Z ints (missing ones read as 0). */
    public static BlockPos m_129239_(CompoundTag tag) {
        return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
    }

    /** A UUID as 4 ints: most significant bits high/low, then least significant bits high/low. */
    public static IntArrayTag createUUID(UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        return new IntArrayTag(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public static UUID loadUUID(Tag tag) {
        if (!(tag instanceof IntArrayTag array)) {
            throw new IllegalArgumentException("Expected UUID-Tag to be of type int array, but found " + tag);
        }
        int[] v = array.getAsIntArray();
        if (v.length != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + v.length + ".");
        }
        long most = ((long) v[0] << 32) | (v[1] & 0xFFFFFFFFL);
        long least = ((long) v[2] << 32) | (v[3] & 0xFFFFFFFFL);
        return new UUID(most, least);
    }
}
