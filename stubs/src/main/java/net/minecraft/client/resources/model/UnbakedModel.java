// Stand-in for Minecraft 1.20.4 (not the real class): a model as read, before baking.
package net.minecraft.client.resources.model;

import java.util.function.Function;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public interface UnbakedModel {
    /** resolveParents */
    void m_5500_(Function<ResourceLocation, UnbakedModel> modelGetter);

    /** bake */
    BakedModel m_7611_(ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter, ModelState state, ResourceLocation location);
}
