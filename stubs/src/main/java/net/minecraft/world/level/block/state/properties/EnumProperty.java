// Stand-in for Minecraft 1.20.4 (not the real class): a block state property holding one of an enum's constants.
package net.minecraft.world.level.block.state.properties;

import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.util.StringRepresentable;

/**
 * Offers only the whole-enum and collection factories, unlike Minecraft, which can also build the
 * property from a filter or a list of constants.
 */
public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    private final ImmutableSet<T> values;
    private final Map<String, T> byName = new HashMap<>();

    protected EnumProperty(String name, Class<T> clazz, Collection<T> values) {
        super(name, clazz);
        this.values = ImmutableSet.copyOf(values);
        for (T value : values) {
            String valueName = value.m_7912_();
            if (byName.put(valueName, value) != null) {
                throw new IllegalArgumentException("Multiple values have the same name '" + valueName + "'");
            }
        }
    }

    /** create: every constant of the enum. */
    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61587_(String name, Class<T> clazz) {
        return create(name, clazz, Arrays.asList(clazz.getEnumConstants()));
    }

    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz, Collection<T> values) {
        return new EnumProperty<>(name, clazz, values);
    }

    @Override
    public Collection<T> getPossibleValues() {
        return values;
    }

    @Override
    public String getName(T value) {
        return value.m_7912_();
    }

    @Override
    public Optional<T> getValue(String valueName) {
        return Optional.ofNullable(byName.get(valueName));
    }
}
