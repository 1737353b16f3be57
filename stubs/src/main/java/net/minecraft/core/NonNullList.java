// Stand-in for Minecraft 1.20.4 (not the real class): a list that refuses nulls; a fixed-size one is cleared back to its fill value.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    @Nullable
    private final E defaultValue;

    protected NonNullList(List<E> list, @Nullable E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    /** create: an empty list that grows. */
    public static <E> NonNullList<E> m_122779_() {
        return new NonNullList<>(new ArrayList<>(), null);
    }

    /** withSize: size copies of fill, fixed in size. */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        Objects.requireNonNull(fill);
        Object[] values = new Object[size];
        Arrays.fill(values, fill);
        return new NonNullList<>(Arrays.asList((E[]) values), fill);
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public E set(int index, E value) {
        return list.set(index, Objects.requireNonNull(value));
    }

    @Override
    public void add(int index, E value) {
        list.add(index, Objects.requireNonNull(value));
    }

    @Override
    public E remove(int index) {
        return list.remove(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void clear() {
        if (defaultValue == null) {
            list.clear();
        } else {
            for (int i = 0; i < size(); i++) {
                set(i, defaultValue);
            }
        }
    }
}
