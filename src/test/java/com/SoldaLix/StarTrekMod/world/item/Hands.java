package com.SoldaLix.StarTrekMod.world.item;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** What a player does with the items of these tests, done as the game does it. */
public final class Hands {
	private Hands() {
	}

	/** Holds the stack in the main hand (hotbar slot 0). */
	public static ItemStack hold(ServerPlayer player, ItemStack stack) {
		// Slot 0 is selected first, so the main hand is that slot whatever was selected before.
		player.m_150109_().f_35977_ = 0;
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		return stack;
	}

	/**
	 * Stores the stack inside the held item the way a player does: a storage barrel open, the stack on the mouse, a
	 * right-click on the held item's hotbar slot (menu slot 54 + the hotbar slot). Gives back what stays on the mouse.
	 */
	public static ItemStack rightClickHeldWith(ServerPlayer player, ItemStack onMouse) {
		ServerLevel level = player.m_284548_();
		// The block below the player becomes the barrel and then air, so whatever stood there is
		// gone after the call.
		BlockPos barrel = player.m_20183_().m_7495_();
		level.m_46597_(barrel, STMBlocks.GRAY_STORAGE_BARREL.get().m_49966_());
		player.m_5893_((MenuProvider) level.m_7702_(barrel));
		player.f_36096_.m_142503_(onMouse);
		// Button 1 with PICKUP is a right-click. With slot 0 selected this clicks menu slot 54.
		player.f_36096_.m_150399_(54 + player.m_150109_().f_35977_, 1, ClickType.PICKUP, player);
		ItemStack left = player.f_36096_.m_142621_();
		// The mouse is emptied before the menu closes, so closing has nothing left on the mouse to
		// hand back.
		player.f_36096_.m_142503_(ItemStack.f_41583_);
		player.m_6915_();
		level.m_46597_(barrel, Blocks.f_50016_.m_49966_());
		return left;
	}

	/** Holds the item with the stack stored in it (a pack in a phaser, a chip in a tricorder), as a player puts it in. */
	public static ItemStack holdWith(ServerPlayer player, ItemStack item, ItemStack stored) {
		hold(player, item);
		rightClickHeldWith(player, stored);
		return item;
	}

	/** Right-clicks the face of the block with the held item (Item.useOn). */
	public static InteractionResult useOn(ServerPlayer player, BlockPos pos, Direction face) {
		// Aims at the centre of the face: the block centre plus half a block along the face. For
		// example, UP on 2 64 0 gives 2.5 65.0 0.5.
		Vec3 hit = Vec3.m_82512_(pos).m_82549_(new Vec3(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5));
		return player.m_21205_().m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(hit, face, pos, false)));
	}
}
