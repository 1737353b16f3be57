// Stand-in for Minecraft 1.20.4 (not the real class): an enchantment and the kind of items its category takes.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;

public class Enchantment {
    private final Predicate<Item> category;

    protected Enchantment(Predicate<Item> category) {
        this.category = category;
    }

    /** Whether the enchantment's category takes the item (what an enchanting table asks by default). */
    public boolean canEnchant(Item item) {
        return category.test(item);
    }
}
