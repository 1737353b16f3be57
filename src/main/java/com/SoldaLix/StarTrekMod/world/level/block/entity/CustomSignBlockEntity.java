/*
 * Sign block entity for the mod's SIGN type, with a second constructor that accepts any type so
 * other sign entities can reuse this class.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CustomSignBlockEntity extends SignBlockEntity {

   public CustomSignBlockEntity(BlockPos blockPos, BlockState blockState) {
      super(STMBlockEntities.SIGN.get(), blockPos, blockState);
   }
   
   /**
    * Lets a caller supply its own block entity type in place of SIGN.
    */
   public CustomSignBlockEntity(BlockEntityType<?> type, BlockPos blockPos, BlockState blockState) {
	      super(type, blockPos, blockState);
   }

}
