// Stand-in for Minecraft 1.20.4 (not the real class): NBT tag holding a double
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private final double data;

    private DoubleTag(double data) {
        this.data = data;
    }

    public static DoubleTag valueOf(double data) {
        return new DoubleTag(data);
    }

    @Override
    public byte m_7060_() {
        return TAG_DOUBLE;
    }

    @Override
    public DoubleTag m_6426_() {
        return this;
    }

    @Override
    public long m_7046_() {
        return (long) Math.floor(data);
    }

    @Override
    public int m_7047_() {
        return (int) Math.floor(data);
    }

    @Override
    public byte getAsByte() {
        return (byte) ((int) Math.floor(data) & 0xFF);
    }

    public double getAsDouble() {
        return data;
    }

    @Override
    public float getAsFloat() {
        return (float) data;
    }

    /**
     * Two NaN tags are equal and 0.0 differs from -0.0 here, unlike Minecraft, which compares with
     * ==.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof DoubleTag other && Double.compare(data, other.data) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(data);
    }

    @Override
    public String toString() {
        return data + "d";
    }
}
