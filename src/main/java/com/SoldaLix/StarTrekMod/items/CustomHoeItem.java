/*
 * Hoe item type that forwards its tier, integer attack damage, attack speed and properties
 * directly to the base hoe constructor.
 */
package com.SoldaLix.StarTrekMod.items;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

public class CustomHoeItem extends HoeItem {
    public CustomHoeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties builder) {
        super(tier, attackDamage, attackSpeed, builder);
    }
}
