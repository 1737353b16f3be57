/*
 * A block with one boolean state property, ON, that starts false and makes the block emit full
 * light (15) while true and none while false. Each placed block gets its block entity from the
 * STMBlockEntities.POWER_BLOCK type, and the ticker returned here drives that entity's tick()
 * unless the level's f_46443_ flag is set. When the state at a position is replaced by one whose
 * m_60734_ value differs, m_46717_ is called with the position and the old block's m_60734_ value
 * before the super handler runs.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class PowerBlock extends Block implements EntityBlock {

	   /**
	    * Stored in block state data under the name "on"; the constructor and getLightEmission both
	    * read it.
	    */
	   public static final BooleanProperty ON = BooleanProperty.m_61465_("on");
	
    public PowerBlock(BlockBehaviour.Properties builder) {
        super(builder);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ON, Boolean.valueOf(false)));
    }
    
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ON);
    }
    
    @Override
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // Light is all or nothing: 15 when ON is true, 0 otherwise, with no levels in between.
        if (state.m_61143_(ON).booleanValue()) {
        	return 15;
        }else {
        	return 0;
        }
	}
    
    @Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return STMBlockEntities.POWER_BLOCK.get().m_155264_(pos, state);
	}
	
	@Nullable
	@Override
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) {
		// The lambda can receive any block entity type, so the instanceof check skips other
		// entities instead of failing on the cast.
		return levelIn.f_46443_ ? null : (level, blockpos, blockstate, be) -> {
            if (be instanceof PowerBlockEntity) {
                PowerBlockEntity blockEntity = (PowerBlockEntity)be;
                blockEntity.tick();
            }
        };
	}
	
    @SuppressWarnings("deprecation")
	@Override
    public void m_6810_(BlockState state, Level worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
          // Both the m_46717_ call and the super call run only when the old and new states'
          // m_60734_ values differ; a change of property alone, such as toggling ON, skips this
          // whole body.
          if (state.m_60734_() != newState.m_60734_()) {
  	        BlockEntity blockEntity= worldIn.m_7702_(pos);
  	        if (blockEntity instanceof PowerBlockEntity) {
  	        	worldIn.m_46717_(pos, state.m_60734_());
  	        }
            super.m_6810_(state, worldIn, pos, newState, isMoving);
         }
      }


}
