// Stand-in for Minecraft 1.20.4 (not the real class): a named block state property with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final Class<T> clazz;
    private final String name;

    protected Property(String name, Class<T> clazz) {
        this.clazz = clazz;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Class<T> getValueClass() {
        return clazz;
    }

    public abstract Collection<T> getPossibleValues();

    /** The value's name as written in a block state string. */
    public abstract String getName(T value);

    public abstract Optional<T> getValue(String valueName);

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Property<?> property && clazz == property.clazz && name.equals(property.name)
                && getPossibleValues().equals(property.getPossibleValues());
    }

    @Override
    public int hashCode() {
        return 31 * clazz.hashCode() + name.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", clazz=" + clazz + ", values=" + getPossibleValues() + "}";
    }
}
