/*
 * Builds the menu for a storage block entity: 18 storage slots in a 3 by 6 grid come first, then
 * 27 player inventory slots, then 9 hotbar slots. This order fixes the index ranges that the
 * shift-click logic splits on. The buffer constructor finds the block entity at a position read
 * from the data. Each slot's pixel place is computed from fixed offsets and an 18-pixel step.
 */
package com.SoldaLix.StarTrekMod.world.inventory;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMContainerMenuTypes;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PaddStorageBlockEntity;

import java.util.Objects;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class PaddStorageContainer extends AbstractContainerMenu {

	/**
	 * Must equal rows times columns below (3 x 6), because m_7648_ treats indices below it as
	 * storage.
	 */
	private int numberOfSlots = 18;
	public final PaddStorageBlockEntity tileEntity;
	private final ContainerLevelAccess canInteractWithCallable;

	public PaddStorageContainer(int windowId, Inventory playerInventory, PaddStorageBlockEntity tileEntity) {
		super(STMContainerMenuTypes.PADD_STORAGE.get(), windowId);
		this.tileEntity = tileEntity;
		this.canInteractWithCallable = ContainerLevelAccess.m_39289_(this.tileEntity.m_58904_(),
				this.tileEntity.m_58899_());

		int startX = 35;
		int startY = 18;
		int slotSizePlus2 = 18;
		int rows = 3;
		int columns = 6;

		// Add PaddStorageBlockEntity slots
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				// Storage index is row*6+column. Example: row 1, column 2 is index 8 at x
				// 35+36=71, y 18+18=36.
				this.m_38897_(new PaddSlot(tileEntity, row * columns + column, startX + column * slotSizePlus2,
						startY + row * slotSizePlus2));
			}
		}

		// Add player inventory slots
		int startPlayerInvY = startY + rows * slotSizePlus2 + 12;
		int startPlayerInvX = 8;
		// Player rows sit at y 84, 102 and 120, where 84 = 18 + 3*18 + 12. They use inventory
		// indices 9 to 35 and menu indices 18 to 44.
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 9; column++) {
				this.m_38897_(new Slot(playerInventory, 9 + row * 9 + column, startPlayerInvX + column * slotSizePlus2,
						startPlayerInvY + row * slotSizePlus2));
			}
		}

		// Add player hotbar slots
		int hotbarY = startPlayerInvY + 3 * slotSizePlus2 + 4;
		// The hotbar sits at y 84 + 54 + 4 = 142, using inventory indices 0 to 8 and menu indices
		// 45 to 53.
		for (int column = 0; column < 9; column++) {
			this.m_38897_(new Slot(playerInventory, column, startPlayerInvX + column * slotSizePlus2, hotbarY));
		}

	}

	private static PaddStorageBlockEntity getTileEntity(Inventory playerInventory, FriendlyByteBuf data) {
		Objects.requireNonNull(playerInventory, "playerInventory cannot be null");
		Objects.requireNonNull(data, "data cannot be null");
		// Any other result, including null, falls through to the IllegalStateException.
		final BlockEntity tileAtPos = playerInventory.f_35978_.m_9236_().m_7702_(data.m_130135_());
		if (tileAtPos instanceof PaddStorageBlockEntity) {
			return (PaddStorageBlockEntity) tileAtPos;
		}
		throw new IllegalStateException("Tile entity is not correct! " + tileAtPos);
	}

	public PaddStorageContainer(int windowId, Inventory playerInventory, FriendlyByteBuf data) {
		this(windowId, playerInventory, getTileEntity(playerInventory, data));
	}

	@Override
	public boolean m_6875_(Player playerIn) {
		return m_38889_(this.canInteractWithCallable, playerIn, (Block) STMBlocks.PADD_STORAGE.get());
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		ItemStack itemstack = ItemStack.f_41583_;
		Slot slot = (Slot) this.f_38839_.get(index);
		if (slot != null && slot.m_6657_()) {
			ItemStack itemstack1 = slot.m_7993_();
			itemstack = itemstack1.m_41777_();
			// Storage stacks go to the range 18 to the end with true. Player stacks go to 0 to 17
			// with false. A false result returns an empty stack.
			if (index < this.numberOfSlots) {
				if (!this.m_38903_(itemstack1, this.numberOfSlots, this.f_38839_.size(), true)) {
					return ItemStack.f_41583_;
				}
			} else if (!this.m_38903_(itemstack1, 0, this.numberOfSlots, false)) {
				return ItemStack.f_41583_;
			}

			// The copy taken before the move is what gets returned.
			if (itemstack1.m_41619_()) {
				slot.m_5852_(ItemStack.f_41583_);
			} else {
				slot.m_6654_();
			}
		}

		return itemstack;
	}

}
