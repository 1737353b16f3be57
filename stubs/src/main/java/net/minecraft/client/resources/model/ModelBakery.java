// Stand-in for Minecraft 1.20.4 (not the real class): bakes the unbaked models it was given (parents resolved among them) with the atlas sprites.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public class ModelBakery {
    private final Map<ResourceLocation, UnbakedModel> unbakedModels;
    private final Map<ResourceLocation, BakedModel> bakedTopLevelModels = new LinkedHashMap<>();

    public ModelBakery(Map<ResourceLocation, ? extends UnbakedModel> models) {
        this.unbakedModels = new HashMap<>(models);
    }

    /** getModel */
    public UnbakedModel m_119341_(ResourceLocation location) {
        UnbakedModel model = unbakedModels.get(location);
        if (model == null) {
            // The game throws nothing here; a location that cannot be loaded gets the missing
            // model.
            throw new IllegalArgumentException("No model " + location);
        }
        return model;
    }

    /** bakeModels: every model, unrotated. */
    public void m_245909_(BiFunction<ResourceLocation, Material, TextureAtlasSprite> spriteGetter) {
        for (ResourceLocation location : unbakedModels.keySet()) {
            Baker baker = new Baker(material -> spriteGetter.apply(location, material));
            bakedTopLevelModels.put(location, baker.m_245240_(location, BlockModelRotation.X0_Y0));
        }
    }

    /** getBakedTopLevelModels */
    public Map<ResourceLocation, BakedModel> m_119251_() {
        return bakedTopLevelModels;
    }

    private class Baker implements ModelBaker {
        private final Function<Material, TextureAtlasSprite> sprites;

        Baker(Function<Material, TextureAtlasSprite> sprites) {
            this.sprites = sprites;
        }

        @Override
        public UnbakedModel m_245361_(ResourceLocation location) {
            return m_119341_(location);
        }

        @Override
        public BakedModel m_245240_(ResourceLocation location, ModelState state) {
            UnbakedModel model = m_245361_(location);
            model.m_5500_(this::m_245361_);
            // Bakes anew on each call, whereas the game's baker caches baked results and builds
            // generated item models separately.
            return model.m_7611_(this, sprites, state, location);
        }
    }
}
