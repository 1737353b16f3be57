// Stand-in for Forge 49 (not the real class): Forge's hooks into the game; only the tool check the mod asks for.
package net.minecraftforge.common;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public final class ForgeHooks {
    private ForgeHooks() {
    }

    /** Whether the player's tool gets drops from the block: any tool if the block does not require one. */
    public static boolean isCorrectToolForDrops(BlockState state, Player player) {
        return !state.requiresCorrectToolForDrops() || player.hasCorrectToolForDrops(state);
    }
}
