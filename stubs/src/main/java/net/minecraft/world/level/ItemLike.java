// Stand-in for Minecraft 1.20.4 (not the real class): anything that stands for an item (items and blocks).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    /** asItem */
    Item m_5456_();
}
