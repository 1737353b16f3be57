// Stand-in for Minecraft 1.20.4 (not the real class): a texture in an atlas.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Objects;
import java.util.function.Function;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class Material {
    private final ResourceLocation atlasLocation;
    private final ResourceLocation texture;

    public Material(ResourceLocation atlasLocation, ResourceLocation texture) {
        this.atlasLocation = atlasLocation;
        this.texture = texture;
    }

    /** atlasLocation */
    public ResourceLocation m_119193_() {
        return atlasLocation;
    }

    /** texture */
    public ResourceLocation m_119203_() {
        return texture;
    }

    /** renderType */
    public RenderType m_119201_(Function<ResourceLocation, RenderType> renderTypeGetter) {
        return renderTypeGetter.apply(atlasLocation);
    }

    /** buffer: the buffer of the atlas's render type. */
    public VertexConsumer m_119194_(MultiBufferSource buffer, Function<ResourceLocation, RenderType> renderTypeGetter) {
        // Hands back the render type's buffer unchanged, whereas the game's Material wraps it in
        // its sprite so that texture coordinates map into the atlas region.
        return buffer.m_6299_(m_119201_(renderTypeGetter));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Material other && atlasLocation.equals(other.atlasLocation) && texture.equals(other.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(atlasLocation, texture);
    }

    @Override
    public String toString() {
        return "Material{atlasLocation=" + atlasLocation + ", texture=" + texture + "}";
    }
}
