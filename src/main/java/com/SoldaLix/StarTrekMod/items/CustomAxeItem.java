/*
 * Axe item type whose constructor passes tier, attack damage, attack speed and item properties
 * unchanged to the base axe.
 */
package com.SoldaLix.StarTrekMod.items;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

public class CustomAxeItem extends AxeItem {
    public CustomAxeItem(Tier tier, float attackDamageIn,
                         float attackSpeedIn, Item.Properties builder)
    {
        super(tier, attackDamageIn, attackSpeedIn, builder);
    }
}
