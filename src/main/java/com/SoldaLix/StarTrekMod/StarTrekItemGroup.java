/*
 * Creative-mode tab with the label "startrek" whose overridden m_6976_ builds a new ItemStack from
 * the Item that Item.f_41373_ gives for STMBlocks.WHITE_LIGHT_BLOCK.
 */
package com.SoldaLix.StarTrekMod;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class StarTrekItemGroup extends CreativeModeTab
{
	
	public StarTrekItemGroup()
	{
		super("startrek");
	}
	
	 @Override
	 public ItemStack m_6976_()
	 {
	  return new ItemStack(Item.f_41373_.get(STMBlocks.WHITE_LIGHT_BLOCK.get()));
	 }
	
}
