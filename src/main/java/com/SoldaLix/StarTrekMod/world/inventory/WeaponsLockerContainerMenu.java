/*
 * Builds the menu for a weapons locker: twelve locker slots in two mirrored columns, then 27 main
 * inventory slots and 9 hotbar slots, in that order. Shift-click moving depends on that order,
 * because it treats indices below numberOfSlots as locker slots. Two data slots carry the block
 * entity's stored energy as a low half and a high half. Each half is rebuilt into the receiving
 * side's storage.
 */
package com.SoldaLix.StarTrekMod.world.inventory;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMContainerMenuTypes;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WeaponsLockerBlockEntity;

import java.util.Objects;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

public class WeaponsLockerContainerMenu extends AbstractContainerMenu {

    /**
     * Equals the locker slots added first (two columns of six) and marks the locker/player
     * boundary in quick move, so it must change with the layout.
     */
    private int numberOfSlots = 12;
    public final WeaponsLockerBlockEntity blockEntity;
    /**
     * Bound to the locker's level and position so stillValid can check the block is still there.
     */
    private final ContainerLevelAccess canInteractWithCallable;

    public WeaponsLockerContainerMenu(final int windowId, final Inventory playerInventory, final WeaponsLockerBlockEntity blockEntity) {
        super(STMContainerMenuTypes.WEAPONS_LOCKER.get(), windowId);
        this.blockEntity = blockEntity;
        this.canInteractWithCallable = ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_());

        int startX = 8;
        int startYPhaserRifle = 54;
        int startY = 18;
        int slotSizePlus2 = 18;
        int columns = 2;
        for(int column = 0; column < columns; column++) {
            // Column c holds locker indices 6c to 6c+5, shifted right by 6 × 18 = 108; e.g. column
            // 1's phaser slot is index 7 at x = 8 + 36 + 108 = 152.
            this.m_38897_(new PhaserRifleSlot(blockEntity, 0 + (column * 6) , startX + (6 * slotSizePlus2) * column, startYPhaserRifle));
            this.m_38897_(new PhaserSlot(blockEntity, 1 + (column * 6), (startX + 2 * slotSizePlus2) + ((6 * slotSizePlus2) * column), startY));
            this.m_38897_(new PhaserPowerPackSlot(blockEntity, 2 + (column * 6), (startX + 2 * slotSizePlus2) + ((6 * slotSizePlus2) * column), startY + 2 * slotSizePlus2));
            this.m_38897_(new PhaserPowerPackSlot(blockEntity, 3 + (column * 6), (startX + 2 * slotSizePlus2) + ((6 * slotSizePlus2) * column), startY + 3 * slotSizePlus2));
            this.m_38897_(new PhaserRiflePowerPackSlot(blockEntity, 4 + (column * 6), (startX + 2 * slotSizePlus2) + ((6 * slotSizePlus2) * column), startY + 4 * slotSizePlus2));
            this.m_38897_(new PhaserRiflePowerPackSlot(blockEntity, 5 + (column * 6), (startX + 2 * slotSizePlus2) + ((6 * slotSizePlus2) * column), startY + 5 * slotSizePlus2));
        }
        // Main Player Inventory
        int startPlayerInvY = 138;
        int startPlayerInvX = 8;
        for(int row = 0; row < 3; row++) {
            for(int column = 0; column < 9; column++) {
                // Player inventory indices 9 to 35; row 1, column 2 is index 20 at (44, 156).
                this.m_38897_(new Slot(playerInventory, 9 + (row * 9) + column, startPlayerInvX + column * slotSizePlus2, startPlayerInvY + row * slotSizePlus2));
            }
        }
        // Player Hotbar
        int hotbarY = startPlayerInvY + (3 * slotSizePlus2) + 4;
        // Hotbar is inventory indices 0 to 8 at y = 138 + 54 + 4 = 196.
        for(int column = 0; column < 9; column++) {
            this.m_38897_(new Slot(playerInventory, column, startPlayerInvX + column * slotSizePlus2, hotbarY));
        }

