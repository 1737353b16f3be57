// Stand-in for Minecraft 1.20.4 (not the real class): counts the players looking into a container block, and rechecks them every 5 ticks while any are.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class ContainerOpenersCounter {
    private int openCount;

    /** onOpen: the first player opened it. */
    protected abstract void m_142292_(Level level, BlockPos pos, BlockState state);

    /** onClose: the last player closed it. */
    protected abstract void m_142289_(Level level, BlockPos pos, BlockState state);

    /** openerCountChanged */
    protected abstract void m_142148_(Level level, BlockPos pos, BlockState state, int previousOpeners, int openers);

    /** isOwnContainer: whether the player's open menu is on this container. */
    protected abstract boolean m_142718_(Player player);

    /** incrementOpeners */
    public void m_155452_(Player player, Level level, BlockPos pos, BlockState state) {
        int previous = openCount++;
        if (previous == 0) {
            m_142292_(level, pos, state);
            scheduleRecheck(level, pos, state);
        }
        m_142148_(level, pos, state, previous, openCount);
    }

    /** decrementOpeners */
    public void m_155468_(Player player, Level level, BlockPos pos, BlockState state) {
        int previous = openCount--;
        if (openCount == 0) {
            m_142289_(level, pos, state);
        }
        m_142148_(level, pos, state, previous, openCount);
    }

    /** recheckOpeners: counts the players near it whose menu is on it, and opens or closes it to match. */
    public void m_155476_(Level level, BlockPos pos, BlockState state) {
        int counted = getOpenCount(level, pos);
        int previous = openCount;
        if (previous != counted) {
            if (counted != 0 && previous == 0) {
                m_142292_(level, pos, state);
            } else if (counted == 0) {
                m_142289_(level, pos, state);
            }
            this.openCount = counted;
        }
        m_142148_(level, pos, state, previous, counted);
        if (counted > 0) {
            scheduleRecheck(level, pos, state);
        }
    }

    private int getOpenCount(Level level, BlockPos pos) {
        AABB area = new AABB(pos.m_123341_() - 5.0, pos.m_123342_() - 5.0, pos.m_123343_() - 5.0, pos.m_123341_() + 6.0, pos.m_123342_() + 6.0, pos.m_123343_() + 6.0);
        return level.m_6443_(Player.class, area, this::m_142718_).size();
    }

    private static void scheduleRecheck(Level level, BlockPos pos, BlockState state) {
        level.m_186460_(pos, state.m_60734_(), 5);
    }
}
