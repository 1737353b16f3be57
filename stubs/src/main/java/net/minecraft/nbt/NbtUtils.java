// Stand-in for Minecraft 1.20.4 (not the real class): NBT helpers for positions, block states and UUIDs
package net.minecraft.nbt;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class NbtUtils {
    private static final Logger LOGGER = LogManager.getLogger();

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

    /** writeBlockState: {Name: block id, Properties: {property name: value name}} (Properties only if the block has any). */
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", BuiltInRegistries.f_256975_.getKey(state.m_60734_()).toString());
        Map<Property<?>, Comparable<?>> values = state.m_61148_();
        if (!values.isEmpty()) {
            CompoundTag properties = new CompoundTag();
            for (Map.Entry<Property<?>, Comparable<?>> value : values.entrySet()) {
                properties.m_128359_(value.getKey().getName(), valueName(value.getKey(), value.getValue()));
            }
            tag.m_128365_("Properties", properties);
        }
        return tag;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }

    /**
     * readBlockState: the block named by Name (air if there is no Name or the block is not in the lookup) in its default
     * state, with each saved property the block has set to its saved value (unknown properties and values are skipped).
     */
    public static BlockState m_247651_(HolderGetter<Block> blocks, CompoundTag tag) {
        if (!tag.m_128425_("Name", Tag.TAG_STRING)) {
            return Blocks.f_50016_.m_49966_();
        }
        ResourceLocation name = new ResourceLocation(tag.m_128461_("Name"));
        Optional<? extends Holder<Block>> block = blocks.get(ResourceKey.m_135785_(Registries.f_256747_, name));
        if (block.isEmpty()) {
            return Blocks.f_50016_.m_49966_();
        }
        BlockState state = block.get().value().m_49966_();
        if (tag.m_128425_("Properties", Tag.TAG_COMPOUND)) {
            CompoundTag properties = tag.m_128469_("Properties");
            for (String key : properties.m_128431_()) {
                Property<?> property = property(state, key);
                if (property != null) {
                    state = setValue(state, property, properties.m_128461_(key), tag);
                }
            }
        }
        return state;
    }

    @Nullable
    private static Property<?> property(BlockState state, String name) {
        for (Property<?> property : state.m_61148_().keySet()) {
            if (property.getName().equals(name)) {
                return property;
            }
        }
        return null;
    }

    private static <T extends Comparable<T>> BlockState setValue(BlockState state, Property<T> property, String valueName, CompoundTag tag) {
        Optional<T> value = property.getValue(valueName);
        if (value.isPresent()) {
            return state.m_61124_(property, value.get());
        }
        LOGGER.warn("Unable to read property: {} with value: {} for blockstate: {}", property.getName(), valueName, tag);
        return state;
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
