/*
 * Specialises the shared warp core up/down block entity for the upper end: it accepts energy only
 * from below, sends it upward, and treats only WarpCoreUpBlockEntity instances as the same kind of
 * block.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class WarpCoreUpBlockEntity extends AbstractWarpCoreUpDownBlockEntity {
	
	public WarpCoreUpBlockEntity(BlockPos blockpos, BlockState blockstate) {
		super(STMBlockEntities.WARP_CORE_UP_BLOCK.get(), blockpos, blockstate);
	}
	
	@Override
	boolean canReceiveSide(Direction direction){
		// Receive and send sides are opposite, so energy is never accepted from the side it is
		// sent to.
		return direction == Direction.DOWN;
	}

	@Override
	Direction getSendSide(){
		return Direction.UP;
	}

	@Override
	protected boolean isBlockSame(BlockEntity blockEntity) {
		return blockEntity instanceof WarpCoreUpBlockEntity;
	}
}
