// Stand-in for Minecraft 1.20.4 (not the real class): drops the contents of a container into the level as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Containers {
    private static final RandomSource RANDOM = RandomSource.m_216327_();
    /** Width of an item entity. */
    private static final double ITEM_WIDTH = 0.25;

    /** dropContents: every stack of the container falls out at the block (the container's stacks are emptied). */
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            dropItemStack(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container.m_8020_(i));
        }
    }

    /** Drops the stack at a random point of the block holding (x, y, z), in handfuls of 10 to 30 items with a small random push. */
    public static void dropContents(Level level, BlockPos pos, Container container) {
        m_19002_(level, pos, container);
    }

    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        double room = 1.0 - ITEM_WIDTH;
        double dropX = Math.floor(x) + RANDOM.m_188500_() * room + ITEM_WIDTH / 2.0;
        double dropY = Math.floor(y) + RANDOM.m_188500_() * room;
        double dropZ = Math.floor(z) + RANDOM.m_188500_() * room + ITEM_WIDTH / 2.0;
        while (!stack.m_41619_()) {
            ItemEntity item = new ItemEntity(level, dropX, dropY, dropZ, stack.m_41620_(RANDOM.m_188503_(21) + 10));
            item.m_20256_(new Vec3(spread(0.0), spread(0.2), spread(0.0)));
            level.m_7967_(item);
        }
    }

    private static double spread(double around) {
        return around + (RANDOM.m_188500_() - RANDOM.m_188500_()) * 0.11485000171139836;
    }
}
