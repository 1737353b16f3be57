// Stand-in for Minecraft 1.20.4 (not the real class): the baked model of each block state, from the model manager.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelShaper {
    private final ModelManager modelManager;

    public BlockModelShaper(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    /** getBlockModel */
    public BakedModel m_110893_(BlockState state) {
        return modelManager.getBlockModel(state);
    }
}
