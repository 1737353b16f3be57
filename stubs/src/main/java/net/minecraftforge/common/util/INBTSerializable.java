// Stand-in for Forge 49 (not the real class): something that saves itself to an NBT tag and loads itself back from it.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

public interface INBTSerializable<T extends Tag> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
