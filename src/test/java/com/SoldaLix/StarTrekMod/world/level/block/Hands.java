package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.TestServer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** What a player's hands do to blocks, through the server's game mode as the client's clicks reach it. */
public final class Hands {
	private Hands() {
	}

	/** Right-clicks the face of the block at pos (its middle) with what the main hand holds. */
	public static InteractionResult click(ServerPlayer player, BlockPos pos, Direction face) {
		// Whatever the main hand holds is used, an empty stack included.
		return TestServer.click(player, player.m_21205_(), pos, face);
	}

	/** Puts the block's item in the main hand and places it on top of the block at ground. */
	public static InteractionResult placeOn(ServerPlayer player, ItemLike block, BlockPos ground) {
		// This replaces what the main hand held.
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(block));
		return click(player, ground, Direction.UP);
	}
}
