/*
 * Holds a PADD's book data (a page list, title, author and a read-only flag) and carries it
 * through NBT. m_183515_ appends saveToNbt's output after the parent's data, and m_142466_ reads
 * the same four keys back. getUpdatePacket and m_58483_ both wrap this block entity in a
 * ClientboundBlockEntityDataPacket.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class PaddBlockEntity extends BlockEntity {
    /**
     * Stays null until m_142466_ has run, so a fresh entity saves no pages key.
     */
    private ListTag bookPages;
    private String bookTitle = "";
    private String bookAuthor = "";
    /**
     * Boxed Boolean that m_128379_ unboxes when saving, so it must never be set to null.
     */
    private Boolean readonly = false;

    public PaddBlockEntity(BlockPos pos, BlockState state) {
        super(STMBlockEntities.PADD.get(), pos, state);
    }

    @Override
    protected void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        saveToNbt(compound);
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        // All four fields are overwritten together, so a tag missing a key replaces the old value
        // with whatever the getter returns for an absent key.
        bookPages = compound.m_128437_("pages", 8);
        bookTitle = compound.m_128461_("title");
        bookAuthor = compound.m_128461_("author");
        readonly = compound.m_128471_("readonly");
    }

    public CompoundTag saveToNbt(CompoundTag compound) {
        if (bookPages != null) {
            compound.m_128365_("pages", this.bookPages);
        }
        // Title and author are trimmed on save, so a title of " Log " comes back as "Log" after a
        // save and load.
        compound.m_128359_("title", this.bookTitle.trim());
        compound.m_128359_("author", this.bookAuthor.trim());
        compound.m_128379_("readonly", this.readonly);
        return compound;
    }

    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    // Tag holding the block entity data that is sent from server to client
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    @Nullable
    public Packet m_58483_() {
        // Delegates to getUpdatePacket, so both methods yield the same packet built from this
        // entity.
        return getUpdatePacket();
    }
}
