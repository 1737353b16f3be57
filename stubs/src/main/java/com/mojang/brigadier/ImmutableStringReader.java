// Stand-in for brigadier (not the real class): read-only view of a string reader
package com.mojang.brigadier;

/**
 * Brigadier's interface also has peek(int) and length getters, which this stub lacks.
 */
public interface ImmutableStringReader {
    String getString();

    int getCursor();

    String getRemaining();

    boolean canRead(int length);

    boolean canRead();

    char peek();
}
