// Stand-in for Forge 49 (not the real class): a set of chunk render types a block model draws in.
package net.minecraftforge.client;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.RenderType;

public final class ChunkRenderTypeSet implements Iterable<RenderType> {
    private static final ChunkRenderTypeSet NONE = new ChunkRenderTypeSet(Set.of());

    private final Set<RenderType> types;

    private ChunkRenderTypeSet(Set<RenderType> types) {
        this.types = types;
    }

    /**
     * Keeps the arguments in the order given and accepts any render type; Forge's set follows the
     * chunk layer order and rejects non-chunk render types.
     */
    public static ChunkRenderTypeSet of(RenderType... renderTypes) {
        return new ChunkRenderTypeSet(new LinkedHashSet<>(List.of(renderTypes)));
    }

    public boolean isEmpty() {
        return types.isEmpty();
    }

    public boolean contains(RenderType renderType) {
        return types.contains(renderType);
    }

    public List<RenderType> asList() {
        return List.copyOf(types);
    }

    @Override
    public Iterator<RenderType> iterator() {
        return types.iterator();
    }

    @Override
    public String toString() {
        return types.toString();
    }
}
