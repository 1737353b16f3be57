package com.SoldaLix.StarTrekMod.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** What a player's hands do to blocks, through the server's game mode as the client's clicks reach it. */
public final class Hands {
	private Hands() {
	}

	/** Right-clicks the face of the block at pos (its middle) with what the main hand holds. */
	public static InteractionResult click(ServerPlayer player, BlockPos pos, Direction face) {
		Vec3 hit = Vec3.m_82512_(pos).m_82520_(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
		ItemStack held = player.m_21205_();
		return player.f_8941_.useItemOn(player, player.m_9236_(), held, InteractionHand.MAIN_HAND, new BlockHitResult(hit, face, pos, false));
	}

	/** Puts the block's item in the main hand and places it on top of the block at ground. */
	public static InteractionResult placeOn(ServerPlayer player, ItemLike block, BlockPos ground) {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(block));
		return click(player, ground, Direction.UP);
	}
}
