// Stand-in for Minecraft 1.20.4 (not the real class): how a server player right-clicks and breaks blocks (with Forge's harvest check).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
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
     * destroyBlock: a creative player just removes the block; otherwise Forge asks the block whether the player harvests
     * it (canHarvestBlock), the block hears playerWillDestroy, turns to air and, if harvested, drops through playerDestroy.
     */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        BlockEntity blockEntity = level.m_7702_(pos);
        Block block = state.m_60734_();
        boolean canHarvest = !player.m_7500_() && block.canHarvestBlock(state, level, pos, player);
        ItemStack tool = player.m_21205_().m_41777_();
        block.m_5707_(level, pos, state, player);
        boolean removed = level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        if (removed && canHarvest) {
            block.m_6240_(level, player, pos, state, blockEntity, tool);
        }
        return removed;
    }
}
