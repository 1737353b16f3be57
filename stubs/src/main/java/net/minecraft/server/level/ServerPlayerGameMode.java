// Stand-in for Minecraft 1.20.4 (not the real class): what a player's clicks on blocks do on the server: use a block (or the held item on it) and break a block.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** useItemOn: a right click on the block: the block is used first (unless the player sneaks holding something), then the held item on it. */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.m_8055_(hit.m_82425_());
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (!(player.m_6047_() && holding)) {
            InteractionResult result = state.use(level, player, hand, hit);
            if (result.m_19077_()) {
                return result;
            }
        }
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41661_(new UseOnContext(player, hand, hit));
    }

    /**
     * destroyBlock: the player breaks the block: it hears playerWillDestroy, turns to air, and (not in creative, and when the
     * held tool may harvest it) drops through playerDestroy.
     */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        BlockEntity blockEntity = level.m_7702_(pos);
        boolean harvest = !player.m_7500_() && state.m_60734_().canHarvestBlock(state, level, pos, player);
        state.m_60734_().m_5707_(level, pos, state, player);
        boolean removed = level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        if (removed && harvest) {
            state.m_60734_().m_6240_(level, player, pos, state, blockEntity, player.m_21205_().m_41777_());
        }
        return removed;
    }
}
