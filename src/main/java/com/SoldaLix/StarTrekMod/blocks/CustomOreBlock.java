/*
 * Ore block type that hands its properties builder straight to Minecraft's OreBlock, inheriting
 * all of that class's behaviour.
 */
package com.SoldaLix.StarTrekMod.blocks;

import net.minecraft.world.level.block.OreBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CustomOreBlock extends OreBlock {

    public CustomOreBlock(BlockBehaviour.Properties builder) {
        super(builder);
    }

}
