/*
 * Holds a PADD's pages, title, author and read-only flag in a block entity. m_6945_ writes them to
 * NBT and m_142466_ reads them back. The update tag and the update packet both reuse that save, so
 * clients receive the same fields.
 */
package com.SoldaLix.StarTrekMod.tileentity;

import com.SoldaLix.StarTrekMod.lists.STMTileEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PaddTileEntity extends BlockEntity {
	private ListTag bookPages;
	private String bookTitle = "";
	private String bookAuthor = "";
	private Boolean readonly = false;
	
	public PaddTileEntity(BlockPos blockpos, BlockState blockstate) {
		super(STMTileEntities.PADD.get(), blockpos, blockstate);
	}

	@Override
	public CompoundTag m_6945_(CompoundTag compound) {
		super.m_6945_(compound);
		// bookPages stays null until the first load, so a fresh entity saves no "pages" entry.
		if(bookPages != null) {
			compound.m_128365_("pages", this.bookPages);
		}
		// Title and author are trimmed on save, so " Log " is stored as "Log".
		compound.m_128359_("title", this.bookTitle.trim());
        compound.m_128359_("author", this.bookAuthor.trim());
        compound.m_128379_("readonly", this.readonly);
		return compound;
	}

	@Override
	public void m_142466_(CompoundTag nbt) {
		super.m_142466_(nbt);
		// Pages are read as a list whose entries have tag type 8, and all four fields are replaced
		// on each load.
		this.bookPages = nbt.m_128437_("pages", 8);
		this.bookTitle = nbt.m_128461_("title");
		this.bookAuthor = nbt.m_128461_("author");
		this.readonly = nbt.m_128471_("readonly");
	}
	
	/*** BEGIN STUFF FOR UPDATING CLIENT WHEN SAVED NBT DIFFERENT ***/
	@Nullable
	public ClientboundBlockEntityDataPacket m_7033_() {
		return new ClientboundBlockEntityDataPacket(this.f_58858_, 3, this.m_5995_());
	}
	
	public CompoundTag m_5995_() {
		return this.m_6945_(new CompoundTag());
	}
	/*** END STUFF FOR UPDATING CLIENT WHEN SAVED NBT DIFFERENT **/
}
