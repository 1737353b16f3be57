/*
 * A thin directional bar block that can hold water and glow. Placement sets its facing from
 * context.m_43719_() and any matching neighbour, and the facing's axis selects one of three 4-by-4
 * bar shapes. WATERLOGGED is set from the fluid at the spot and is reported back as the block's
 * fluid state. When ON is set, the block gives full light and, on the client only, spawns
 * particles and an occasional sound each time m_7100_ runs.
 */
package com.SoldaLix.StarTrekMod.blocks;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PlasmaInjectorBlock extends DirectionalBlock implements SimpleWaterloggedBlock {
	/**
	 * Each box is 4 units thick, spanning 6 to 10 on the two cross axes and 0 to 16 along its own
	 * axis.
	 */
	protected static final VoxelShape VERTICAL_AABB = Block.m_49796_(6.0D, 0.0D, 6.0D, 10.0D, 16.0D, 10.0D);
	protected static final VoxelShape NS_AABB = Block.m_49796_(6.0D, 6.0D, 0.0D, 10.0D, 10.0D, 16.0D);
	protected static final VoxelShape EW_AABB = Block.m_49796_(0.0D, 6.0D, 6.0D, 16.0D, 10.0D, 10.0D);
	public static final BooleanProperty ON = BooleanProperty.m_61465_("on");
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	public PlasmaInjectorBlock(BlockBehaviour.Properties builder) {
		super(builder);
		// Both flags start false, and ON is not changed anywhere in this class.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(ON, Boolean.valueOf(false)).m_61124_(WATERLOGGED, Boolean.valueOf(false)));
	}

	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(ON, f_52588_, WATERLOGGED);
	}

	public FluidState m_5888_(BlockState state) {
		// When WATERLOGGED is true, the block reports Fluids.f_76193_ through m_76068_(false)
		// instead of the inherited fluid state.
		return (Boolean) state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}

	public BlockState m_5573_(BlockPlaceContext context) {
		Direction direction = context.m_43719_();
		BlockPos blockpos = context.m_8083_();
		FluidState ifluidstate = context.m_43725_().m_6425_(blockpos);
		// Reads the block one step against direction, that is, pos shifted by
		// direction.m_122424_().
		BlockState blockstate = context.m_43725_().m_8055_(context.m_8083_().m_142300_(direction.m_122424_()));
		// If that neighbour is this block and already points along direction, the new block faces
		// the opposite way; for example, direction UP next to an injector facing UP gives DOWN.
		// Otherwise it faces direction. In both branches WATERLOGGED is true only when the fluid
		// type at the spot is Fluids.f_76193_.
		return blockstate.m_60734_() == this && blockstate.m_61143_(f_52588_) == direction ? this.m_49966_().m_61124_(f_52588_, direction.m_122424_()).m_61124_(WATERLOGGED, Boolean.valueOf(ifluidstate.m_76152_() == Fluids.f_76193_)) : this.m_49966_().m_61124_(f_52588_, direction).m_61124_(WATERLOGGED, Boolean.valueOf(ifluidstate.m_76152_() == Fluids.f_76193_));
	}

	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
		return state.m_61143_(ON) ? 15 : 0;
	}

	@OnlyIn(Dist.CLIENT)
	public void m_7100_(BlockState stateIn, Level worldIn, BlockPos pos, Random rand) {
		if ((Boolean) stateIn.m_61143_(ON)) {
			Direction direction = (Direction) stateIn.m_61143_(f_52588_);
			// Each coordinate lands in (pos+0.45, pos+0.55], close to the block centre.
			double d0 = (double) pos.m_123341_() + 0.55D - (double) (rand.nextFloat() * 0.1F);
			double d1 = (double) pos.m_123342_() + 0.55D - (double) (rand.nextFloat() * 0.1F);
			double d2 = (double) pos.m_123343_() + 0.55D - (double) (rand.nextFloat() * 0.1F);
			// d3 = 0.4 - 0.4*(a+b) with a and b in [0,1), so it lies in (-0.4, 0.4] and clusters
			// near 0; it shifts the particle along the facing direction.
			double d3 = (double) (0.4F - (rand.nextFloat() + rand.nextFloat()) * 0.4F);
			// About one call in five spawns this particle, with Gaussian speeds scaled by 0.005.
			if (rand.nextInt(5) == 0) {
				worldIn.m_7106_(ParticleTypes.f_123810_, d0 + (double) direction.m_122429_() * d3, d1 + (double) direction.m_122430_() * d3, d2 + (double) direction.m_122431_() * d3, rand.nextGaussian() * 0.005D, rand.nextGaussian() * 0.005D, rand.nextGaussian() * 0.005D);
			}

			// About one call in a hundred plays the sound at the block centre, at volume 0.5 and
			// pitch in [0.8, 1.2).
			if (rand.nextInt(100) == 0) {
				worldIn.m_7785_((double) pos.m_123341_() + 0.5D, (double) pos.m_123342_() + 0.5D, (double) pos.m_123343_() + 0.5D, SoundEvents.f_12286_, SoundSource.BLOCKS, 0.5F, rand.nextFloat() * 0.4F + 0.8F, false);
			}

			// Four rounds, each spawning two particles above the block, with y in [pos+1, pos+2).
			for (int i = 0; i < 4; ++i) {
				double d4 = (double) pos.m_123341_() + (double) rand.nextFloat();
				double d5 = (double) pos.m_123342_() + (double) rand.nextFloat() + 1.0F;
				double d6 = (double) pos.m_123343_() + (double) rand.nextFloat();
				double d7 = ((double) rand.nextFloat() - 0.5D) * 0.5D;
				double d8 = ((double) rand.nextFloat() - 0.5D) * 0.5D;
				double d9 = ((double) rand.nextFloat() - 0.5D) * 0.5D;
				// j is -1 or +1, so this particle sits at x = pos+0.25 or pos+0.75, and its x
				// speed, rand*2*j, points outward from the centre with a magnitude below 2.
				int j = rand.nextInt(2) * 2 - 1;
				d4 = (double) pos.m_123341_() + 0.5D + 0.25D * (double) j;
				d7 = (double) (rand.nextFloat() * 2.0F * (float) j);
				double d10 = (double) pos.m_123341_() + (double) rand.nextFloat();
				double d11 = (double) pos.m_123342_() + (double) rand.nextFloat() + 1.0F;
				double d12 = (double) pos.m_123343_() + (double) rand.nextFloat();
				double d13 = ((double) rand.nextFloat() - 0.5D) * 0.5D;
				double d14 = ((double) rand.nextFloat() - 0.5D) * 0.5D;
				double d15 = ((double) rand.nextFloat() - 0.5D) * 0.5D;
				int k = rand.nextInt(2) * 2 - 1;
				// The second particle mirrors this on the z axis using k, while its x stays random
				// in [pos, pos+1).
				d12 = (double) pos.m_123343_() + 0.5D + 0.25D * (double) k;
				d15 = (double) (rand.nextFloat() * 2.0F * (float) k);
				worldIn.m_7106_(ParticleTypes.f_123760_, d4, d5, d6, d7, d8, d9);
				worldIn.m_7106_(ParticleTypes.f_123760_, d10, d11, d12, d13, d14, d15);
			}
		}

	}

	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// Opposite facings share a box because only the axis of f_52588_ is used; NORTH and SOUTH
		// both give NS_AABB.
		switch (((Direction) state.m_61143_(f_52588_)).m_122434_()) {
			case Z:
				return NS_AABB;
			case Y:
				return VERTICAL_AABB;
			case X:
			default:
				return EW_AABB;
		}
	}

	/**
	 * Returns RenderShape.MODEL so the block is drawn from its model.
	 */
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}
}
