// Stand-in for Minecraft 1.20.4 (not the real class): a named way of drawing: vertex format, primitive mode and the state switches around the draw (the stand-in draws nothing; per-texture types are kept one per texture).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<String, RenderType> BY_TEXTURE = new ConcurrentHashMap<>();
    /**
     * Every setup and clear action in this stub is empty, so drawing changes no state; the game's
     * switch shaders, textures, blending and depth around each batch.
     */
    private static final RenderType SOLID = new RenderType("solid", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 2097152, true, false, () -> {
    }, () -> {
    });
    private static final RenderType CUTOUT_MIPPED = new RenderType("cutout_mipped", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 131072, true, false, () -> {
    }, () -> {
    });
    private static final RenderType CUTOUT = new RenderType("cutout", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 131072, true, false, () -> {
    }, () -> {
    });
    private static final RenderType TRANSLUCENT = new RenderType("translucent", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 2097152, true, true, () -> {
    }, () -> {
    });
    private static final RenderType LINES = new RenderType("lines", DefaultVertexFormat.f_85815_, VertexFormat.Mode.LINES, 256, false, false, () -> {
    }, () -> {
    });
    private static final RenderType GUI_OVERLAY = new RenderType("gui_overlay", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, false, () -> {
    }, () -> {
    });

    private final String name;
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;
    private final boolean affectsCrumbling;
    private final boolean sortOnUpload;
    private final Runnable setupState;
    private final Runnable clearState;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        this.name = name;
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.affectsCrumbling = affectsCrumbling;
        this.sortOnUpload = sortOnUpload;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    /** solid */
    public static RenderType m_110451_() {
        return SOLID;
    }

    /** cutoutMipped */
    public static RenderType m_110457_() {
        return CUTOUT_MIPPED;
    }

    /** cutout */
    public static RenderType m_110463_() {
        return CUTOUT;
    }

    /** translucent */
    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    /** lines */
    public static RenderType m_110504_() {
        return LINES;
    }

    /** guiOverlay */
    public static RenderType m_286086_() {
        return GUI_OVERLAY;
    }

    /** entitySolid */
    public static RenderType m_110446_(ResourceLocation texture) {
        return entity("entity_solid", texture);
    }

    /** entityCutoutNoCull */
    public static RenderType m_110458_(ResourceLocation texture) {
        return entity("entity_cutout_no_cull", texture);
    }

    /** entityTranslucent */
    public static RenderType m_110473_(ResourceLocation texture) {
        return entity("entity_translucent", texture);
    }

    /** entityTranslucentEmissive */
    public static RenderType m_234338_(ResourceLocation texture) {
        return entity("entity_translucent_emissive", texture);
    }

    private static RenderType entity(String kind, ResourceLocation texture) {
        // One type per kind and texture, as in the game, but here its name carries the texture as
        // kind[texture], where the game's share the plain kind name.
        return BY_TEXTURE.computeIfAbsent(kind + "[" + texture + "]", name -> new RenderType(name, DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false, () -> {
        }, () -> {
        }));
    }

    /** format */
    public VertexFormat m_110508_() {
        return format;
    }

    /** mode */
    public VertexFormat.Mode m_173186_() {
        return mode;
    }

    /** bufferSize */
    public int m_110507_() {
        return bufferSize;
    }

    /** setupRenderState */
    public void m_110185_() {
        setupState.run();
    }

    /** clearRenderState */
    public void m_110188_() {
        clearState.run();
    }

    @Override
    public String toString() {
        return name;
    }
}
