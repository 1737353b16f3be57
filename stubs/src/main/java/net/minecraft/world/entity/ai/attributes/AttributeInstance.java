// Stand-in for Minecraft 1.20.4 (not the real class): one attribute of one entity, with its base value.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    /** getValue: the base value as the attribute allows it (the stand-in has no modifiers). */
    public double m_22135_() {
        return attribute.m_6740_(baseValue);
    }
}
