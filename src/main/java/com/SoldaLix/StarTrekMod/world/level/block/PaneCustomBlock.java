/*
 * Wraps IronBarsBlock unchanged, with a constructor that only passes the properties through.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PaneCustomBlock extends IronBarsBlock {

	public PaneCustomBlock(BlockBehaviour.Properties builder) {
		super(builder);
	}
}
