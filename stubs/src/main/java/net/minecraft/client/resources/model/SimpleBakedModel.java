// Stand-in for Minecraft 1.20.4 (not the real class): a baked model of plain quads: those no side culls, and those each side culls; Forge's render types from the JSON's render_type.
package net.minecraft.client.resources.model;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

public class SimpleBakedModel implements BakedModel {
    private final List<BakedQuad> unculledFaces;
    private final Map<Direction, List<BakedQuad>> culledFaces;
    private final boolean hasAmbientOcclusion;
    private final boolean usesBlockLight;
    private final boolean isGui3d;
    private final TextureAtlasSprite particleIcon;
    private final ItemOverrides overrides;
    @Nullable
    private final ChunkRenderTypeSet blockRenderTypes;

    public SimpleBakedModel(List<BakedQuad> unculledFaces, Map<Direction, List<BakedQuad>> culledFaces, boolean hasAmbientOcclusion, boolean usesBlockLight, boolean isGui3d, TextureAtlasSprite particleIcon, ItemOverrides overrides, @Nullable ChunkRenderTypeSet blockRenderTypes) {
        // The game keeps the lists and map it is given; this stub stores immutable copies, so null
        // quads, sides or lists are rejected and later edits by the caller do not show.
        this.unculledFaces = List.copyOf(unculledFaces);
        this.culledFaces = Map.copyOf(culledFaces);
        this.hasAmbientOcclusion = hasAmbientOcclusion;
        this.usesBlockLight = usesBlockLight;
        this.isGui3d = isGui3d;
        this.particleIcon = particleIcon;
        this.overrides = overrides;
        this.blockRenderTypes = blockRenderTypes;
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource random) {
        return side == null ? unculledFaces : culledFaces.getOrDefault(side, List.of());
    }

    @Override
    public boolean m_7541_() {
        return hasAmbientOcclusion;
    }

    @Override
    public boolean m_7539_() {
        return isGui3d;
    }

    @Override
    public boolean m_7547_() {
        return usesBlockLight;
    }

    @Override
    public boolean m_7521_() {
        return false;
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return particleIcon;
    }

    @Override
    public ItemOverrides m_7343_() {
        return overrides;
    }

    @Override
    public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data) {
        return blockRenderTypes != null ? blockRenderTypes : BakedModel.super.getRenderTypes(state, random, data);
    }
}
