package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.TestServer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

/** What the power tests do with a player's hands, and how they read a block's Forge energy. */
public final class PowerHands {
	/**
	 * Only static helpers; never built.
	 */
	private PowerHands() {
	}

	/** Right-clicks the face of the block at pos with the stack, as the game hands the click to the server. */
	public static InteractionResult click(ServerPlayer player, ItemStack stack, BlockPos pos, Direction face) {
		return TestServer.click(player, stack, pos, face);
	}

	/** Places the item's block against the face of the block at pos; returns where it went. */
	public static BlockPos place(ServerPlayer player, ItemLike item, BlockPos against, Direction face) {
		click(player, new ItemStack(item), against, face);
		// The click result is not checked, so the position next to the face comes back even if
		// nothing was placed.
		return against.m_121945_(face);
	}

	/** The Forge energy the block entity at pos hands out on the side, or null when it gives none there. */
	@Nullable
	public static IEnergyStorage energy(ServerLevel level, BlockPos pos, @Nullable Direction side) {
		// An absent capability becomes null instead of an empty optional.
		return level.m_7702_(pos).getCapability(ForgeCapabilities.ENERGY, side).orElse(null);
	}

	/**
	 * Throws NullPointerException where energy() gives null, so the side must offer energy.
	 */
	public static int stored(ServerLevel level, BlockPos pos, @Nullable Direction side) {
		return energy(level, pos, side).getEnergyStored();
	}
}
