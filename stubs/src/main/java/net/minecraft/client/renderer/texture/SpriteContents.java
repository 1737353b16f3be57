// Stand-in for Minecraft 1.20.4 (not the real class): a sprite's image, known here only by its name.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class SpriteContents {
    private final ResourceLocation name;

    public SpriteContents(ResourceLocation name) {
        this.name = name;
    }

    /** name */
    public ResourceLocation m_246162_() {
        return name;
    }
}
