// Stand-in for Minecraft 1.20.4 (not the real class): a stitched atlas of sprites; the stand-in has no images, so every texture asked for is a sprite of it.
package net.minecraft.client.renderer.texture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    private final ResourceLocation location;
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new ConcurrentHashMap<>();

    public TextureAtlas(ResourceLocation location) {
        this.location = location;
    }

    /** getSprite */
    public TextureAtlasSprite m_118316_(ResourceLocation name) {
        // Any name gets its own sprite here; Minecraft returns the missing sprite for unknown
        // names.
        return sprites.computeIfAbsent(name, key -> new TextureAtlasSprite(location, key));
    }
}
