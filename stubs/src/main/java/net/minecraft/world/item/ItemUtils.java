// Stand-in for Minecraft 1.20.4 (not the real class): item helpers.
package net.minecraft.world.item;

import java.util.stream.Stream;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public class ItemUtils {
    /** onContainerDestroyed: a destroyed container item's contents drop where it was (server only). */
    public static void m_150952_(ItemEntity container, Stream<ItemStack> contents) {
        Level level = container.m_9236_();
        if (!level.f_46443_) {
            contents.forEach(stack -> level.m_7967_(new ItemEntity(level, container.m_20185_(), container.m_20186_(), container.m_20189_(), stack)));
        }
    }
}
