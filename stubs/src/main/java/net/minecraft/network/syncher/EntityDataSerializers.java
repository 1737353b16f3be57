// Stand-in for Minecraft 1.20.4 (not the real class): the kinds of synced entity values.
package net.minecraft.network.syncher;

import net.minecraft.nbt.CompoundTag;

public class EntityDataSerializers {
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ = value -> value;
    /** STRING */
    public static final EntityDataSerializer<String> f_135030_ = value -> value;
    /** COMPOUND_TAG */
    public static final EntityDataSerializer<CompoundTag> f_135042_ = CompoundTag::m_6426_;
}
