/*
 * Using the portal block logs which dimension the level is in. On the server, for a player for
 * whom m_6047_ is false, it moves them one step along a fixed cycle: overworld, nether, end,
 * stm:space, stm:void_space, stm:fluidic_space and back to the overworld. Each move passes the
 * player's own position and rotation, so they arrive at the same coordinates in the new dimension.
 * The stm:hidden dimension is only logged and has no onward step.
 */
package com.SoldaLix.StarTrekMod.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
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

public class VoidPortalBlock extends Block {

	public VoidPortalBlock(BlockBehaviour.Properties builder) {
		super(builder);
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		f_49790_.info("onBlockActivated");
		
		f_49790_.info("In: " + worldIn.m_46472_().m_135782_());

		// Dimensions are compared by location rather than by key, because the LevelStem constants
		// belong to a different registry than the level's key, while their locations match.
		if (worldIn.m_46472_().m_135782_().equals(LevelStem.f_63971_.m_135782_())) {

			f_49790_.info("In Overworld");

		}
		if (worldIn.m_46472_().m_135782_().equals(LevelStem.f_63972_.m_135782_())) {

			f_49790_.info("In nether");

		}
		if (worldIn.m_46472_().m_135782_().equals(LevelStem.f_63973_.m_135782_())) {

			f_49790_.info("In end");

		}
		// These log checks are independent ifs, so at most one matches. They run on both client
		// and server.
		if (worldIn.m_46472_().m_135782_().equals(new ResourceLocation("stm", "space"))) {

			f_49790_.info("In space");

		}
		
		if (worldIn.m_46472_().m_135782_().equals(new ResourceLocation("stm", "void_space"))) {

			f_49790_.info("In void space");

		}
		
		if (worldIn.m_46472_().m_135782_().equals(new ResourceLocation("stm", "fluidic_space"))) {

			f_49790_.info("In fluidic space");

		}

		if (worldIn.m_46472_().m_135782_().equals(new ResourceLocation("stm", "hidden"))) {

			f_49790_.info("In hidden dimension");

		}

		// The ServerPlayer casts below depend on this branch running only on the server.
		if (!worldIn.f_46443_) {
			if (!player.m_6047_()) {

				// This is an else-if chain, so each use moves the player at most one step; a level
				// outside the cycle, such as stm:hidden, leaves the player where they are.
				if (worldIn.m_46472_().m_135782_().equals(LevelStem.f_63971_.m_135782_())) {

					// The target level is looked up from the server using a key built in the
					// dimension registry from the target's location.
					f_49790_.info("In the overworld, moving to nether");

					((ServerPlayer) player).m_8999_(worldIn.m_142572_().m_129880_(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_nether"))),
							player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());

				} else if (worldIn.m_46472_().m_135782_().equals(LevelStem.f_63972_.m_135782_())) {

					f_49790_.info("In the nether, moving to end");

					((ServerPlayer) player).m_8999_(worldIn.m_142572_().m_129880_(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_end"))), player.m_20185_(),
							player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
				}

				else if (worldIn.m_46472_().m_135782_().equals(LevelStem.f_63973_.m_135782_())) {
					f_49790_.info("In the end, moving to space");

					((ServerPlayer) player).m_8999_(worldIn.m_142572_()
							.m_129880_(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("stm", "space"))), player.m_20185_(),
							player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
				}
				
				else if (worldIn.m_46472_().m_135782_().equals(new ResourceLocation("stm", "space"))) {
					f_49790_.info("In space, moving to void_space");

					((ServerPlayer) player).m_8999_(worldIn.m_142572_()
							.m_129880_(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("stm", "void_space"))), player.m_20185_(),
							player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
				}
				
				else if (worldIn.m_46472_().m_135782_().equals(new ResourceLocation("stm", "void_space"))) {
					f_49790_.info("In void_space, moving to fluidic_space");

					((ServerPlayer) player).m_8999_(worldIn.m_142572_()
							.m_129880_(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("stm", "fluidic_space"))), player.m_20185_(),
							player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
				}
				
				else if (worldIn.m_46472_().m_135782_().equals(new ResourceLocation("stm", "fluidic_space"))) {
					// The last step closes the loop by returning to the overworld.
					f_49790_.info("In fluidic_space, moving to overworld");

					((ServerPlayer) player).m_8999_(worldIn.m_142572_().m_129880_(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("overworld"))),
							player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());

				}

			}

		}

		// SUCCESS is returned on every call, whether or not a move happened, and on the client as
		// well.
		return InteractionResult.SUCCESS;
	}

}
