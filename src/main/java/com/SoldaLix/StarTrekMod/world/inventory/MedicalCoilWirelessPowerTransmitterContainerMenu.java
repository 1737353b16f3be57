/*
 * Menu for the medical coil transmitter: one MemorySlot at (80, 18) bound to slot 0 of its block
 * entity, then the base class's player slots. The buffer constructor resolves the block entity
 * with getBlockEntity, which throws IllegalStateException for any other type at that position.
 */
package com.SoldaLix.StarTrekMod.world.inventory;

import com.SoldaLix.StarTrekMod.lists.STMContainerMenuTypes;
import com.SoldaLix.StarTrekMod.world.level.block.MedicalCoilWirelessPowerTransmitterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.entity.MedicalCoilWirelessPowerTransmitterBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MedicalCoilWirelessPowerTransmitterContainerMenu extends AbstractWirelessPowerTransmitterContainerMenu<MedicalCoilWirelessPowerTransmitterBlockEntity> {

    public MedicalCoilWirelessPowerTransmitterContainerMenu(final int windowId, final Inventory playerInventory, final MedicalCoilWirelessPowerTransmitterBlockEntity blockEntity) {
        // Uses the medical coil menu type and block class, so m_6875_ fails once that block is
        // gone.
        super(STMContainerMenuTypes.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER.get(), windowId, playerInventory, blockEntity, MedicalCoilWirelessPowerTransmitterBlock.class,
                new MemorySlot(blockEntity, 0, 80, 18));
    }

    public MedicalCoilWirelessPowerTransmitterContainerMenu(final int windowId, final Inventory playerInventory, final FriendlyByteBuf data) {
        this(windowId, playerInventory, getBlockEntity(playerInventory, data, MedicalCoilWirelessPowerTransmitterBlockEntity.class));
    }

}
