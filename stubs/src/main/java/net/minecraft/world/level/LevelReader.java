// Stand-in for Minecraft 1.20.4 (not the real class): read access to a level, with its height and registries.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;

public interface LevelReader extends BlockGetter {
    /** isClientSide */
    boolean m_5776_();

    default boolean isClientSide() {
        return m_5776_();
    }

    /** getMinBuildHeight */
    int m_141937_();

    /** getMaxBuildHeight */
    int m_151558_();

    /** isEmptyBlock */
    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    /** hasChunkAt: every chunk inside the world border is there. */
    default boolean m_46749_(BlockPos pos) {
        // Minecraft answers false for a chunk not loaded; here only coordinates count.
        return Math.abs((long) pos.m_123341_()) < 30000000 && Math.abs((long) pos.m_123343_()) < 30000000;
    }

    /** registryAccess */
    RegistryAccess m_9598_();

    default RegistryAccess registryAccess() {
        return m_9598_();
    }

    /** holderLookup: the lookup of one of the level's registries. */
    default <T> HolderLookup<T> m_246945_(ResourceKey<? extends Registry<? extends T>> key) {
        return m_9598_().<T>m_175515_(key).m_255303_();
    }
}
