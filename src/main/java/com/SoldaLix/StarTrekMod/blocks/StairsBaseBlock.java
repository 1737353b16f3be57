/*
 * Declares a stair block that adds nothing to StairBlock, passing the base BlockState and
 * properties straight to its constructor.
 */
package com.SoldaLix.StarTrekMod.blocks;

import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class StairsBaseBlock extends StairBlock {
    public StairsBaseBlock(BlockState state, BlockBehaviour.Properties properties) {
        super(state, properties);
    }
}
