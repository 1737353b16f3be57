/*
 * Minecraft block type that forwards its properties builder unchanged to the vanilla Block
 * constructor and adds no behaviour.
 */
package com.SoldaLix.StarTrekMod.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BaseBlock extends Block {

    public BaseBlock(BlockBehaviour.Properties builder) {
        super(builder);
    }

}
