// Stand-in for Minecraft 1.20.4 (not the real class): a texture's place in an atlas; the stand-in atlas gives each texture the whole atlas (u and v 0..1).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;
    private final SpriteContents contents;
    private final float u0;
    private final float u1;
    private final float v0;
    private final float v1;

    public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name) {
        this.atlasLocation = atlasLocation;
        this.contents = new SpriteContents(name);
        // Fixed to the whole atlas, while Minecraft takes each sprite's stitched place in it.
        this.u0 = 0.0F;
        this.u1 = 1.0F;
        this.v0 = 0.0F;
        this.v1 = 1.0F;
    }

    /** contents */
    public SpriteContents m_245424_() {
        return contents;
    }

    /** getU(0..1 across the sprite) */
    public float m_118367_(float u) {
        return u0 + (u1 - u0) * u;
    }

    /** getV(0..1 across the sprite) */
    public float m_118393_(float v) {
        return v0 + (v1 - v0) * v;
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite{" + contents.m_246162_() + " in " + atlasLocation + "}";
    }
}
