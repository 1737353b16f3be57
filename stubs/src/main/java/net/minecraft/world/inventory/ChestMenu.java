// Stand-in for Minecraft 1.20.4 (not the real class): the menu of a chest-like container (rows of nine slots above the player's inventory).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Lays out a chest menu: rows of nine container slots, then the player's inventory and hotbar.
 * Unlike Minecraft's ChestMenu, only the three-row factories exist here, the client one is
 * package-private rather than public, and there is no row-count getter.
 */
public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int containerRows;

    public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, int rows) {
        super(type, containerId);
        if (container.m_6643_() < rows * 9) {
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + rows * 9);
        }
        this.container = container;
        this.containerRows = rows;
        container.m_5856_(inventory.f_35978_);
        int inventoryTop = (rows - 4) * 18;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < 9; column++) {
                m_38897_(new Slot(container, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                m_38897_(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 103 + row * 18 + inventoryTop));
            }
        }
        for (int column = 0; column < 9; column++) {
            m_38897_(new Slot(inventory, column, 8 + column * 18, 161 + inventoryTop));
        }
    }

    /** threeRows: the server's menu over a container of 27 slots. */
    public static ChestMenu m_39237_(int containerId, Inventory inventory, Container container) {
        return new ChestMenu(MenuType.f_39959_, containerId, inventory, container, 3);
    }

    /** threeRows: the client's copy, over a container of its own. */
    static ChestMenu threeRows(int containerId, Inventory inventory) {
        return m_39237_(containerId, inventory, new SimpleContainer(27));
    }

    /** getContainer */
    public Container m_39261_() {
        return container;
    }

    @Override
    public boolean m_6875_(Player player) {
        return container.m_6542_(player);
    }

    /** quickMoveStack: from the chest into the player's inventory (from the end), or from the inventory into the chest. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            result = stack.m_41777_();
            int chestSlots = containerRows * 9;
            if (index < chestSlots) {
                if (!m_38903_(stack, chestSlots, f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!m_38903_(stack, 0, chestSlots, false)) {
                return ItemStack.f_41583_;
            }
            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return result;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        container.m_5785_(player);
    }
}
