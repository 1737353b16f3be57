// Stand-in for Minecraft 1.20.4 (not the real class): what a model baking gets other models from.
package net.minecraft.client.resources.model;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public interface ModelBaker {
    /** getModel */
    UnbakedModel m_245361_(ResourceLocation location);

    /** bake */
    @Nullable
    BakedModel m_245240_(ResourceLocation location, ModelState state);
}
