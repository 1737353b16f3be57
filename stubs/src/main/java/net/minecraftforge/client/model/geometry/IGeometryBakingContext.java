// Stand-in for Forge 49 (not the real class): what a custom geometry knows of the model it bakes for.
package net.minecraftforge.client.model.geometry;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public interface IGeometryBakingContext {
    boolean isGui3d();

    boolean useBlockLight();

    boolean useAmbientOcclusion();

    @Nullable
    ResourceLocation getRenderTypeHint();
}
