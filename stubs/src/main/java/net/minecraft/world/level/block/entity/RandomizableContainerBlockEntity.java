// Stand-in for Minecraft 1.20.4 (not the real class): a container block entity whose items are a list, and which may name a loot table to fill it.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    @Nullable
    protected ResourceLocation lootTable;
    protected long lootTableSeed;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** getItems */
    protected abstract NonNullList<ItemStack> m_7086_();

    /** setItems */
    protected abstract void m_6520_(NonNullList<ItemStack> items);

    /** tryLoadLootTable: reads LootTable (and LootTableSeed) if the tag names one. */
    protected boolean m_307714_(CompoundTag tag) {
        if (tag.m_128425_("LootTable", 8)) {
            this.lootTable = new ResourceLocation(tag.m_128461_("LootTable"));
            this.lootTableSeed = tag.m_128454_("LootTableSeed");
            return true;
        }
        return false;
    }

    /** trySaveLootTable: writes the loot table, if there is one still to unpack. */
    protected boolean m_306148_(CompoundTag tag) {
        if (lootTable == null) {
            return false;
        }
        tag.m_128359_("LootTable", lootTable.toString());
        if (lootTableSeed != 0L) {
            tag.m_128356_("LootTableSeed", lootTableSeed);
        }
        return true;
    }

    /** unpackLootTable: the stand-in reads no loot tables, so a named one is only used up (it fills nothing). */
    public void m_306438_(@Nullable Player player) {
        if (lootTable != null) {
            this.lootTable = null;
            m_6596_();
        }
    }

    @Override
    public boolean m_7983_() {
        m_306438_(null);
        return m_7086_().stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        m_306438_(null);
        return m_7086_().get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        m_306438_(null);
        ItemStack taken = ContainerHelper.m_18969_(m_7086_(), slot, amount);
        if (!taken.m_41619_()) {
            m_6596_();
        }
        return taken;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        m_306438_(null);
        m_7086_().set(slot, stack);
        if (stack.m_41613_() > m_6893_()) {
            stack.m_41764_(m_6893_());
        }
        m_6596_();
    }

    /** stillValid: the block entity is still there and the player within 8 blocks of it. */
    @Override
    public boolean m_6542_(Player player) {
        if (f_58857_ == null || f_58857_.m_7702_(f_58858_) != this) {
            return false;
        }
        return player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) <= 64.0;
    }

    @Override
    public void m_6211_() {
        m_7086_().clear();
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        m_306438_(player);
        return m_6555_(containerId, inventory);
    }
}
