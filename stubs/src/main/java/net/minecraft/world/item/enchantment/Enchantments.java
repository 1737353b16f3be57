// Stand-in for Minecraft 1.20.4 (not the real class): the vanilla enchantments the mod names.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.DiggerItem;

public class Enchantments {
    /** SILK_TOUCH: for digging tools. */
    public static final Enchantment f_44985_ = new Enchantment(item -> item instanceof DiggerItem);
}
