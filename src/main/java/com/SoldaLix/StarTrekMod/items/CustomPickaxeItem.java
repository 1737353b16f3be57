/*
 * Pickaxe item type that forwards tier, integer attack damage, float attack speed and properties
 * unchanged to the base pickaxe constructor, adding no behaviour.
 */
package com.SoldaLix.StarTrekMod.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;

public class CustomPickaxeItem extends PickaxeItem {

    public CustomPickaxeItem(Tier tier, int attackDamageIn,
                             float attackSpeedIn, Item.Properties builder)
    {
        super(tier, attackDamageIn, attackSpeedIn, builder);
    }
}
