// Stand-in for Minecraft 1.20.4 (not the real class): one combination of property values of its owner, linked to its neighbour states.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O owner;
    private final ImmutableMap<Property<?>, Comparable<?>> values;
    private Map<Property<?>, Map<Comparable<?>, S>> neighbours;

    protected StateHolder(O owner, ImmutableMap<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    /** cycle: the state with the next possible value of the property (the first after the last). */
    public <T extends Comparable<T>> S m_61122_(Property<T> property) {
        return m_61124_(property, findNextInCollection(property.getPossibleValues(), m_61143_(property)));
    }

    private static <T> T findNextInCollection(Collection<T> collection, T value) {
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(value)) {
                return iterator.hasNext() ? iterator.next() : collection.iterator().next();
            }
        }
        return iterator.next();
    }

    /** hasProperty */
    public <T extends Comparable<T>> boolean m_61138_(Property<T> property) {
        return values.containsKey(property);
    }

    /** getValue */
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return property.getValueClass().cast(value);
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        return m_61143_(property);
    }

    /** setValue: the state that differs from this one only in the property's value. */
    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        Comparable<?> current = values.get(property);
        if (current == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        if (current.equals(value)) {
            @SuppressWarnings("unchecked")
            S self = (S) this;
            return self;
        }
        S neighbour = neighbours.get(property).get(value);
        if (neighbour == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner + ", it is not an allowed value");
        }
        return neighbour;
    }

    public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
        return m_61124_(property, value);
    }

    /** Links this state to the states that differ from it in one property (called once the owner's states are all made). */
    public void populateNeighbours(Map<Map<Property<?>, Comparable<?>>, S> states) {
        // Unlike the public class, which throws IllegalStateException when the neighbours of a
        // state were already populated, this stub accepts any number of calls and simply replaces
        // the table each time.
        Map<Property<?>, Map<Comparable<?>, S>> table = new HashMap<>();
        for (Map.Entry<Property<?>, Comparable<?>> entry : values.entrySet()) {
            Property<?> property = entry.getKey();
            Map<Comparable<?>, S> byValue = new HashMap<>();
            for (Comparable<?> value : property.getPossibleValues()) {
                if (!value.equals(entry.getValue())) {
                    Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
                    changed.put(property, value);
                    byValue.put(value, states.get(changed));
                }
            }
            table.put(property, byValue);
        }
        this.neighbours = table;
    }

    /** getValues */
    public ImmutableMap<Property<?>, Comparable<?>> m_61148_() {
        return values;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String valueName(Property property, Comparable value) {
        return property.getName(value);
    }

    @Override
    public String toString() {
        String text = String.valueOf(owner);
        if (!values.isEmpty()) {
            text += values.entrySet().stream().map(e -> e.getKey().getName() + "=" + valueName(e.getKey(), e.getValue()))
                    .collect(Collectors.joining(",", "[", "]"));
        }
        return text;
    }
}
