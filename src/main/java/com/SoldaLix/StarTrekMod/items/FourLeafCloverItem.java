/*
 * Block-bound item whose per-call update acts only when worldIn.func_82737_E() is a multiple of
 * 20, treats the holder as a PlayerEntity, and reapplies Effects.field_188425_z with duration 220
 * and an amplifier one less than the count func_213901_a(this) returns.
 */
package com.SoldaLix.StarTrekMod.items;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.world.World;

public class FourLeafCloverItem extends BlockItem {

    public FourLeafCloverItem(Block blockIn, Item.Properties builder) {
        super(blockIn, builder);
    }

    @Override
    public void func_77663_a(ItemStack itemstack, World worldIn, Entity entityIn,
                              int itemSlot, boolean isSelected) {
        long currenttick = worldIn.func_82737_E();
        // Values 40 and 60 run the body and 41 skips it, so the work runs once per 20 counts.
        if(currenttick % 20 == 0){
            int numberOfClovers = ((PlayerEntity)entityIn).field_71071_by.func_213901_a(this);
            EffectInstance current = ((PlayerEntity)entityIn).func_70660_b(Effects.field_188425_z);
            // With an existing amplifier of 2 and two clovers, 2 > 1 holds, so the stronger
            // instance is removed before the level-1 one is added.
            if(current != null && current.func_76459_b() <= 220 && current.func_76458_c() > numberOfClovers-1)
                ((PlayerEntity)entityIn).func_195063_d(Effects.field_188425_z);
            ((PlayerEntity)entityIn).func_195064_c(new EffectInstance(Effects.field_188425_z, 220, numberOfClovers-1, false, false, true));
        }
    }
}
