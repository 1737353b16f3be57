// Stand-in for Minecraft 1.20.4 (not the real class): the lectern; here only its facing property (the horizontal facing), which the mod reads on other blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.DirectionProperty;

public final class LecternBlock {
    /** FACING */
    public static final DirectionProperty f_54465_ = HorizontalDirectionalBlock.f_54117_;

    private LecternBlock() {
    }
}
