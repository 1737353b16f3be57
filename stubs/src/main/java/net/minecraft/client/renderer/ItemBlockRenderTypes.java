// Stand-in for Minecraft 1.20.4 (not the real class): the chunk render layer of each block (solid unless set).
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;

public class ItemBlockRenderTypes {
    private static final Map<Block, ChunkRenderTypeSet> BLOCK_RENDER_TYPES = new ConcurrentHashMap<>();

    /** Forge's getRenderLayers: the block's layers. */
    public static ChunkRenderTypeSet getRenderLayers(BlockState state) {
        return BLOCK_RENDER_TYPES.getOrDefault(state.m_60734_(), ChunkRenderTypeSet.of(RenderType.m_110451_()));
    }
}
