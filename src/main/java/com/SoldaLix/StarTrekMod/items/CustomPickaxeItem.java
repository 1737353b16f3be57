package com.SoldaLix.StarTrekMod.items;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.PickaxeItem;

public class CustomPickaxeItem extends PickaxeItem {

    public CustomPickaxeItem(IItemTier tier, int attackDamageIn,
                             float attackSpeedIn, Item.Properties builder)
    {
        super(tier, attackDamageIn, attackSpeedIn, builder);
    }
}
