/*
 * Menu for the deflector emitter transmitter: one MemorySlot at (80, 18) bound to slot 0 of its
 * block entity, followed by the player slots from the base class. The buffer constructor resolves
 * the block entity through getBlockEntity and throws IllegalStateException if the position holds
 * another type.
 */
package com.SoldaLix.StarTrekMod.world.inventory;

import com.SoldaLix.StarTrekMod.lists.STMContainerMenuTypes;
import com.SoldaLix.StarTrekMod.world.level.block.DeflectorEmitterWirelessPowerTransmitterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.entity.DeflectorEmitterWirelessPowerTransmitterBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class DeflectorEmitterWirelessPowerTransmitterContainerMenu extends AbstractWirelessPowerTransmitterContainerMenu<DeflectorEmitterWirelessPowerTransmitterBlockEntity> {

    public DeflectorEmitterWirelessPowerTransmitterContainerMenu(final int windowId, final Inventory playerInventory, final DeflectorEmitterWirelessPowerTransmitterBlockEntity blockEntity) {
        // .get() needs the registered menu type, so this constructor can only run after
        // registration.
        super(STMContainerMenuTypes.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER.get(), windowId, playerInventory, blockEntity, DeflectorEmitterWirelessPowerTransmitterBlock.class,
                new MemorySlot(blockEntity, 0, 80, 18));
    }

    public DeflectorEmitterWirelessPowerTransmitterContainerMenu(final int windowId, final Inventory playerInventory, final FriendlyByteBuf data) {
        // Resolves the block entity before delegating, so a wrong position fails here rather than
        // in the base class.
        this(windowId, playerInventory, getBlockEntity(playerInventory, data, DeflectorEmitterWirelessPowerTransmitterBlockEntity.class));
    }

}
