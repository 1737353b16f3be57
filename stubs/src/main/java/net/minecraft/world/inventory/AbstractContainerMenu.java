// Stand-in for Minecraft 1.20.4 (not the real class): a menu: slots over containers, synced ints, the stack on the mouse, and slot clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class AbstractContainerMenu {
    /** slots */
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    @Nullable
    private final MenuType<?> menuType;
    /** containerId */
    public final int f_38840_;
    private ItemStack carried = ItemStack.f_41583_;
    @Nullable
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** addDataSlot */
    protected DataSlot m_38895_(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    /** stillValid: whether the player may keep the menu open. */
    public abstract boolean m_6875_(Player player);

    /** quickMoveStack: shift-click on the slot; gives back what was moved, EMPTY when nothing could be. */
    public abstract ItemStack m_7648_(Player player, int index);

    /** stillValid: the block is still there and the player within 8 blocks of its centre. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    /** getRedstoneSignalFromBlockEntity: a comparator's reading of a container block entity (0 for anything else). */
    public static int m_38918_(@Nullable BlockEntity blockEntity) {
        return blockEntity instanceof Container container ? redstoneSignalFromContainer(container) : 0;
    }

    /** 0 when empty, else 1 plus 14 times how full the slots are on average. */
    private static int redstoneSignalFromContainer(Container container) {
        float fullness = 0.0F;
        boolean any = false;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) {
                fullness += (float) stack.m_41613_() / Math.min(container.m_6893_(), stack.m_41741_());
                any = true;
            }
        }
        fullness /= container.m_6643_();
        return Mth.m_14107_(fullness * 14.0F) + (any ? 1 : 0);
    }

    /**
     * moveItemStackTo: moves the stack into the slots from start to end (backwards when reverse): first onto stacks of the
     * same item, then into the first empty slot that takes it. Whether anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41741_() > 1) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.m_7993_();
                if (!there.m_41619_() && ItemStack.m_150942_(stack, there)) {
                    int max = slot.m_5866_(stack);
                    int total = there.m_41613_() + stack.m_41613_();
                    if (total <= max) {
                        stack.m_41764_(0);
                        there.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (there.m_41613_() < max) {
                        stack.m_41774_(max - there.m_41613_());
                        there.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int k = 0; k < end - start; k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                if (!slot.m_6657_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    /** getCarried: the stack on the mouse. */
    public ItemStack m_142621_() {
        return carried;
    }

    /** setCarried */
    public void m_142503_(ItemStack stack) {
        this.carried = stack;
    }

    /**
     * clicked: a left (button 0) or right (button 1) click on the slot. PICKUP first lets the slot's item take the click
     * (Item.overrideOtherStackedOnMe), then picks up, puts down, merges or swaps; QUICK_MOVE shift-clicks until nothing more moves.
     */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        if (slotId < 0 || slotId >= f_38839_.size()) {
            return;
        }
        Slot slot = f_38839_.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.m_8010_(player)) {
                return;
            }
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && moved.m_41720_() == slot.m_7993_().m_41720_()) {
                moved = m_7648_(player, slotId);
            }
            return;
        }
        ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
        ItemStack inSlot = slot.m_7993_();
        ItemStack onMouse = m_142621_();
        if (!inSlot.m_41619_() && inSlot.m_41720_().m_142305_(inSlot, onMouse, slot, action, player, carriedAccess())) {
            return;
        }
        if (inSlot.m_41619_()) {
            if (!onMouse.m_41619_()) {
                m_142503_(slot.safeInsert(onMouse, action == ClickAction.PRIMARY ? onMouse.m_41613_() : 1));
            }
        } else if (slot.m_8010_(player)) {
            if (onMouse.m_41619_()) {
                int count = action == ClickAction.PRIMARY ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                Optional<ItemStack> taken = slot.tryRemove(count, Integer.MAX_VALUE, player);
                taken.ifPresent(stack -> {
                    m_142503_(stack);
                    slot.m_142406_(player, stack);
                });
            } else if (slot.m_5857_(onMouse)) {
                if (ItemStack.m_150942_(inSlot, onMouse)) {
                    m_142503_(slot.safeInsert(onMouse, action == ClickAction.PRIMARY ? onMouse.m_41613_() : 1));
                } else if (onMouse.m_41613_() <= slot.m_5866_(onMouse)) {
                    m_142503_(inSlot);
                    slot.m_5852_(onMouse);
                }
            } else if (ItemStack.m_150942_(inSlot, onMouse)) {
                Optional<ItemStack> taken = slot.tryRemove(inSlot.m_41613_(), onMouse.m_41741_() - onMouse.m_41613_(), player);
                taken.ifPresent(stack -> {
                    onMouse.m_41769_(stack.m_41613_());
                    slot.m_142406_(player, stack);
                });
            }
        }
        slot.m_6654_();
    }

    /** The stack on the mouse as a slot an item's click behaviour can read and replace. */
    private SlotAccess carriedAccess() {
        return new SlotAccess() {
            @Override
            public boolean m_142104_(ItemStack stack) {
                m_142503_(stack);
                return true;
            }
        };
    }

    /** removed: the menu closed; the stack on the mouse goes back into the player's inventory, or falls at the player's feet. */
    public void m_6877_(Player player) {
        ItemStack onMouse = m_142621_();
        if (!onMouse.m_41619_()) {
            m_142503_(ItemStack.f_41583_);
            player.m_150109_().m_36054_(onMouse);
            if (!onMouse.m_41619_()) {
                Containers.dropItemStack(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), onMouse);
            }
        }
    }

    /** setData: the client's copy takes a synced value. */
    public void m_7511_(int id, int value) {
        dataSlots.get(id).m_6422_(value);
    }

    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        sendAllDataToRemote();
    }

    /** Sends every data slot's value to the client. */
    public void sendAllDataToRemote() {
        for (int i = 0; i < dataSlots.size(); i++) {
            DataSlot dataSlot = dataSlots.get(i);
            dataSlot.m_39409_();
            if (synchronizer != null) {
                synchronizer.sendDataChange(this, i, dataSlot.m_6501_());
            }
        }
    }

    /** broadcastChanges: sends the data slots whose values changed since the last time. */
    public void m_38946_() {
        for (int i = 0; i < dataSlots.size(); i++) {
            DataSlot dataSlot = dataSlots.get(i);
            if (dataSlot.m_39409_() && synchronizer != null) {
                synchronizer.sendDataChange(this, i, dataSlot.m_6501_());
            }
        }
    }
}
