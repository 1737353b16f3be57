/*
 * A 27-slot container block entity shown in a three-row chest menu. Opening and closing go through
 * a ContainerOpenersCounter: players entering or leaving the menu change its count, and its open
 * and close callbacks play a sound and set the block's OPEN property. Contents are saved and
 * loaded through ContainerHelper, unless a loot table is set, in which case only the table is
 * stored.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.StorageBarrelBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

// A barrel: 27 slots in the generic three-row chest menu, open while a player looks inside
public class StorageBarrelBlockEntity extends RandomizableContainerBlockEntity {
    private NonNullList<ItemStack> barrelContents = NonNullList.m_122780_(27, ItemStack.f_41583_);
    /**
     * The counter calls the open callback when the first viewer arrives and the close callback
     * when the last one leaves. Changes of the count in between do nothing here.
     */
    private final ContainerOpenersCounter openersCounter = new ContainerOpenersCounter() {
        @Override
        protected void m_142292_(Level level, BlockPos blockPos, BlockState blockState) {
            StorageBarrelBlockEntity.this.playSound(SoundEvents.f_11725_);
            StorageBarrelBlockEntity.this.updateBlockState(blockState, true);
        }

        @Override
        protected void m_142289_(Level level, BlockPos blockPos, BlockState blockState) {
            StorageBarrelBlockEntity.this.playSound(SoundEvents.f_11724_);
            StorageBarrelBlockEntity.this.updateBlockState(blockState, false);
        }

        @Override
        protected void m_142148_(Level level, BlockPos blockPos, BlockState blockState, int previousOpeners, int openers) {
        }

        @Override
        protected boolean m_142718_(Player player) {
            // A player counts as a viewer only while their open menu is a ChestMenu over this very
            // barrel, and recheckOpen depends on this test.
            return player.f_36096_ instanceof ChestMenu chestMenu && chestMenu.m_39261_() == StorageBarrelBlockEntity.this;
        }
    };

    public StorageBarrelBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(STMBlockEntities.STORAGE_BARREL.get(), blockPos, blockState);
    }

    @Override
    protected void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        // When a loot table is set it is written instead of the items. Passing false leaves out
        // the item list when every slot is empty.
        if (!this.m_306148_(compound)) {
            ContainerHelper.m_18976_(compound, this.barrelContents, false);
        }
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        // The list is recreated empty before reading, so slots missing from the tag end up empty
        // instead of keeping old items. When the tag holds a loot table, the items are not read.
        this.barrelContents = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        if (!this.m_307714_(compound)) {
            ContainerHelper.m_18980_(compound, this.barrelContents);
        }
    }

    @Override
    public int m_6643_() {
        // This must match the 27-entry list, because loading sizes the list from this value and
        // the three-row menu shows 27 slots.
        return 27;
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return this.barrelContents;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> itemsIn) {
        this.barrelContents = itemsIn;
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.storage_barrel");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory player) {
        return ChestMenu.m_39237_(id, player, this);
    }

    @Override
    public void m_5856_(Player player) {
        // Removed barrels and spectators leave the count unchanged, so a spectator looking inside
        // neither opens the barrel nor plays a sound.
        if (!this.m_58901_() && !player.m_5833_()) {
            this.openersCounter.m_155452_(player, this.m_58904_(), this.m_58899_(), this.m_58900_());
        }
    }

    @Override
    public void m_5785_(Player player) {
        if (!this.m_58901_() && !player.m_5833_()) {
            this.openersCounter.m_155468_(player, this.m_58904_(), this.m_58899_(), this.m_58900_());
        }
    }

    // Called from the block's scheduled tick while the barrel is open: closes it when nobody looks inside any more
    public void recheckOpen() {
        if (!this.m_58901_()) {
            this.openersCounter.m_155476_(this.m_58904_(), this.m_58899_(), this.m_58900_());
        }
    }

    private void updateBlockState(BlockState blockState, boolean open) {
        // Flag 3 updates the neighbours and sends the new OPEN value to clients. blockState is the
        // state the counter passed in.
        this.f_58857_.m_7731_(this.m_58899_(), blockState.m_61124_(StorageBarrelBlock.OPEN, open), 3);
    }

    private void playSound(SoundEvent soundEvent) {
        // A null player lets every nearby player, the opener included, hear the sound at half
        // volume and normal pitch.
        this.f_58857_.m_5594_((Player) null, this.m_58899_(), soundEvent, SoundSource.BLOCKS, 0.5F, 1.0F);
    }
}
