/*
 * Specialises the shared warp core up/down block entity for the lower end: it accepts energy only
 * from above, sends it downward, and treats only WarpCoreDownBlockEntity instances as the same
 * kind of block.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class WarpCoreDownBlockEntity extends AbstractWarpCoreUpDownBlockEntity {

    public WarpCoreDownBlockEntity(BlockPos blockpos, BlockState blockstate) {
        super(STMBlockEntities.WARP_CORE_DOWN_BLOCK.get(), blockpos, blockstate);
    }

    @Override
    boolean canReceiveSide(Direction direction){
        // The single receive side is the opposite of the send side returned below.
        return direction == Direction.UP;
    }

    @Override
    Direction getSendSide(){
        return Direction.DOWN;
    }

    @Override
    protected boolean isBlockSame(BlockEntity blockEntity) {
        return blockEntity instanceof WarpCoreDownBlockEntity;
    }
}
