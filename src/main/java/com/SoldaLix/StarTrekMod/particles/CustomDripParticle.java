/*
 * Client-only particles for a molten gold drip that hangs, falls and splashes, each stage handing
 * off to the next. A dripping particle barely moves for 40 ticks, then spawns the falling particle
 * type at its position with its velocity. The falling particle dies when it touches ground and
 * spawns the landing particle there with zero speed. Each stage is built by one of the three
 * factories, which fill in the fluid, the next particle type, full brightness and the sprite set.
 * The shared tick applies gravity, moves, runs a per-stage hook, applies drag and removes the
 * particle once it is under the surface of its own fluid.
 */
package com.SoldaLix.StarTrekMod.particles;

import com.SoldaLix.StarTrekMod.lists.STMFluids;
import com.SoldaLix.StarTrekMod.lists.STMParticleTypes;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CustomDripParticle extends SpriteTexturedParticle
{
   /**
    * Fluid compared against the fluid at the particle's block; being below that fluid's surface
    * ends the particle.
    */
   private final Fluid fluid;
   /**
    * Set by the factories right after construction; when true, brightness is a fixed value instead
    * of the inherited lighting.
    */
   protected boolean litParticle;

   private CustomDripParticle(ClientWorld worldIn, double xCoordIn, double yCoordIn, double zCoordIn, Fluid fluidIn)
   {
      super(worldIn, xCoordIn, yCoordIn, zCoordIn);
      this.func_187115_a(0.01F, 0.01F);
      // Per-tick downward speed loss, subtracted from vertical motion at 60; subclasses scale or
      // keep it.
      this.field_70545_g = 0.06F;
      this.fluid = fluidIn;
   }

   public IParticleRenderType func_217558_b()
   {
      return IParticleRenderType.field_217602_b;
   }

   /**
    * Gets how bright this particle is.
    */
   @Override
   public int func_189214_a(float partialTick)
   {
      return this.litParticle ? 240 : super.func_189214_a(partialTick);
   }

   /**
    * Called to update the entity's position/logic.
    */
   public void func_189213_a()
   {
      // Current position is saved as the previous position before moving, so rendering can blend
      // between the two.
      this.field_187123_c = this.field_187126_f;
      this.field_187124_d = this.field_187127_g;
      this.field_187125_e = this.field_187128_h;
      this.updateAge();
      if (!this.field_187133_m)
      {
         this.field_187130_j -= (double)this.field_70545_g;
         this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
         this.func_217577_h();
         // Checked again because the move or the stage hook may have removed the particle this
         // tick.
         if (!this.field_187133_m)
         {
            // Drag: each axis keeps 98% of its speed per tick.
            this.field_187129_i *= (double)0.98F;
            this.field_187130_j *= (double)0.98F;
            this.field_187131_k *= (double)0.98F;
            BlockPos blockpos = new BlockPos(this.field_187126_f, this.field_187127_g, this.field_187128_h);
            FluidState ifluidstate = this.field_187122_b.func_204610_c(blockpos);
            // Example: in a block at y 64 whose fluid height is 0.5, the particle is removed once
            // its y drops below 64.5, but only for the same fluid.
            if (ifluidstate.func_206886_c() == this.fluid && this.field_187127_g < (double)((float)blockpos.func_177956_o() + ifluidstate.func_215679_a(this.field_187122_b, blockpos)))
            {
               this.func_187112_i();
            }
         }
      }
   }

   /**
    * Updates the particle age and kills it if it reaches it max age.
    */
   protected void updateAge()
   {
      // Test happens before the decrement, so a counter of 40 removes the particle on the 41st
      // call.
      if (this.field_70547_e-- <= 0)
      {
         this.func_187112_i();
      }

   }

   /**
    * Hook run after each move; empty here, overridden per stage.
    */
   protected void func_217577_h()
   {
   }

   @OnlyIn(Dist.CLIENT)
   static class Dripping extends CustomDripParticle
   {
      /**
       * Particle type spawned when this drip runs out of age.
       */
      private final IParticleData particleData;

      private Dripping(ClientWorld worldIn, double xCoordIn, double yCoordIn, double zCoordIn, Fluid fluidIn, IParticleData particleDataIn)
      {
         super(worldIn, xCoordIn, yCoordIn, zCoordIn, fluidIn);
         this.particleData = particleDataIn;
         // Gravity becomes 0.06 × 0.02 = 0.0012 per tick, so the drip hangs.
         this.field_70545_g *= 0.02F;
         this.field_70547_e = 40;
      }

      /**
       * Updates the particle age and kills it if it reaches it max age.
       */
      protected void updateAge()
      {
         if (this.field_70547_e-- <= 0)
         {
            this.func_187112_i();
            // Next stage starts at the same spot and carries this particle's current velocity.
            this.field_187122_b.func_195594_a(this.particleData, this.field_187126_f, this.field_187127_g, this.field_187128_h, this.field_187129_i, this.field_187130_j, this.field_187131_k);
         }

      }

      protected void func_217577_h()
      {
         // Shrinks motion to 2% after each move, on top of the 98% drag, keeping the drip close to
         // where it formed.
         this.field_187129_i *= 0.02D;
         this.field_187130_j *= 0.02D;
         this.field_187131_k *= 0.02D;
      }
   }

   @OnlyIn(Dist.CLIENT)
   static class DrippingMoltenGold extends Dripping {
      private DrippingMoltenGold(ClientWorld worldIn, double xCoordIn, double yCoordIn, double zCoordIn, Fluid fluidIn, IParticleData particleDataIn) {
         super(worldIn, xCoordIn, yCoordIn, zCoordIn, fluidIn, particleDataIn );
      }

      @Override
      protected void updateAge() {
         // Colour channels are reset to red 1, green 1, blue 0 every tick before the age check.
         this.field_70552_h = 1.0F;
         this.field_70553_i = 1.0F;
         this.field_70551_j = 0.0F;
         super.updateAge();
      }
   }

   @OnlyIn(Dist.CLIENT)
   public static class DrippingMoltenGoldFactory implements IParticleFactory<BasicParticleType> {
      protected final IAnimatedSprite spriteSet;

      public DrippingMoltenGoldFactory(IAnimatedSprite spriteSetIn) {
         this.spriteSet = spriteSetIn;
      }

      @Override
      public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
         // Falling molten gold is the type passed on, so the drip turns into the falling stage
         // when it expires.
         CustomDripParticle.DrippingMoltenGold drippingMoltenGold = new CustomDripParticle.DrippingMoltenGold(worldIn, x, y, z, STMFluids.MOLTEN_GOLD.get(), STMParticleTypes.FALLING_MOLTEN_GOLD.get());
         drippingMoltenGold.litParticle = true;
         drippingMoltenGold.func_217568_a(this.spriteSet);
         return drippingMoltenGold;
      }
   }

   @OnlyIn(Dist.CLIENT)
   public static class FallingMoltenGoldFactory implements IParticleFactory<BasicParticleType> {
      protected final IAnimatedSprite spriteSet;

      public FallingMoltenGoldFactory(IAnimatedSprite spriteSetIn) {
         this.spriteSet = spriteSetIn;
      }

      @Override
      public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
         CustomDripParticle fallingMoltenGold = new CustomDripParticle.FallingLiquidParticle(worldIn, x, y, z, STMFluids.MOLTEN_GOLD.get(), STMParticleTypes.LANDING_MOLTEN_GOLD.get());
         fallingMoltenGold.litParticle = true;
         // Three colour channels; the landing factory uses the same values so the two stages
         // match.
         fallingMoltenGold.func_70538_b(0.961F, 0.8F, 0.153F);
         fallingMoltenGold.func_217568_a(this.spriteSet);
         return fallingMoltenGold;
      }
   }

   @OnlyIn(Dist.CLIENT)
   static class FallingLiquidParticle extends CustomDripParticle {
      /**
       * Particle type spawned on touching ground.
       */
      protected final IParticleData particleData;

      private FallingLiquidParticle(ClientWorld worldIn, double xCoordIn, double yCoordIn, double zCoordIn, Fluid fluidIn, IParticleData particleDataIn) {
         super(worldIn, xCoordIn, yCoordIn, zCoordIn, fluidIn);
         // Random factor in [0.2, 1.0) gives a lifetime in (64, 320] ticks; for example 0.5 gives
         // 64 / 0.6 = 106.
         this.field_70547_e = (int) (64.0D / (Math.random() * 0.8D + 0.2D));
         this.particleData = particleDataIn;
      }

      protected void func_217577_h() {
         // Ground contact, checked after the move, ends the fall and starts the landing stage with
         // no speed.
         if (this.field_187132_l) {
            this.func_187112_i();
            this.field_187122_b.func_195594_a(this.particleData, this.field_187126_f, this.field_187127_g, this.field_187128_h, 0.0D, 0.0D, 0.0D);
         }

      }
   }

   @OnlyIn(Dist.CLIENT)
   static class Landing extends CustomDripParticle {
      private Landing(ClientWorld worldIn, double xCoordIn, double yCoordIn, double zCoordIn, Fluid fluidIn) {
         super(worldIn, xCoordIn, yCoordIn, zCoordIn, fluidIn);
         // Same formula with 16 gives a lifetime in (16, 80] ticks; with no hook override and full
         // gravity, it simply falls until age or fluid removes it.
         this.field_70547_e = (int) (16.0D / (Math.random() * 0.8D + 0.2D));
      }
   }

   @OnlyIn(Dist.CLIENT)
   public static class LandingMoltenGoldFactory implements IParticleFactory<BasicParticleType> {
      protected final IAnimatedSprite spriteSet;

      public LandingMoltenGoldFactory(IAnimatedSprite spriteSetIn) {
         this.spriteSet = spriteSetIn;
      }

      public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
         // Landing is the last stage: no follow-up particle type is passed.
         CustomDripParticle landing = new CustomDripParticle.Landing(worldIn, x, y, z, STMFluids.MOLTEN_GOLD.get());
         System.out.println("Landing Particle");
         landing.litParticle = true;
         landing.func_70538_b(0.961F, 0.8F, 0.153F);
         landing.func_217568_a(this.spriteSet);
         return landing;
      }
   }
}
