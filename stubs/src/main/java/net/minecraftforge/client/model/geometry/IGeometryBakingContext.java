// Stand-in for Forge 49 (not the real class): what a custom geometry knows of the model it bakes for.
package net.minecraftforge.client.model.geometry;

import javax.annotation.Nullable;

import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;

public interface IGeometryBakingContext {
    String getModelName();

    boolean hasMaterial(String name);

    Material getMaterial(String name);

    boolean isGui3d();

    boolean useBlockLight();

    boolean useAmbientOcclusion();

    @Nullable
    ResourceLocation getRenderTypeHint();
}
