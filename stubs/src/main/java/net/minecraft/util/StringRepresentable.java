// Stand-in for Minecraft 1.20.4 (not the real class): a value with a lowercase serialized name (enum property values)
package net.minecraft.util;

public interface StringRepresentable {
    /** getSerializedName */
    String m_7912_();

    default String getSerializedName() {
        return m_7912_();
    }
}
