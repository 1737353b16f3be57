/*
 * Base menu shared by the wireless power transmitter menus. The constructor takes the subclass's
 * own slots first and then the player's 27 inventory and 9 hotbar slots at fixed positions, so
 * indices below numberOfSlots belong to the transmitter and the rest to the player. m_7648_ uses
 * that split to choose where a stack goes, and m_6875_ checks the block class and the distance at
 * the stored position on each call. Subclasses give one constructor taking the block entity and
 * one taking a buffer, which resolves the block entity through getBlockEntity.
 */
package com.SoldaLix.StarTrekMod.world.inventory;

import com.SoldaLix.StarTrekMod.world.item.IsolinearChipItem;

import java.util.Objects;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

// The transmitter's own slots come first, then the player's inventory and hotbar
public abstract class AbstractWirelessPowerTransmitterContainerMenu<BE extends BlockEntity & Container> extends AbstractContainerMenu {

	/**
	 * Number of transmitter slots, which is also the index of the first player slot.
	 */
	private final int numberOfSlots;
    public final BE blockEntity;
    private final ContainerLevelAccess canInteractWithCallable;
    /**
     * Lets m_6875_ reject the menu once the block at the stored position is no longer of this
     * class.
     */
    private final Class<? extends Block> blockClass;

    protected AbstractWirelessPowerTransmitterContainerMenu(final MenuType<?> type, final int windowId, final Inventory playerInventory, final BE blockEntity, final Class<? extends Block> blockClass, final Slot... transmitterSlots) {
        super(type, windowId);
        this.blockEntity = blockEntity;
        this.blockClass = blockClass;
        this.numberOfSlots = transmitterSlots.length;
        // Level and position are taken from the block entity once here; later checks use these
        // stored values.
        this.canInteractWithCallable = ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_());

        // startY and rows only feed the player inventory's vertical offset; the transmitter slots
        // carry their own positions.
        int startY = 18;
        int slotSizePlus2 = 18;
        int rows = 1;
        for(Slot slot : transmitterSlots) {
            this.m_38897_(slot);
        }
        // Main Player Inventory
        int startPlayerInvY = startY + (rows * slotSizePlus2) + 12;
        int startPlayerInvX = 8;
        for(int row = 0; row < 3; row++) {
            for(int column = 0; column < 9; column++) {
                // Inventory indices start at 9; row 2, column 8 gives index 9 + 18 + 8 = 35 at x 8
                // + 8 * 18 = 152, y 84.
                this.m_38897_(new Slot(playerInventory, 9 + (row * 9) + column, startPlayerInvX + column * slotSizePlus2, startPlayerInvY + row * slotSizePlus2));
            }
        }
        // Player Hotbar
        int hotbarY = startPlayerInvY + (3 * slotSizePlus2) + 4;
        for(int column = 0; column < 9; column++) {
            this.m_38897_(new Slot(playerInventory, column, startPlayerInvX + column * slotSizePlus2, hotbarY));
        }
    }
    
    /**
     * Reads one value from the buffer to find the block entity, so the buffer must start with what
     * the opening side wrote there.
     */
    protected static <T extends BlockEntity> T getBlockEntity(final Inventory playerInventory, final FriendlyByteBuf data, final Class<T> type) {
        Objects.requireNonNull(playerInventory, "playerInventory cannot be null");
        Objects.requireNonNull(data, "data cannot be null");
        final BlockEntity blockEntityAtPos = playerInventory.f_35978_.m_9236_().m_7702_(data.m_130135_());
        // isInstance is false for null, so an empty position ends in the same
        // IllegalStateException as a wrong type.
        if(type.isInstance(blockEntityAtPos)) {
            return type.cast(blockEntityAtPos);
        }
        throw new IllegalStateException("Block entity is not correct! " + blockEntityAtPos);
    }

    @Override
    public boolean m_6875_(final Player playerIn) {
        // Yields false when the block at the position is not of blockClass, otherwise compares the
        // player's m_20275_ to the block centre against 64.0; for position (10, 64, -3) the centre
        // is (10.5, 64.5, -2.5).
        return this.canInteractWithCallable.m_39299_((level, blockPos) ->
            this.blockClass.isInstance(level.m_8055_(blockPos).m_60734_())
            ? playerIn.m_20275_(blockPos.m_123341_() + 0.5D, blockPos.m_123342_() + 0.5D, blockPos.m_123343_() + 0.5D) <= 64.0D
        : false, true
        );
    }

    @Override
    public ItemStack m_7648_(final Player playerIn, final int index) {
        ItemStack result = ItemStack.f_41583_;
        // Index follows the order slots were added, transmitter slots first.
        final Slot slot = this.f_38839_.get(index);
        if(slot != null && slot.m_6657_()) {
            final ItemStack stack = slot.m_7993_();
            // The copy taken before moving is what the method returns when the move goes through.
            result = stack.m_41777_();
     
            // A stack from a transmitter slot goes to the range numberOfSlots up to the end; any
            // other goes to 0 up to numberOfSlots. With two transmitter slots and 38 in all, index
            // 1 targets 2 to 38 and index 5 targets 0 to 2.
            if(index < this.numberOfSlots) {
                if(!this.m_38903_(stack, this.numberOfSlots, this.f_38839_.size(), true)) {
                    // If m_38903_ reports false the method returns f_41583_ and the source slot is
                    // left as it is.
                    return ItemStack.f_41583_;
                }
            } else if(!this.m_38903_(stack, 0, this.numberOfSlots, false)) {
                return ItemStack.f_41583_;
            }
     
            // An emptied stack leaves f_41583_ in the slot; otherwise m_6654_ is called on the
            // slot.
            if(stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return result;
    }

    /**
     * Chip slot used by each transmitter menu: m_6641_ is fixed at 1 and m_5857_ is true only when
     * the stack's m_41720_() is an IsolinearChipItem.
     */
    static class MemorySlot extends Slot {

		public MemorySlot(Container inventoryIn, int index, int xPosition, int yPosition) {
			super(inventoryIn, index, xPosition, yPosition);
		}
		
		public int m_6641_() {
			return 1;
		}
		
		public boolean m_5857_(ItemStack stack) {
			if (stack.m_41720_() instanceof IsolinearChipItem) {
				return true;
			} else {
				return false;
			}
		}
		
	}
    
}
