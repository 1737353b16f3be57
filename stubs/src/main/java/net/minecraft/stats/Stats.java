// Stand-in for Minecraft 1.20.4 (not the real class): the statistics the mod awards (players keep no statistics in the stand-in).
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Stats {
    /** ITEM_USED */
    public static final StatType<Item> f_12982_ = new StatType<>("minecraft:used");
    /** OPEN_BARREL */
    public static final ResourceLocation f_12971_ = new ResourceLocation("open_barrel");
}
