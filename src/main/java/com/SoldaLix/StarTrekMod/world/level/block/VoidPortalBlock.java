package com.SoldaLix.StarTrekMod.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.phys.BlockHitResult;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VoidPortalBlock extends Block {

    private static final Logger LOGGER = LogManager.getLogger();


    public VoidPortalBlock(BlockBehaviour.Properties builder) {
        super(builder);
    }

    //Make the portal change players dimension when right-clicked
    @Override
    public InteractionResult m_6227_(BlockState blockstateIn, Level worldIn, BlockPos blockposIn, Player playerIn, InteractionHand handIn, BlockHitResult blockraytraceresultIn) {
      LOGGER.info("onBlockActivated");

      LOGGER.info("In: " + worldIn.m_46472_().m_135782_());



      if(worldIn.m_46472_().m_135782_().equals(LevelStem.f_63971_.m_135782_())) {
        //If the player is in the overworld
        LOGGER.info("In Overworld");
      }
      if(worldIn.m_46472_().m_135782_().equals(LevelStem.f_63972_.m_135782_())) {
        //If the player is in the nether
        LOGGER.info("In nether");
      }
      if(worldIn.m_46472_().m_135782_().equals(LevelStem.f_63973_.m_135782_())) {
        //If the player is in the end
        LOGGER.info("In end");
      }

      if(worldIn.m_46472_().m_135782_().equals(new ResourceLocation("stm","space"))) {
        //If the player is in space
        LOGGER.info("In space");
      }

      if(worldIn.m_46472_().m_135782_().equals(new ResourceLocation("stm","void_space"))) {
        //If the player is in void_space
        LOGGER.info("In void space");
      }

      if(worldIn.m_46472_().m_135782_().equals(new ResourceLocation("stm","fluidic_space"))) {
        //If the player is in fluidic_space
        LOGGER.info("In fluidic space");
      } 

      if(worldIn.m_46472_().m_135782_().equals(new ResourceLocation("stm","hidden"))) {
        //If the player is in hidden dimension
        LOGGER.info("In hidden dimension");
      }

      


      if (!worldIn.f_46443_) {
        // Make the following happen on the server side for multiplayer compatibility

        if (playerIn.m_6047_()) {
            // If the player is crouched, return a success
            return InteractionResult.SUCCESS;
        }

        // Teleport the player to the next dimension in the cycle
        // By looking at the dimension the player is currently in we will decide what the new dimension is
        if(worldIn.m_46472_().m_135782_().equals(LevelStem.f_63971_.m_135782_())) {
          //If the player is in the overworld
          LOGGER.info("In the overworld, moving to nether");

          //Change the player's dimension to the nether
          ((ServerPlayer) playerIn).m_8999_(
            worldIn.m_7654_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"))),
                    playerIn.m_20185_(), playerIn.m_20186_(), playerIn.m_20189_(),
                    playerIn.m_146908_(), playerIn.m_146909_());

        } else if(worldIn.m_46472_().m_135782_().equals(LevelStem.f_63972_.m_135782_())) {
          //If the player is in the nether
          LOGGER.info("In the nether, moving to end");
         


          //Change the player's dimension to the end
          ((ServerPlayer) playerIn).m_8999_(
            worldIn.m_7654_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"))),
                    playerIn.m_20185_(), playerIn.m_20186_(), playerIn.m_20189_(),
                    playerIn.m_146908_(), playerIn.m_146909_());


        
        } else if(worldIn.m_46472_().m_135782_().equals(LevelStem.f_63973_.m_135782_())) {
          //If the player is in the end
          LOGGER.info("In the end, moving to space");

          //Change the player's dimension to space
          ((ServerPlayer) playerIn).m_8999_(
            worldIn.m_7654_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("stm", "space"))),
                    playerIn.m_20185_(), playerIn.m_20186_(), playerIn.m_20189_(),
                    playerIn.m_146908_(), playerIn.m_146909_());



        } else if(worldIn.m_46472_().m_135782_().equals(new ResourceLocation("stm","space"))) {
          //If the player is in space
          LOGGER.info("In space, moving to void_space");

          //Change the player's dimension to the void space
          ((ServerPlayer) playerIn).m_8999_(
            worldIn.m_7654_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("stm", "void_space"))),
                    playerIn.m_20185_(), playerIn.m_20186_(), playerIn.m_20189_(),
                    playerIn.m_146908_(), playerIn.m_146909_());


        } else if(worldIn.m_46472_().m_135782_().equals(new ResourceLocation("stm","void_space"))) {
          //If the player is in the void space
          LOGGER.info("In void_space, moving to fluidic_space");

          //Change the player's dimension to the fluidic space
          ((ServerPlayer) playerIn).m_8999_(
            worldIn.m_7654_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("stm", "fluidic_space"))),
                    playerIn.m_20185_(), playerIn.m_20186_(), playerIn.m_20189_(),
                    playerIn.m_146908_(), playerIn.m_146909_());

        } else if(worldIn.m_46472_().m_135782_().equals(new ResourceLocation("stm","fluidic_space"))) {
          //If the player is in the fluidic space
          LOGGER.info("In fluidic_space, moving to overworld");

          //Change the player's dimension to the overworld
          ((ServerPlayer) playerIn).m_8999_(
            worldIn.m_7654_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"))),
                    playerIn.m_20185_(), playerIn.m_20186_(), playerIn.m_20189_(),
                    playerIn.m_146908_(), playerIn.m_146909_());
        }

        

      return InteractionResult.SUCCESS;
    }

      return InteractionResult.SUCCESS;
  }

}
