/*
 * Defines a torpedo block whose state carries three properties: an on flag that makes it glow and
 * arms it, an exploding flag, and a shape chosen from which horizontal neighbours are also torpedo
 * blocks. The shape is computed in m_7417_, which m_6807_ also calls once when the block is added.
 * Harvesting an on block, an explosion reaching an on block, a random tick or placement in the
 * exploding state all lead to explode. Because an on block caught in a blast calls explode itself,
 * adjacent armed torpedoes set each other off in a chain.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TorpedoBlock extends Block {
  private static final Logger LOGGER = LogManager.getLogger();
  public static final BooleanProperty ON = BooleanProperty.m_61465_("on");
  public static final BooleanProperty EXPLODING = BooleanProperty.m_61465_("exploding");
  public static final EnumProperty<EnumShape> SHAPE = EnumProperty.m_61587_("shape", EnumShape.class);

  public TorpedoBlock(BlockBehaviour.Properties builder) {
    super(builder);
    // The default state starts unlit, not exploding and with shape NONE, so a freshly placed block
    // is inert until something sets ON or EXPLODING.
    this.m_49959_(this.f_49792_.m_61090_().m_61124_(ON, Boolean.valueOf(false)).m_61124_(EXPLODING, Boolean.valueOf(false)).m_61124_(SHAPE, EnumShape.NONE));
  }
  @Override
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
     // Every property set on the default state or read later must be registered here, or setting
     // or reading it on a state fails.
     builder.m_61104_(ON);
     builder.m_61104_(EXPLODING);
     builder.m_61104_(SHAPE);
  }
  

  @Override
  public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
     // On blocks give full light level 15 and all others give none, so the on flag is visible in
     // the world.
     if (state.m_61143_(ON)) {
        return 15;
     } else {
        return 0;
     }
  }

  
  @Override
   public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn,
         BlockPos currentPos, BlockPos facingPos) {
      if (facing == Direction.DOWN)
         {LOGGER.info("updatePostPlacement "+currentPos.m_123341_()+" "+currentPos.m_123342_()+" "+currentPos.m_123343_()+" facing down");}
      if (facing == Direction.UP)
         {LOGGER.info("updatePostPlacement "+currentPos.m_123341_()+" "+currentPos.m_123342_()+" "+currentPos.m_123343_()+" facing up");}
      if (facing == Direction.NORTH)
         {LOGGER.info("updatePostPlacement "+currentPos.m_123341_()+" "+currentPos.m_123342_()+" "+currentPos.m_123343_()+" facing north");}
      if (facing == Direction.SOUTH)
         {LOGGER.info("updatePostPlacement "+currentPos.m_123341_()+" "+currentPos.m_123342_()+" "+currentPos.m_123343_()+" facing south");}
      if (facing == Direction.EAST)
         {LOGGER.info("updatePostPlacement "+currentPos.m_123341_()+" "+currentPos.m_123342_()+" "+currentPos.m_123343_()+" facing east");}
      if (facing == Direction.WEST)
         {LOGGER.info("updatePostPlacement "+currentPos.m_123341_()+" "+currentPos.m_123342_()+" "+currentPos.m_123343_()+" facing west");}
      // Only the four horizontal neighbours are read, and the result depends on them alone; the
      // facing and facingState arguments only affect the logging above.
      BlockState NorthNeighbor = worldIn.m_8055_(currentPos.m_122012_());
      BlockState SouthNeighbor = worldIn.m_8055_(currentPos.m_122019_());
      BlockState EastNeighbor = worldIn.m_8055_(currentPos.m_122029_());
      BlockState WestNeighbor = worldIn.m_8055_(currentPos.m_122024_());
      Boolean NorthIsTorpedoBlock = isBlockTorpedo(NorthNeighbor);
      Boolean SouthIsTorpedoBlock = isBlockTorpedo(SouthNeighbor);
      Boolean EastIsTorpedoBlock = isBlockTorpedo(EastNeighbor);
      Boolean WestIsTorpedoBlock = isBlockTorpedo(WestNeighbor);
      if (NorthIsTorpedoBlock)
         {LOGGER.info("updatePostPlacement NorthIsTorpedo "+currentPos.m_123341_()+" "+currentPos.m_123342_()+" "+currentPos.m_123343_());} 
      if (SouthIsTorpedoBlock)
         {LOGGER.info("updatePostPlacement SouthIsTorpedo "+currentPos.m_123341_()+" "+currentPos.m_123342_()+" "+currentPos.m_123343_());}
      if (EastIsTorpedoBlock)
         {LOGGER.info("updatePostPlacement EastIsTorpedo "+currentPos.m_123341_()+" "+currentPos.m_123342_()+" "+currentPos.m_123343_());}
      if (WestIsTorpedoBlock)
         {LOGGER.info("updatePostPlacement WestIsTorpedo "+currentPos.m_123341_()+" "+currentPos.m_123342_()+" "+currentPos.m_123343_());}

      
      // Each end shape names the side away from the single neighbour: with only the north
      // neighbour a torpedo, the block is the south end of a north–south line, so END_SOUTH is
      // returned.
      if (NorthIsTorpedoBlock && (!SouthIsTorpedoBlock) & (!EastIsTorpedoBlock) & (!WestIsTorpedoBlock)){
         LOGGER.info("shape is end_south");
         return stateIn.m_61124_(SHAPE, EnumShape.END_SOUTH);
      }
      else if (!NorthIsTorpedoBlock && SouthIsTorpedoBlock & !EastIsTorpedoBlock & !WestIsTorpedoBlock){
         LOGGER.info("shape is end_north");
         return stateIn.m_61124_(SHAPE, EnumShape.END_NORTH);
      }
      else if (!NorthIsTorpedoBlock && !SouthIsTorpedoBlock & EastIsTorpedoBlock & !WestIsTorpedoBlock){
         LOGGER.info("shape is end_west");
         return stateIn.m_61124_(SHAPE, EnumShape.END_WEST);
      }
      else if (!NorthIsTorpedoBlock && !SouthIsTorpedoBlock & !EastIsTorpedoBlock & WestIsTorpedoBlock){
         LOGGER.info("shape is end_east");
         return stateIn.m_61124_(SHAPE, EnumShape.END_EAST);
      }
      else if (NorthIsTorpedoBlock && SouthIsTorpedoBlock & !EastIsTorpedoBlock & !WestIsTorpedoBlock){
         LOGGER.info("shape is middle_north_south");
         return stateIn.m_61124_(SHAPE, EnumShape.MIDDLE_NORTH_SOUTH);
      }
      else if (!NorthIsTorpedoBlock && !SouthIsTorpedoBlock & EastIsTorpedoBlock & WestIsTorpedoBlock){
         LOGGER.info("shape is middle_west_east");
         return stateIn.m_61124_(SHAPE, EnumShape.MIDDLE_WEST_EAST);
      }
      else{
      LOGGER.info("shape is none");
      return stateIn.m_61124_(SHAPE, EnumShape.NONE);
      }
  }
  /**
   * Matching is by class, so photon, quantum and any other TorpedoBlock instances all join the
   * same line.
   */
  public static boolean isBlockTorpedo(BlockState state) {
     return state.m_60734_() instanceof TorpedoBlock;
  }
  
  /**
   * The string returned by m_7912_ is the name each value has inside the shape property, so the
   * names are kept lowercase and distinct.
   */
  public enum EnumShape implements StringRepresentable {
     NONE("none"),
     END_NORTH("end_north"),
     END_SOUTH("end_south"),
     END_EAST("end_east"),
     END_WEST("end_west"),
     MIDDLE_NORTH_SOUTH("middle_north_south"),
     MIDDLE_WEST_EAST("middle_west_east");

     private final String name;

     private EnumShape(String name) {
        this.name = name;
     }

     public String toString() {
        return this.name;
     }

     public String m_7912_() {
        return this.name;
     }
  }



  /**Explode if harvested while on */
  @Override
  public BlockState m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
       // Detonation is left to the server side; the super call still runs on both sides so normal
       // harvesting behaviour is kept.
       if (!level.m_5776_() && state.m_61143_(ON)) { //m_5776_(): isClientSide
         LOGGER.info("block ("+pos.m_123341_()+" "+pos.m_123342_()+" "+pos.m_123343_()+")"+" harvested in on state: exploding");
         this.explode(level, pos);
       }
       return super.m_5707_(level, pos, state, player);

  }

  /**Explode if another block in the chain explodes*/
  @Override
  public void onBlockExploded(BlockState state, Level worldIn, BlockPos pos, Explosion explosionIn) {
     if (!worldIn.f_46443_ ) {
      LOGGER.info("Block ("+pos.m_123341_()+" "+pos.m_123342_()+" "+pos.m_123343_()+") exploded, checking state");
      // The state is read back from the world rather than taken from the argument, so whatever is
      // currently stored at pos decides whether the block chains.
      BlockState blockstate = worldIn.m_8055_(pos);
      if (blockstate.m_61143_(ON)) {
         // The parent handling runs before explode in both branches, and only an on block goes on
         // to create its own explosion, which in turn can reach further on torpedoes.
         super.onBlockExploded(state, worldIn, pos, explosionIn);
         LOGGER.info("Block ("+pos.m_123341_()+" "+pos.m_123342_()+" "+pos.m_123343_()+") exploded in on state: exploding");
         this.explode(worldIn, pos);
      } else {
         super.onBlockExploded(state, worldIn, pos, explosionIn);
      }
    }
  }

  /** Explode on a random tick while in the exploding state */
  public void m_213897_(BlockState state, ServerLevel worldIn, BlockPos pos, RandomSource randomSource) {
    // Exploding blocks go off on their first random tick, so the delay before detonation is random
    // rather than fixed.
    super.m_213897_(state, worldIn, pos, randomSource);
    if (state.m_61143_(EXPLODING)) {
    LOGGER.info("randomTick occurred in exploding state ("+pos.m_123341_()+" "+pos.m_123342_()+" "+pos.m_123343_()+") : exploding");
    this.explode(worldIn, pos);
    }
  }

  /**Update the shape when placed and explode if placed in the exploding state */
  @Override
  public void m_6807_(BlockState state, Level worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
     	// Passing a null facing and pos for both positions works because m_7417_ only uses
     	// currentPos and the world; the computed shape is then written back to the world.
     	BlockState blockstate = this.m_7417_(state, (Direction)null, oldState, worldIn, pos, pos);
      worldIn.m_46597_(pos, blockstate);
     // Block states are shared instances, so the identity check holds only when the computed shape
     // equals the one the placed state already carried; if the shape changed, this call does not
     // explode.
     if (state.m_61143_(EXPLODING) && blockstate == state){ 
      LOGGER.info("block ("+pos.m_123341_()+" "+pos.m_123342_()+" "+pos.m_123343_()+") added in exploding state: exploding");
      this.explode(worldIn, pos);
     }
  }

  public void explode(Level level, BlockPos pos) {
      // On the client nothing happens, so every caller can call explode without its own side
      // check.
      if (level.f_46443_) return; //isClientSide
      // The block is removed before the blast so the explosion does not act on this torpedo again
      // and call back into onBlockExploded.
      level.m_7471_(pos, false);

      // These two values are passed straight to the level as explosion power, with the quantum
      // block given the larger one.
      float PhotonTorpedoYield = 350.0F;
      float QuantumTorpedoYield = 365.0F;
      // The power is picked by comparing this instance with the registered blocks; a TorpedoBlock
      // that is neither of them is only removed and creates no explosion.
      if (this == STMBlocks.PHOTON_TORPEDO_BLOCK.get()){
         LOGGER.info("Photon Torpedo explosion1 ("+PhotonTorpedoYield +") at: "+pos.m_123341_()+" "+pos.m_123342_()+" "+pos.m_123343_());
         // The explosion is centred on the middle of the block by adding 0.5 to each coordinate
         // and has no source entity.
         level.m_255391_((Entity) null, 
                   pos.m_123341_()+0.5, pos.m_123342_()+0.5, pos.m_123343_()+0.5, 
                   PhotonTorpedoYield
                   , true, Level.ExplosionInteraction.BLOCK);
      }
      else if (this == STMBlocks.QUANTUM_TORPEDO_BLOCK.get()){
         LOGGER.info("Quantum Torpedo explosion1 ("+QuantumTorpedoYield +") at: "+pos.m_123341_()+" "+pos.m_123342_()+" "+pos.m_123343_());
         level.m_255391_((Entity) null, 
                   pos.m_123341_()+0.5, pos.m_123342_()+0.5, pos.m_123343_()+0.5, 
                   QuantumTorpedoYield
                   , true, Level.ExplosionInteraction.BLOCK); 
      }
      // The position is cleared again after the explosion, so the torpedo is gone whatever the
      // blast left there.
      level.m_7471_(pos, false);
   }

}
