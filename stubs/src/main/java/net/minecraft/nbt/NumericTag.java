// Stand-in for Minecraft 1.20.4 (not the real class): base of the numeric NBT tags
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    protected NumericTag() {
    }

    public abstract long m_7046_();

    /** getAsInt */
    public abstract int m_7047_();

    public int getAsInt() {
        return m_7047_();
    }

    public abstract byte getAsByte();

    public abstract float getAsFloat();
}
