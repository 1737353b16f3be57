// Stand-in for Minecraft 1.20.4 (not the real class): how a player on the server acts on blocks; here, breaking one.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    /**
     * destroyBlock: the player breaks the block, as Forge's game mode does: whether it may drop is asked first
     * (canHarvestBlock; a creative player drops nothing), then the block hears playerWillDestroy and is removed
     * (onDestroyedByPlayer), and only a harvested block drops (playerDestroy). The stand-in fires no break event
     * and wears no tool.
     */
    public boolean m_9280_(BlockPos pos) {
        ServerLevel level = f_9245_.m_284548_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        BlockEntity blockEntity = level.m_7702_(pos);
        Block block = state.m_60734_();
        boolean canHarvest = !f_9245_.m_7500_() && block.canHarvestBlock(state, level, pos, f_9245_);
        ItemStack tool = f_9245_.m_21205_().m_41777_();
        boolean removed = block.onDestroyedByPlayer(state, level, pos, f_9245_, canHarvest, level.m_6425_(pos));
        if (removed && canHarvest) {
            block.m_6240_(level, f_9245_, pos, state, blockEntity, tool);
        }
        return true;
    }
}
