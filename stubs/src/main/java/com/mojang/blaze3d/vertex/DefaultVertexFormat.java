// Stand-in for com.mojang blaze3d (not the real class): the vertex formats of the game, named by their attributes.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class DefaultVertexFormat {
    /** BLOCK */
    public static final VertexFormat f_85811_ = new VertexFormat(List.of("Position", "Color", "UV0", "UV2", "Normal"));
    /** NEW_ENTITY */
    public static final VertexFormat f_85812_ = new VertexFormat(List.of("Position", "Color", "UV0", "UV1", "UV2", "Normal"));
    /** POSITION */
    public static final VertexFormat f_85814_ = new VertexFormat(List.of("Position"));
    /** POSITION_COLOR */
    public static final VertexFormat f_85815_ = new VertexFormat(List.of("Position", "Color"));
    /** POSITION_COLOR_LIGHTMAP */
    public static final VertexFormat f_85816_ = new VertexFormat(List.of("Position", "Color", "UV2"));
    /** POSITION_TEX */
    public static final VertexFormat f_85817_ = new VertexFormat(List.of("Position", "UV0"));
    /** POSITION_COLOR_TEX */
    public static final VertexFormat f_85819_ = new VertexFormat(List.of("Position", "Color", "UV0"));
}
