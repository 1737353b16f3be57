// Stand-in for Minecraft 1.20.4 (not the real class): how a server player right-clicks and breaks blocks (with Forge's harvest check).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    /**
     * useItemOn: the block is used first, unless the player sneaks holding something; if that does not consume the
     * click, the held stack is used on the block (a creative player keeps its count).
     */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.m_8055_(hit.m_82425_());
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (!(player.m_6144_() && holding)) {
            InteractionResult result = state.use(level, player, hand, hit);
            if (result.m_19077_()) {
                return result;
            }
        }
        if (stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        int count = stack.m_41613_();
        InteractionResult result = stack.m_41661_(new UseOnContext(player, hand, hit));
        if (player.m_7500_()) {
            stack.m_41764_(count);
        }
        return result;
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
