// Stand-in for Minecraft 1.20.4 (not the real class): read access to a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    boolean m_5776_();

    int m_141937_();

    int m_151558_();

    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    default boolean m_46749_(BlockPos pos) {
        return Math.abs((long) pos.m_123341_()) < 30000000 && Math.abs((long) pos.m_123343_()) < 30000000;
    }
}
