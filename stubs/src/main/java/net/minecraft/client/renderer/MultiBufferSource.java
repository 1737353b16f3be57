// Stand-in for Minecraft 1.20.4 (not the real class): hands out a vertex buffer per render type; a BufferSource keeps, per render type, the vertices of each batch it ended, so a check can read what was drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> building = new LinkedHashMap<>();
        private final Map<RenderType, List<BufferBuilder.Vertex>> drawn = new LinkedHashMap<>();

        protected BufferSource(BufferBuilder builder, Map<RenderType, BufferBuilder> fixedBuffers) {
        }

        /** getBuffer: the open batch of the type, begun on first use. */
        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return building.computeIfAbsent(renderType, type -> {
                BufferBuilder builder = new BufferBuilder(type.m_110507_());
                builder.m_166779_(type.m_173186_(), type.m_110508_());
                return builder;
            });
        }

        /** endBatch: draws every open batch. */
        public void m_109911_() {
            for (RenderType type : List.copyOf(building.keySet())) {
                m_109912_(type);
            }
        }

        /** endBatch(RenderType): draws the batch of that type. */
        public void m_109912_(RenderType renderType) {
            BufferBuilder builder = building.remove(renderType);
            if (builder == null) {
                return;
            }
            renderType.m_110185_();
            builder.end();
            drawn.computeIfAbsent(renderType, type -> new ArrayList<>()).addAll(builder.getVertices());
            renderType.m_110188_();
        }

        /** The vertices drawn with the type since the last clearDrawn. */
        public List<BufferBuilder.Vertex> getDrawn(RenderType renderType) {
            return List.copyOf(drawn.getOrDefault(renderType, List.of()));
        }

        public void clearDrawn() {
            drawn.clear();
        }
    }
}
