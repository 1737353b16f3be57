// Stand-in for Minecraft 1.20.4 (not the real class): the client's shared buffer sources.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;

import java.util.Map;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource(new BufferBuilder(256), Map.of());
    private final OutlineBufferSource outlineBufferSource = new OutlineBufferSource(bufferSource);

    /** bufferSource */
    public MultiBufferSource.BufferSource m_110104_() {
        return bufferSource;
    }

    /** outlineBufferSource */
    public OutlineBufferSource m_110109_() {
        return outlineBufferSource;
    }
}
