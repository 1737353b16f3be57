/*
 * Defines a placeable, bucketable fluid with still and flowing variants, Source and Flowing. They
 * share spread rules, block mapping and effects, and differ only in source status and how the
 * level is read. Spread distance, drop-off and tick delay all switch on the same dimension-type
 * flag. Random ticks may place a block near burnable neighbours. Downward flow into a tagged fluid
 * converts the target instead of spreading.
 */
package com.SoldaLix.StarTrekMod.fluid;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMFluids;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.lists.STMParticleTypes;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.Item;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameRules;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fluids.FluidAttributes;

public abstract class MoltenGoldFluid extends FlowingFluid {
	@Override
	public Fluid func_210197_e() {
		return STMFluids.FLOWING_MOLTEN_GOLD.get();
	}
	
	@Override
	public Fluid func_210198_f() {
		return STMFluids.MOLTEN_GOLD.get();
	}
	
	@Override
	protected boolean func_205579_d() {
		return true;
	}
	
	@Override
	protected void func_205580_a(IWorld worldIn, BlockPos pos, BlockState state) {
		// Plays the shared world event at the position, the same one used after the downward
		// conversion.
		this.triggerEffects(worldIn, pos);
	}
	
	//Slope search distance
	@Override
	protected int func_185698_b(IWorldReader worldIn) {
		// When the dimension flag is set, the search reaches 4 blocks instead of 2. The drop-off
		// and tick-delay methods below branch on the same flag.
		return worldIn.func_230315_m_().func_236040_e_() ? 4 : 2;
	}
	
	//drop off
	@Override
	protected int func_204528_b(IWorldReader worldIn) {
		return worldIn.func_230315_m_().func_236040_e_() ? 1 : 2;
	}
	
	@Override
	public Item func_204524_b() {
		return STMItems.MOLTEN_GOLD_BUCKET.get();
	}
	
	@Override
	protected boolean func_215665_a(FluidState state, IBlockReader world, BlockPos pos, Fluid fluid, Direction direction) {
		// Returns true only for a fluid arriving from the DOWN direction that is outside the
		// molten gold tag. Sideways replacement, or replacement by the fluid's own tag, is
		// refused.
		return direction == Direction.DOWN && !fluid.func_207185_a(STMFluids.Tags.MOLTEN_GOLD);
	}
	
	@Override
	public int func_205569_a(IWorldReader worldIn) {
		return worldIn.func_230315_m_().func_236040_e_() ? 10 : 20;
	}
	
	@Override
	protected float func_210195_d() {
		return 100.0F;
	}
	
	@Override
	protected BlockState func_204527_a(FluidState state) {
		// Carries the level computed from the fluid state into the block's level property, so the
		// placed block and the fluid it holds stay in step.
		return STMBlocks.MOLTEN_GOLD.get().func_176223_P().func_206870_a(FlowingFluidBlock.field_176367_b, Integer.valueOf(MoltenGoldFluid.func_207205_e(state)));
	}
	
	@Override
	public boolean func_207187_a(Fluid fluidIn) {
		// Still and flowing count as the same fluid, so the two variants merge rather than
		// treating each other as foreign.
		return fluidIn == STMFluids.MOLTEN_GOLD.get() || fluidIn == STMFluids.FLOWING_MOLTEN_GOLD.get();
	}
	
	protected FluidAttributes createAttributes()
	{
		// Texture paths use the stm namespace, and both variants share these attributes, including
		// density 19300, temperature 1337 and viscosity 30.
		return FluidAttributes.builder(new ResourceLocation("stm", "block/molten_gold_still"),new ResourceLocation("stm", "block/molten_gold_flow")).translationKey("block.stm.molten_gold").density(19300).temperature(1337).viscosity(30).build(this);
	}
	
	@OnlyIn(Dist.CLIENT)
	public void func_204522_a(World worldIn, BlockPos pos, FluidState state, Random random) {
		BlockPos blockpos = pos.func_177984_a();
		// Effects run only when the block above passes both state checks, so a covered surface
		// stays silent.
		if (worldIn.func_180495_p(blockpos).func_196958_f() && !worldIn.func_180495_p(blockpos).func_200015_d(worldIn, blockpos)) {
			double d0;
			double d1;
			double d2;
			// Roughly one call in 100 spawns a particle and sound at a random x/z on the top face.
			// The volume falls between 0.2 and 0.4 and the pitch between 0.9 and 1.05.
			if (random.nextInt(100) == 0) {
				d0 = pos.func_177958_n() + random.nextFloat();
				d1 = pos.func_177956_o() + 1;
				d2 = pos.func_177952_p() + random.nextFloat();
				worldIn.func_195594_a(ParticleTypes.field_197595_F, d0, d1, d2, 0.0D, 0.0D, 0.0D);
				worldIn.func_184134_a(d0, d1, d2, SoundEvents.field_187662_cZ, SoundCategory.BLOCKS, 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
			}

			// A separate one-in-200 roll plays a sound at the block's corner, independent of the
			// first roll.
			if (random.nextInt(200) == 0) {
				worldIn.func_184134_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), SoundEvents.field_187656_cX, SoundCategory.BLOCKS, 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
			}
		}
	}

