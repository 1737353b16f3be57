/*
 * Hanging sign block entity bound to the mod's HANGING_SIGN type, whose two getters return 9 and
 * 60, the same values as TEXT_LINE_HEIGHT and MAX_TEXT_LINE_WIDTH.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CustomHangingSignBlockEntity extends SignBlockEntity {
   private static final int MAX_TEXT_LINE_WIDTH = 60;
   private static final int TEXT_LINE_HEIGHT = 9;

   public CustomHangingSignBlockEntity(BlockPos blockPos, BlockState blockState) {
      super(STMBlockEntities.HANGING_SIGN.get(), blockPos, blockState);
   }

   /**
    * Both getters return literals rather than the constants, so editing the constants alone
    * changes nothing.
    */
   public int m_245065_() {
      return 9;
   }

   public int m_245123_() {
      return 60;
   }

}
