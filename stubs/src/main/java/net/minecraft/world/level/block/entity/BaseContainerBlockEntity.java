// Stand-in for Minecraft 1.20.4 (not the real class): a block entity that holds items and opens a menu, with an optional custom name (and Forge's item-handler capability).
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

/**
 * This stub drops the game's lock code and keeps the custom name as plain text.
 */
public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    @Nullable
    private Component name;
    private LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> new InvWrapper(this));

    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("CustomName")) {
            // The game parses CustomName as JSON text; here it becomes literal text.
            this.name = Component.m_237113_(tag.m_128461_("CustomName"));
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (name != null) {
            // The game writes JSON, keeping the style; this writes plain text only.
            tag.m_128359_("CustomName", name.getString());
        }
    }

    /** setCustomName */
    public void m_58638_(@Nullable Component name) {
        this.name = name;
    }

    /** getName: the custom name, or else the default one. */
    public Component m_7755_() {
        return name != null ? name : m_6820_();
    }

    /** getDisplayName */
    @Override
    public Component m_5446_() {
        return m_7755_();
    }

    /** getCustomName */
    @Nullable
    public Component m_7770_() {
        return name;
    }

    /** hasCustomName */
    public boolean m_8077_() {
        return name != null;
    }

    /** getDefaultName */
    protected abstract Component m_6820_();

    /** createMenu: the menu of this container for the player. */
    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // The game returns null here when the lock check fails.
        return m_6555_(containerId, inventory);
    }

    /** createMenu */
    protected abstract AbstractContainerMenu m_6555_(int containerId, Inventory inventory);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER && !f_58859_) {
            return itemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        itemHandler.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        itemHandler = LazyOptional.of(() -> new InvWrapper(this));
    }
}
