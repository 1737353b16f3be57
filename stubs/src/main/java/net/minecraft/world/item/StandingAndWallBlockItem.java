// Stand-in for Minecraft 1.20.4 (not the real class): an item placing one block on a wall and another standing (or hanging), by the direction looked.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StandingAndWallBlockItem extends BlockItem {
    protected final Block wallBlock;
    private final Direction attachmentDirection;

    public StandingAndWallBlockItem(Block block, Block wallBlock, Item.Properties properties, Direction attachmentDirection) {
        super(block, properties);
        this.wallBlock = wallBlock;
        this.attachmentDirection = attachmentDirection;
    }

    protected boolean canPlace(LevelReader level, BlockState state, BlockPos pos) {
        return state.m_60710_(level, pos);
    }

    /** The first of the two blocks, in the order the placer looks, that can stay: the standing one along the attachment direction, else the wall one. */
    @Nullable
    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockState wallState = wallBlock.m_5573_(context);
        BlockState chosen = null;
        LevelReader level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        for (Direction direction : context.m_6232_()) {
            if (direction != attachmentDirection.m_122424_()) {
                BlockState state = direction == attachmentDirection ? m_40614_().m_5573_(context) : wallState;
                if (state != null && canPlace(level, state, pos)) {
                    chosen = state;
                    break;
                }
            }
        }
        // Minecraft asks here only that nothing blocks the spot, ignoring the placer; this asks
        // BlockItem's own check.
        return chosen != null && super.canPlace(context, chosen) ? chosen : null;
    }
}
