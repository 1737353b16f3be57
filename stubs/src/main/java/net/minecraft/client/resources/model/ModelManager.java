// Stand-in for Minecraft 1.20.4 (not the real class): the client's atlases and block models. The stand-in ships no block-model files: a state without a model set for it has its block's cube model (all faces the block's own texture, as a cube_all block has).
package net.minecraft.client.resources.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class ModelManager {
    private final Map<ResourceLocation, TextureAtlas> atlases = new ConcurrentHashMap<>();
    private final Map<BlockState, BakedModel> blockModels = new ConcurrentHashMap<>();

    /** getAtlas */
    public TextureAtlas m_119428_(ResourceLocation location) {
        return atlases.computeIfAbsent(location, TextureAtlas::new);
    }

    /** The baked model of a block state. */
    public BakedModel getBlockModel(BlockState state) {
        return blockModels.computeIfAbsent(state, this::cubeModel);
    }

    private BakedModel cubeModel(BlockState state) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        String texture = id.m_135827_() + ":block/" + id.m_135815_();
        StringBuilder faces = new StringBuilder();
        for (String side : new String[] {"down", "up", "north", "south", "west", "east"}) {
            faces.append(faces.length() == 0 ? "" : ",").append('"').append(side).append("\":{\"texture\":\"#all\",\"cullface\":\"").append(side).append("\"}");
        }
        BlockModel model = BlockModel.m_111463_("{\"textures\":{\"all\":\"" + texture + "\",\"particle\":\"#all\"},"
                + "\"elements\":[{\"from\":[0,0,0],\"to\":[16,16,16],\"faces\":{" + faces + "}}]}");
        ModelBakery bakery = new ModelBakery(Map.of(id, model));
        bakery.m_245909_((location, material) -> m_119428_(material.m_119193_()).m_118316_(material.m_119203_()));
        return bakery.m_119251_().get(id);
    }

}
