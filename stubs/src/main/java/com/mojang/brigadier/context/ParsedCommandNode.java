// Stand-in for brigadier (not the real class): a matched node with the range of input it consumed
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

import java.util.Objects;

public class ParsedCommandNode<S> {
    private final CommandNode<S> node;
    private final StringRange range;

    public ParsedCommandNode(CommandNode<S> node, StringRange range) {
        this.node = node;
        this.range = range;
    }

    public StringRange getRange() {
        return range;
    }

    @Override
    public String toString() {
        return node + "@" + range;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ParsedCommandNode<?> other && node.equals(other.node) && range.equals(other.range);
    }

    @Override
    public int hashCode() {
        return Objects.hash(node, range);
    }
}
