// Stand-in for Minecraft 1.20.4 (not the real class): draws entity outlines in one colour: every vertex written through it takes the outline colour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

public class OutlineBufferSource implements MultiBufferSource {
    private final MultiBufferSource.BufferSource outlines = new MultiBufferSource.BufferSource(new BufferBuilder(256), Map.of());
    private int red = 255;
    private int green = 255;
    private int blue = 255;
    private int alpha = 255;

    /**
     * The given buffer source is ignored: vertices go only into this outline batch, under the type
     * asked for, while the game also draws them normally through that source.
     */
    public OutlineBufferSource(MultiBufferSource.BufferSource bufferSource) {
    }

    /** setColor */
    public void m_109929_(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    @Override
    public VertexConsumer m_6299_(RenderType renderType) {
        VertexConsumer target = outlines.m_6299_(renderType);
        return new VertexConsumer() {
            @Override
            public VertexConsumer m_5483_(double x, double y, double z) {
                target.m_5483_(x, y, z);
                return this;
            }

            @Override
            public VertexConsumer m_6122_(int r, int g, int b, int a) {
                return this;
            }

            @Override
            public VertexConsumer m_7421_(float u, float v) {
                target.m_7421_(u, v);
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
                target.m_6122_(red, green, blue, alpha);
                target.m_5752_();
            }
        };
    }

    /** The outlines drawn so far, by render type. */
    public MultiBufferSource.BufferSource getOutlines() {
        return outlines;
    }
}
