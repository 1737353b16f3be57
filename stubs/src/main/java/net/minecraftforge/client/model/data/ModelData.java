// Stand-in for Forge 49 (not the real class): the values a block entity hands to its block's model, by ModelProperty.
package net.minecraftforge.client.model.data;

import java.util.IdentityHashMap;
import java.util.Map;

import javax.annotation.Nullable;

public final class ModelData {
    public static final ModelData EMPTY = new ModelData(new IdentityHashMap<>());

    private final Map<ModelProperty<?>, Object> properties;

    private ModelData(Map<ModelProperty<?>, Object> properties) {
        this.properties = properties;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(ModelProperty<T> property) {
        return (T) properties.get(property);
    }

    public static final class Builder {
        private final Map<ModelProperty<?>, Object> properties = new IdentityHashMap<>();

        private Builder() {
        }

        /**
         * Stores any value unchecked in this stub, unlike Forge, which rejects a value the
         * property's predicate fails.
         */
        public <T> Builder with(ModelProperty<T> property, T value) {
            properties.put(property, value);
            return this;
        }

        public ModelData build() {
            return new ModelData(new IdentityHashMap<>(properties));
        }
    }
}
