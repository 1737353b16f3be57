/*
 * A plain block that passes its properties straight to Block and adds nothing else.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BaseBlock extends Block {
	public BaseBlock(BlockBehaviour.Properties builder) {
		super(builder);
	}
}
