/*
 * Slab variant that renders as a model, returns Shapes.m_83040_() from m_5909_, returns 1.0F from
 * a client-only method and true from m_7420_. Its client-only m_6104_ returns true against a
 * TRANSPARENT_ALUMINUM_SLAB of type DOUBLE, an identical state or a TRANSPARENT_ALUMINUM_BLOCK,
 * and otherwise defers to SlabBlock.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class TransparentSlabBlock extends SlabBlock
{

	public TransparentSlabBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}

	@Override
	public RenderShape m_7514_(final BlockState state)
	{
		return RenderShape.MODEL;
	}

	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public float m_7749_(BlockState state, BlockGetter worldIn, BlockPos pos) {
	  return 1.0F;
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	@OnlyIn(Dist.CLIENT)
    @Override
    public boolean m_6104_(BlockState state, BlockState adjacentState, Direction side) {
		// A DOUBLE slab of the aluminium slab is treated like the full aluminium block; single
		// slabs of it fall through to the checks below.
		if (adjacentState.m_60713_((Block) STMBlocks.TRANSPARENT_ALUMINUM_SLAB.get()) && adjacentState.m_61143_(f_56353_) == SlabType.DOUBLE){
			return true;
		}
        // For example, a bottom slab next to an identical bottom slab returns true here, while a
        // bottom slab next to a top slab differs in state and goes to super.
        return !adjacentState.equals(state) && !adjacentState.m_60713_((Block) STMBlocks.TRANSPARENT_ALUMINUM_BLOCK.get()) ? super.m_6104_(state, adjacentState, side) : true;
    }
}
