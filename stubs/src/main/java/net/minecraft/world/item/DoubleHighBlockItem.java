// Stand-in for Minecraft 1.20.4 (not the real class): the item of a two-high block (a door): it clears the place above before placing.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class DoubleHighBlockItem extends BlockItem {
    public DoubleHighBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /** The place above becomes air quietly (flags 27); the block then puts its upper half there (DoorBlock.setPlacedBy). */
    @Override
    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        Level level = context.m_43725_();
        BlockPos above = context.m_8083_().m_7494_();
        level.m_7731_(above, Blocks.f_50016_.m_49966_(), 27);
        return super.placeBlock(context, state);
    }
}
