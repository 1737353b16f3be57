// Stand-in for com.mojang blaze3d (not the real class): the attributes of a vertex, by name, and how vertices make primitives.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat {
    private final List<String> elements;

    public VertexFormat(List<String> elements) {
        this.elements = List.copyOf(elements);
    }

    @Override
    public String toString() {
        return "format" + elements;
    }

    public enum Mode {
        LINES(2),
        LINE_STRIP(2),
        DEBUG_LINES(2),
        DEBUG_LINE_STRIP(2),
        TRIANGLES(3),
        TRIANGLE_STRIP(3),
        TRIANGLE_FAN(3),
        QUADS(4);

        /** primitiveLength */
        public final int f_166946_;

        Mode(int primitiveLength) {
            this.f_166946_ = primitiveLength;
        }
    }
}
