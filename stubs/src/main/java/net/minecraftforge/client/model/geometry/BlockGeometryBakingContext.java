// Stand-in for Forge 49 (not the real class): the Forge data of a block model (its custom geometry and render type), and the baking context it gives the geometry.
package net.minecraftforge.client.model.geometry;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.resources.ResourceLocation;

public class BlockGeometryBakingContext implements IGeometryBakingContext {
    private final BlockModel owner;
    @Nullable
    private IUnbakedGeometry<?> customGeometry;
    @Nullable
    private ResourceLocation renderTypeHint;

    public BlockGeometryBakingContext(BlockModel owner) {
        this.owner = owner;
    }

    public boolean hasCustomGeometry() {
        return customGeometry != null;
    }

    @Nullable
    public IUnbakedGeometry<?> getCustomGeometry() {
        return customGeometry;
    }

    public void setCustomGeometry(IUnbakedGeometry<?> geometry) {
        this.customGeometry = geometry;
    }

    public void setRenderTypeHint(ResourceLocation renderTypeHint) {
        this.renderTypeHint = renderTypeHint;
    }

    @Override
    public boolean isGui3d() {
        return true;
    }

    @Override
    public boolean useBlockLight() {
        return owner.isSideLit();
    }

    @Override
    public boolean useAmbientOcclusion() {
        return owner.m_111476_();
    }

    @Override
    @Nullable
    public ResourceLocation getRenderTypeHint() {
        return renderTypeHint;
    }
}
