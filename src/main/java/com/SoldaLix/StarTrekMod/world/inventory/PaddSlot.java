/*
 * Slot whose m_5857_ is true only when the stack's m_41720_() is a PaddItem; any other stack is
 * refused.
 */
package com.SoldaLix.StarTrekMod.world.inventory;

import com.SoldaLix.StarTrekMod.world.item.PaddItem;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class PaddSlot extends Slot {
	
	public PaddSlot(Container inventoryIn, int index, int xPosition, int yPosition) {
		super(inventoryIn, index, xPosition, yPosition);
	}

	public boolean m_5857_(ItemStack stack) {
		if (stack.m_41720_() instanceof PaddItem) {
			return true;
		} else {
			return false;
		}
	}
	
}
