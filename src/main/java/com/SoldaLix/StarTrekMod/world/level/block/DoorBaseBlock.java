/*
 * Door block that plays the mod's own open and close sounds from STMSoundEvents. The direct toggle
 * in m_153165_ and the neighbour-update path in m_6861_ both route through playSound, which picks
 * the sound from the new open value and plays it at volume and pitch 1 with no player.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.gameevent.GameEvent;

public class DoorBaseBlock extends DoorBlock
{
	public DoorBaseBlock(BlockBehaviour.Properties properties,BlockSetType blockSetType)
	{
		super(blockSetType, properties);
	}

	
	//Open/Close Sounds
	private SoundEvent getCloseSound()
	{
		return STMSoundEvents.BLOCK_DOOR_CLOSE.get();
	}
	private SoundEvent getOpenSound()
	{
		return STMSoundEvents.BLOCK_DOOR_OPEN.get();
	}
	
	
	private void playSound(Level worldIn, BlockPos pos, boolean isOpen) 
	  {
	    worldIn.m_5594_((Player) null, pos, isOpen ? getOpenSound() : getCloseSound(), SoundSource.BLOCKS,
	        1.0F, 1.0F);
	  }
	
	public void m_153165_(@Nullable Entity entityIn, Level levelIn, BlockState blockStateIn, BlockPos blockPosIn, boolean isOpen){

	      // Does nothing if the state is not this block or its f_52727_ value already equals
	      // isOpen, so repeated calls with the same value play no sound and emit no event.
	      if (blockStateIn.m_60713_(this) && blockStateIn.m_61143_(DoorBlock.f_52727_) != isOpen) {
	         // Writes the new value with update flags 10, then plays the sound and emits the game
	         // event that isOpen selects, attributed to entityIn.
	         levelIn.m_7731_(blockPosIn, blockStateIn.m_61124_(DoorBlock.f_52727_, isOpen), 10);
	         this.playSound(levelIn, blockPosIn, isOpen);
	         levelIn.m_142346_(entityIn, isOpen ? GameEvent.f_157796_ : GameEvent.f_157793_, blockPosIn);
	      }

	   }
	
	public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
	      // flag is true when m_276867_ holds at this position or at the door's other half: a
	      // LOWER half also checks the block above, an upper half the block below.
	      boolean flag = worldIn.m_276867_(pos) || worldIn.m_276867_(pos.m_121945_(state.m_61143_(f_52730_) == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN));
	      // Ignores updates from this same block and acts only when flag differs from the stored
	      // f_52729_ value; example: stored false, flag true and f_52727_ false plays the open
	      // sound and writes both properties as true.
	      if (blockIn != this && flag != state.m_61143_(DoorBlock.f_52729_)) {
	         if (flag != state.m_61143_(DoorBlock.f_52727_)) {
	            this.playSound(worldIn, pos, flag);
	         }

	         // Both f_52729_ and f_52727_ are set to flag with update flags 2, so f_52727_ follows
	         // flag whatever value it had before.
	         worldIn.m_7731_(pos, state.m_61124_(DoorBlock.f_52729_, Boolean.valueOf(flag)).m_61124_(DoorBlock.f_52727_, Boolean.valueOf(flag)), 2);
	      }

	   }

	
	
	

}
