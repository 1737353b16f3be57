package com.SoldaLix.StarTrekMod.items;

import net.minecraft.item.AxeItem;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;

public class CustomAxeItem extends AxeItem {
    public CustomAxeItem(IItemTier tier, float attackDamageIn,
                         float attackSpeedIn, Item.Properties builder)
    {
        super(tier, attackDamageIn, attackSpeedIn, builder);
    }
}
