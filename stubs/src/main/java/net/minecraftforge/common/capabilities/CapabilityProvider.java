// Stand-in for Forge 49 (not the real class): base of what carries capabilities (ItemStack, BlockEntity): the provider it was given, saved under "Parent".
package net.minecraftforge.common.capabilities;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private static final String PARENT = "Parent";

    @Nullable
    private ICapabilityProvider capabilities;
    private boolean valid = true;

    /** baseClass: what Forge posts AttachCapabilitiesEvent for; the stand-in posts none, so only a parent provider counts. */
    protected CapabilityProvider(Class<B> baseClass) {
    }

    /** Takes the capabilities the object's own kind gives it (an item's initCapabilities); null for none. */
    protected final void gatherCapabilities(@Nullable ICapabilityProvider parent) {
        this.capabilities = parent;
    }

    /** The saved capabilities ({Parent: ...}), or null when none of them saves anything. */
    @Nullable
    protected final CompoundTag serializeCaps() {
        if (!(capabilities instanceof INBTSerializable<?> serializable)) {
            return null;
        }
        CompoundTag saved = new CompoundTag();
        Tag parent = serializable.serializeNBT();
        if (parent != null) {
            saved.m_128365_(PARENT, parent);
        }
        return saved;
    }

    @SuppressWarnings("unchecked")
    protected final void deserializeCaps(CompoundTag saved) {
        if (capabilities instanceof INBTSerializable<?> serializable && saved.m_128441_(PARENT)) {
            ((INBTSerializable<Tag>) serializable).deserializeNBT(saved.m_128423_(PARENT));
        }
    }

    /** The object is gone (a removed block entity): it hands out no capability until revived. */
    public void invalidateCaps() {
        this.valid = false;
    }

    public void reviveCaps() {
        this.valid = true;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (!valid || capabilities == null) {
            return LazyOptional.empty();
        }
        return capabilities.getCapability(cap, side);
    }
}
