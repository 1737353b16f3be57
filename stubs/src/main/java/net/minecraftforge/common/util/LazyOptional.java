// Stand-in for Forge 49 (not the real class): a capability instance that is made on first use and can be invalidated.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    @Nullable
    private final Supplier<T> supplier;
    @Nullable
    private T resolved;
    private boolean valid = true;

    private LazyOptional(@Nullable Supplier<T> supplier) {
        this.supplier = supplier;
    }

    /** A holder whose value the supplier makes on first use (the supplier must not give null). */
    public static <T> LazyOptional<T> of(@Nullable Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    /** The same holder seen as another type (used to hand back a capability of the type asked for). */
    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    @Nullable
    private T getValue() {
        if (!valid || supplier == null) {
            return null;
        }
        if (resolved == null) {
            resolved = supplier.get();
            if (resolved == null) {
                throw new IllegalStateException("LazyOptional supplier gave null");
            }
        }
        return resolved;
    }

    /** True while valid and holding a value. */
    public boolean isPresent() {
        return getValue() != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T value = getValue();
        if (value != null) {
            consumer.accept(value);
        }
    }

    /** Applies the function to the value now, if there is one. */
    public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
        T value = getValue();
        return value == null ? Optional.empty() : Optional.of(mapper.apply(value));
    }

    public T orElse(T other) {
        T value = getValue();
        return value != null ? value : other;
    }

    /** From now on the holder is empty (its owner is gone). */
    public void invalidate() {
        valid = false;
    }
}
