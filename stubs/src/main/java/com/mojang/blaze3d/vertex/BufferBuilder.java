// Stand-in for com.mojang blaze3d (not the real class): builds vertices; the stand-in keeps them (position, colour, texture coordinates) until the buffer is drawn or begun anew, so a check can read what was drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private final List<Vertex> vertices = new ArrayList<>();
    private VertexFormat.Mode mode = VertexFormat.Mode.QUADS;
    private VertexFormat format = DefaultVertexFormat.f_85812_;
    private boolean building;
    private double x;
    private double y;
    private double z;
    private int color = -1;
    private float u;
    private float v;

    public BufferBuilder(int capacity) {
    }

    /** begin */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (building) {
            throw new IllegalStateException("Already building!");
        }
        this.building = true;
        this.mode = mode;
        this.format = format;
        vertices.clear();
    }

    /** end: the primitives are handed to the GPU (here: the vertices stay readable until the next begin). */
    public void end() {
        if (!building) {
            throw new IllegalStateException("Not building!");
        }
        if (vertices.size() % mode.f_166946_ != 0) {
            throw new IllegalStateException(vertices.size() + " vertices do not make whole " + mode + " primitives");
        }
        building = false;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        this.color = (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(new Vertex(x, y, z, color, u, v));
        color = -1;
        u = 0.0F;
        v = 0.0F;
    }

    /** The vertices written since the last begin. */
    public List<Vertex> getVertices() {
        return Collections.unmodifiableList(vertices);
    }

    /** A written vertex: its position, its colour as ARGB (-1, white, when none was given) and its texture coordinates. */
    public record Vertex(double x, double y, double z, int argb, float u, float v) {
    }
}
