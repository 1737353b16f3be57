/*
 * Music disc item that hands its comparator value, sound event and properties straight to the base
 * music disc constructor.
 */
package com.SoldaLix.StarTrekMod.items;

import net.minecraft.item.Item;
import net.minecraft.item.MusicDiscItem;
import net.minecraft.util.SoundEvent;

public class CustomMusicDiscItem extends MusicDiscItem{
    public CustomMusicDiscItem(int comparatorValueIn, SoundEvent soundIn, Item.Properties builder) {
        super(comparatorValueIn, soundIn, builder);
    }
}
