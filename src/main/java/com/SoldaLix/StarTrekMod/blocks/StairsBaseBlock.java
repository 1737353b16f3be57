package com.SoldaLix.StarTrekMod.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.StairsBlock;

public class StairsBaseBlock extends StairsBlock {
    public StairsBaseBlock(BlockState state, AbstractBlock.Properties properties) {
        super(state, properties);
    }
}
