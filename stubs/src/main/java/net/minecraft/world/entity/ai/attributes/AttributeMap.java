// Stand-in for Minecraft 1.20.4 (not the real class): an entity's attributes, made from its type's supplier as they are asked for.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = Objects.requireNonNull(supplier, "supplier");
    }

    /** The entity's instance of the attribute, or null when its type has no such attribute. */
    @Nullable
    public AttributeInstance getInstance(Attribute attribute) {
        AttributeInstance instance = instances.get(attribute);
        if (instance == null) {
            instance = supplier.createInstance(attribute);
            if (instance != null) {
                instances.put(attribute, instance);
            }
        }
        return instance;
    }

    public boolean hasAttribute(Attribute attribute) {
        return instances.containsKey(attribute) || supplier.hasAttribute(attribute);
    }

    /** The attribute's value; fails when the entity's type has no such attribute. */
    public double getValue(Attribute attribute) {
        AttributeInstance instance = instances.get(attribute);
        return instance != null ? instance.m_22135_() : supplier.getValue(attribute);
    }
}