	public void func_207186_b(World worldIn, BlockPos pos, FluidState state, Random random) {
		// Nothing happens unless this game rule is on. Then i from 0 to 2 chooses between climbing
		// i steps upward and, when i is 0, probing three neighbours on the same level.
		if (worldIn.func_82736_K().func_223586_b(GameRules.field_223598_a)) {
			int i = random.nextInt(3);
			if (i > 0) {
				BlockPos blockpos = pos;

				for(int j = 0; j < i; ++j) {
					// Each step rises one block and shifts x and z by -1, 0 or +1. Example: two
					// steps from (0,64,0) can end at (1,66,-1).
					blockpos = blockpos.func_177982_a(random.nextInt(3) - 1, 1, random.nextInt(3) - 1);
					// Stops at the first position that fails the world check, so the walk never
					// reads past it.
					if (!worldIn.func_195588_v(blockpos)) {
						return;
					}

					BlockState blockstate = worldIn.func_180495_p(blockpos);
					if (blockstate.func_196958_f()) {
						// Places at most one block per tick. The Forge event may swap the placed
						// state before it is set.
						if (this.isSurroundingBlockFlammable(worldIn, blockpos)) {
							worldIn.func_175656_a(blockpos, ForgeEventFactory.fireFluidPlaceBlockEvent(worldIn, blockpos, pos, Blocks.field_150480_ab.func_176223_P()));
							return;
						}
					} else if (blockstate.func_185904_a().func_76230_c()) {
						return;
					}
				}
			} else {
				for(int k = 0; k < 3; ++k) {
					BlockPos blockpos1 = pos.func_177982_a(random.nextInt(3) - 1, 0, random.nextInt(3) - 1);
					if (!worldIn.func_195588_v(blockpos1)) {
						return;
					}

					// The block is placed above the probed neighbour only if that spot is air and
					// the neighbour can burn. Up to three placements can happen in one tick.
					if (worldIn.func_175623_d(blockpos1.func_177984_a()) && this.getCanBlockBurn(worldIn, blockpos1)) {
						worldIn.func_175656_a(blockpos1.func_177984_a(), ForgeEventFactory.fireFluidPlaceBlockEvent(worldIn, blockpos1.func_177984_a(), pos, Blocks.field_150480_ab.func_176223_P()));
					}
				}
			}
		}

	}

	private boolean isSurroundingBlockFlammable(IWorldReader worldIn, BlockPos pos) {
		for (Direction direction : Direction.values()) {
			if (this.getCanBlockBurn(worldIn, pos.func_177972_a(direction))) {
				return true;
			}
		}

		return false;
	}

	private boolean getCanBlockBurn(IWorldReader worldIn, BlockPos pos) {
		// A position at y 0 to 255 that fails the world check counts as non-burnable. Any other
		// position, including y 300, falls through to the material test.
		return pos.func_177956_o() >= 0 && pos.func_177956_o() < 256 && !worldIn.func_175667_e(pos) ? false : worldIn.func_180495_p(pos).func_185904_a().func_76217_h();
	}

	@Nullable
	@OnlyIn(Dist.CLIENT)
	public IParticleData func_204521_c() {
		return STMParticleTypes.DRIPPING_MOLTEN_GOLD.get();
	}

	private void triggerEffects(IWorld worldIn, BlockPos pos) {
		worldIn.func_217379_c(1501, pos, 0);
	}

	@Override
	protected void func_205574_a(IWorld worldIn, BlockPos pos, BlockState blockStateIn, Direction direction, FluidState fluidStateIn) {
		if (direction == Direction.DOWN) {
			FluidState fluidstate = worldIn.func_204610_c(pos);
			// This applies only when this fluid is itself tagged molten gold and the fluid below
			// carries the FluidTags tag. The block is replaced only if the target is a
			// FlowingFluidBlock, with flag 3. The effects play and the vanilla spread is skipped
			// either way.
			if (this.func_207185_a(STMFluids.Tags.MOLTEN_GOLD) && fluidstate.func_206884_a(FluidTags.field_206959_a)) {
				if (blockStateIn.func_177230_c() instanceof FlowingFluidBlock) {
					worldIn.func_180501_a(pos, ForgeEventFactory.fireFluidPlaceBlockEvent(worldIn, pos, pos, Blocks.field_150340_R.func_176223_P()), 3);
				}

				this.triggerEffects(worldIn, pos);
				return;
			}
		}

		super.func_205574_a(worldIn, pos, blockStateIn, direction, fluidStateIn);
	}

	@Override
	protected boolean func_207196_h() {
		return true;
	}
	
	 public static class Flowing extends MoltenGoldFluid {
	      protected void func_207184_a(StateContainer.Builder<Fluid, FluidState> builder) {
	         super.func_207184_a(builder);
	         // Registering the level property is required for the level lookup below to read it
	         // from the state.
	         builder.func_206894_a(new Property[]{field_207210_b});
	      }

	      public boolean func_207193_c(FluidState state) {
	         return false;
	      }

	      public int func_207192_d(FluidState state) {
	         return state.func_177229_b(field_207210_b);
	      }
	}
	 
	public static class Source extends MoltenGoldFluid 
	{
		/**
		 * A source is always full, so its level is fixed at 8 rather than stored in the state.
		 */
		public boolean func_207193_c(FluidState state) {
	         return true;
	    }

        public int func_207192_d(FluidState state) {
	        return 8;
	    }
	}
}
