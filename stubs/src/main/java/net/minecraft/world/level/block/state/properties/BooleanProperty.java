// Stand-in for Minecraft 1.20.4 (not the real class): a true/false block state property.
package net.minecraft.world.level.block.state.properties;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.Optional;

public class BooleanProperty extends Property<Boolean> {
    private final ImmutableSet<Boolean> values = ImmutableSet.of(true, false);

    protected BooleanProperty(String name) {
        super(name, Boolean.class);
    }

    /** create */
    public static BooleanProperty m_61465_(String name) {
        return new BooleanProperty(name);
    }

    public static BooleanProperty create(String name) {
        return m_61465_(name);
    }

    @Override
    public Collection<Boolean> getPossibleValues() {
        return values;
    }

    @Override
    public String getName(Boolean value) {
        return value.toString();
    }

    @Override
    public Optional<Boolean> getValue(String valueName) {
        return "true".equals(valueName) || "false".equals(valueName) ? Optional.of(Boolean.valueOf(valueName)) : Optional.empty();
    }
}
