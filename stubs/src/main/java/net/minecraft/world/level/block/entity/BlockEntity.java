// Stand-in for Minecraft 1.20.4 (not the real class): data kept at one block position, saved to and loaded from NBT, with Forge's capabilities and client sync hooks.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class BlockEntity extends CapabilityProvider<BlockEntity> {
    private final BlockEntityType<?> type;
    /** level */
    @Nullable
    protected Level f_58857_;
    /** worldPosition */
    protected final BlockPos f_58858_;
    /** remove */
    protected boolean f_58859_;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(BlockEntity.class);
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    /** getLevel */
    @Nullable
    public Level m_58904_() {
        return f_58857_;
    }

    /** setLevel */
    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }

    /** getBlockPos */
    public BlockPos m_58899_() {
        return f_58858_;
    }

    /** getBlockState */
    public BlockState m_58900_() {
        return blockState;
    }

    /** setBlockState */
    public void m_155250_(BlockState state) {
        this.blockState = state;
    }

    /** getType */
    public BlockEntityType<?> m_58903_() {
        return type;
    }

    /** load */
    public void m_142466_(CompoundTag tag) {
    }

    /** saveAdditional */
    protected void m_183515_(CompoundTag tag) {
    }

    /** saveWithoutMetadata */
    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** saveWithFullMetadata: with the type id and the position. */
    public final CompoundTag m_187480_() {
        CompoundTag tag = m_187482_();
        ResourceLocation id = BlockEntityType.m_58954_(type);
        if (id != null) {
            tag.m_128359_("id", id.toString());
        }
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }

    /** saveToItem: the stack carries the data as its BlockEntityTag. */
    public void m_187476_(ItemStack stack) {
        BlockItem.setBlockEntityData(stack, type, m_187482_());
    }

    /** setChanged: the level keeps the change, and comparators re-read the block. */
    public void m_6596_() {
        if (f_58857_ != null) {
            f_58857_.markChanged(f_58858_);
            if (!blockState.m_60795_()) {
                f_58857_.m_46717_(f_58858_, blockState.m_60734_());
            }
        }
    }

    /** isRemoved */
    public boolean m_58901_() {
        return f_58859_;
    }

    /** setRemoved: the block entity is gone and hands out no capability. */
    public void m_7651_() {
        this.f_58859_ = true;
        invalidateCaps();
        requestModelDataUpdate();
    }

    /** clearRemoved */
    public void m_6339_() {
        this.f_58859_ = false;
        reviveCaps();
    }

    /** triggerEvent: a block event for this block entity (none handled by default). */
    public boolean m_7531_(int id, int param) {
        return false;
    }

    /** getUpdateTag: the data sent with the chunk to clients (none by default). */
    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    /** getUpdatePacket: the packet that syncs a block update to clients (none by default). */
    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        return getUpdatePacket();
    }

    @Nullable
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return null;
    }

    // Forge's IForgeBlockEntity hooks

    /** A client received the block entity's update packet: it loads the tag. */
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        CompoundTag tag = packet.m_131708_();
        if (tag != null) {
            m_142466_(tag);
        }
    }

    /** A client received the update tag with the chunk: it loads it. */
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    /** The data the block's model is drawn with (none by default). */
    public ModelData getModelData() {
        return ModelData.builder().build();
    }

    /** Asks the client to rebuild the block's model data (the stand-in draws no models). */
    public void requestModelDataUpdate() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + BlockEntityType.m_58954_(type) + " @ " + f_58858_ + "}";
    }
}
