// Stand-in for Minecraft 1.20.4 (not the real class): a baked face: its vertices (8 ints each: x, y, z as float bits, colour, u, v as float bits, light, normal), tint, facing and sprite.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class BakedQuad {
    /** vertices */
    protected final int[] f_111292_;
    /** tintIndex */
    protected final int f_111293_;
    /** direction */
    protected final Direction f_111294_;
    /** sprite */
    protected final TextureAtlasSprite f_111295_;
    private final boolean shade;

    public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
        this.f_111292_ = vertices;
        this.f_111293_ = tintIndex;
        this.f_111294_ = direction;
        this.f_111295_ = sprite;
        this.shade = shade;
    }

    /** getDirection */
    public Direction m_111306_() {
        return f_111294_;
    }

    /** getSprite */
    public TextureAtlasSprite m_173410_() {
        return f_111295_;
    }
}
