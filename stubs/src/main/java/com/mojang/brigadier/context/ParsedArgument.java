// Stand-in for brigadier (not the real class): an argument value with the range it was parsed from
package com.mojang.brigadier.context;

import java.util.Objects;

public class ParsedArgument<S, T> {
    private final StringRange range;
    private final T result;

    public ParsedArgument(int start, int end, T result) {
        this.range = StringRange.between(start, end);
        this.result = result;
    }

    public StringRange getRange() {
        return range;
    }

    public T getResult() {
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ParsedArgument<?, ?> other && range.equals(other.range) && Objects.equals(result, other.result);
    }

    @Override
    public int hashCode() {
        return Objects.hash(range, result);
    }
}
