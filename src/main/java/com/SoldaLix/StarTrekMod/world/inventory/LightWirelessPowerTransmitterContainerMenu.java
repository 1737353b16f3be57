/*
 * Menu for the light transmitter with two own slots: a MemorySlot bound to block-entity slot 0 and
 * a CamoSlot bound to slot 1, placed 18 apart at x 71 and 89 on row y 18. With those two,
 * numberOfSlots is 2 and the player's slots take indices 2 to 37. The buffer constructor resolves
 * the block entity with getBlockEntity.
 */
package com.SoldaLix.StarTrekMod.world.inventory;

import com.SoldaLix.StarTrekMod.lists.STMContainerMenuTypes;
import com.SoldaLix.StarTrekMod.world.level.block.LightWirelessPowerTransmitterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.entity.LightWirelessPowerTransmitterBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

public class LightWirelessPowerTransmitterContainerMenu extends AbstractWirelessPowerTransmitterContainerMenu<LightWirelessPowerTransmitterBlockEntity> {

    public LightWirelessPowerTransmitterContainerMenu(final int windowId, final Inventory playerInventory, final LightWirelessPowerTransmitterBlockEntity blockEntity) {
        // Slot order fixes the menu indices: the MemorySlot is menu index 0 and the CamoSlot is 1.
        super(STMContainerMenuTypes.LIGHT_WIRELESS_POWER_TRANSMITTER.get(), windowId, playerInventory, blockEntity, LightWirelessPowerTransmitterBlock.class,
                // Memory Slot (the block entity reads its chip from slot 0) and Camo Slot (slot 1)
                new MemorySlot(blockEntity, 0, 71, 18), new CamoSlot(blockEntity, 1, 89, 18));
    }

    public LightWirelessPowerTransmitterContainerMenu(final int windowId, final Inventory playerInventory, final FriendlyByteBuf data) {
        this(windowId, playerInventory, getBlockEntity(playerInventory, data, LightWirelessPowerTransmitterBlockEntity.class));
    }

    /**
     * Camo slot: m_6641_ is fixed at 1 and m_5857_ is true for any stack whose m_41720_() is a
     * BlockItem; every other item is refused.
     */
    static class CamoSlot extends Slot {

		public CamoSlot(Container inventoryIn, int index, int xPosition, int yPosition) {
			super(inventoryIn, index, xPosition, yPosition);
		}
		
		public int m_6641_() {
			return 1;
		}
		
		public boolean m_5857_(ItemStack stack) {
			if (stack.m_41720_() instanceof BlockItem) {
				return true;
			} else {
				return false;
			}
		}
		
	}

}