        trackPower();
    }
    
    /**
     * Each data slot carries one 16-bit half of the stored energy, and each setter replaces only
     * its own half. For example, 70000 is sent as low 4464 and high 1, and (1 << 16) + 4464
     * rebuilds 70000. The setters cast the energy capability to CustomEnergyStorage, so it must be
     * that type.
     */
    private void trackPower() {
        // Add server capability syncing with client
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return WeaponsLockerContainerMenu.this.getEnergy() & 0xffff; // this gets the lower 16 bits
            }

            @Override
            public void m_6422_(int pEnergy) {
                WeaponsLockerContainerMenu.this.blockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(
                    (IEnergyStorage handler) -> {
                        int energyStored = handler.getEnergyStored() & ~0xffff; // keeps the upper 16 bits
                        ((CustomEnergyStorage) handler).setEnergy(energyStored + (pEnergy & 0xffff));
                    }
                );
            }
        });

        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return (WeaponsLockerContainerMenu.this.getEnergy() >> 16) & 0xffff;
            }

            @Override
            public void m_6422_(int pEnergy) {
                WeaponsLockerContainerMenu.this.blockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(
                    (IEnergyStorage handler) -> {
                        // Keeps the current low half and puts the incoming value above it.
                        int energyStored = handler.getEnergyStored() & 0xffff; 
                        ((CustomEnergyStorage) handler).setEnergy(energyStored | (pEnergy << 16));
                    }
                );
            }
        });
    }

    /**
     * Reads a block position from the buffer and looks it up in the player's level. Anything other
     * than a weapons locker, including nothing, throws IllegalStateException.
     */
    private static WeaponsLockerBlockEntity getBlockEntity(final Inventory weaponsLocker, final FriendlyByteBuf data) {
        Objects.requireNonNull(weaponsLocker, "weaponsLocker cannot be null");
        Objects.requireNonNull(data, "data cannot be null");
        final BlockEntity blockEntityAtPos = weaponsLocker.f_35978_.m_9236_().m_7702_(data.m_130135_());
        if(blockEntityAtPos instanceof WeaponsLockerBlockEntity) {
            return (WeaponsLockerBlockEntity) blockEntityAtPos;
        }
        throw new IllegalStateException("Block entity is not correct! " + blockEntityAtPos);
    }

    public WeaponsLockerContainerMenu(final int windowId, final Inventory weaponsLocker, final FriendlyByteBuf data) {
        this(windowId, weaponsLocker, getBlockEntity(weaponsLocker, data));
    }

    @Override
    public boolean m_6875_(final Player playerIn) {
        return m_38889_(canInteractWithCallable, playerIn, STMBlocks.WEAPONS_LOCKER.get());
    }

    /**
     * A locker slot's stack goes to player slots 12 to 47, tried from the end. A player slot's
     * stack goes to locker slots 0 to 11 from the front. Returns a pre-move copy, or empty when
     * the slot is empty or the move fails.
     */
    @Override
    public ItemStack m_7648_(final Player playerIn, final int index) {
        ItemStack result = ItemStack.f_41583_;
        final Slot slot = this.f_38839_.get(index);
        if(slot != null && slot.m_6657_()) {
            final ItemStack stack = slot.m_7993_();
            result = stack.m_41777_();
     
            if(index < this.numberOfSlots) {
                if(!this.m_38903_(stack, this.numberOfSlots, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if(!this.m_38903_(stack, 0, this.numberOfSlots, false)) {
                return ItemStack.f_41583_;
            }
     
            // The stack was changed in place, so an emptied one is replaced by the empty stack;
            // otherwise the slot is marked changed.
            if(stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return result;
    }

    public int getEnergy() {
        // 0 when the block entity has no energy capability.
        return blockEntity.getCapability(ForgeCapabilities.ENERGY).map(iEnergyStorage -> iEnergyStorage.getEnergyStored()).orElse(0);
    }

    public double getEnergyPercent() {
        // 25000 stored with capacity 100000 gives 25.0. The division is in double, so a zero
        // capacity yields infinity or NaN rather than throwing.
        return ((double) getEnergy() / Config.WEAPONS_LOCKER_POWER_CAPACITY.get()) * 100;
    }
    
}
