package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.capabilities.IPlasmaEnergyStorage;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

/** Builds plasma networks as a player does and reads what their blocks hold. */
public final class PlasmaNetwork {

	private PlasmaNetwork() {
	}

	/** The player right-clicks the face of the block at against with the block's item; returns where the new block went. */
	public static BlockPos place(ServerPlayer player, Block block, BlockPos against, Direction face) {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(block.m_5456_()));
		// The middle of the clicked face is the block's centre moved half a block toward that
		// face.
		Vec3 hit = Vec3.m_82512_(against).m_82520_(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
		// The item is used directly on the hit, not through the game mode as Hands does.
		player.m_21205_().m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(hit, face, against, false)));
		// The neighbour on that face, returned whether or not the block was placed there.
		return against.m_121945_(face);
	}

	/** A warp core of the size on stone at ground: inner end, down segments, centre, up segments, inner end; returns the centre. */
	public static BlockPos warpCore(ServerPlayer player, BlockPos ground, int size) {
		// ground is taken in the player's own level.
		player.m_284548_().m_46597_(ground, Blocks.STONE.m_49966_());
		BlockPos pos = place(player, STMBlocks.CORE_INNER_END_BLOCK.get(), ground, Direction.UP);
		// With size 2 and ground at y 63: inner end at 64, down at 65 and 66, centre 67, up at 68
		// and 69, inner end 70.
		for (int i = 0; i < size; i++) {
			pos = place(player, STMBlocks.WARP_CORE_DOWN_BLOCK.get(), pos, Direction.UP);
		}
		BlockPos center = place(player, STMBlocks.WARP_CORE_CENTER_BLOCK.get(), pos, Direction.UP);
		pos = center;
		for (int i = 0; i < size; i++) {
			pos = place(player, STMBlocks.WARP_CORE_UP_BLOCK.get(), pos, Direction.UP);
		}
		place(player, STMBlocks.CORE_INNER_END_BLOCK.get(), pos, Direction.UP);
		return center;
	}

	@Nullable
	public static IPlasmaEnergyStorage storage(ServerLevel level, BlockPos pos, @Nullable Direction side) {
		// Expects a block entity at pos; gives null when it offers no plasma on that side.
		return level.m_7702_(pos).getCapability(CapabilityPlasmaEnergy.PLASMA_ENERGY, side).orElse(null);
	}

	/** The plasma the block at pos holds, read on the side given; -1 if it offers none there. */
	public static long plasma(ServerLevel level, BlockPos pos, @Nullable Direction side) {
		IPlasmaEnergyStorage storage = storage(level, pos, side);
		// -1 tells a missing storage apart from one holding 0.
		return storage == null ? -1 : storage.getEnergyStored();
	}

	/** The Forge energy the block at pos holds, read on the side given; -1 if it offers none there. */
	public static int energy(ServerLevel level, BlockPos pos, Direction side) {
		// Expects a block entity at pos; -1 means no energy is offered on that side.
		return level.m_7702_(pos).getCapability(ForgeCapabilities.ENERGY, side).map(IEnergyStorage::getEnergyStored).orElse(-1);
	}
}
