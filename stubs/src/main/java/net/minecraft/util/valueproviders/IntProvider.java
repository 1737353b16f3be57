// Stand-in for Minecraft 1.20.4 (not the real class): gives an int drawn from a random source.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    /** sample */
    public abstract int m_214085_(RandomSource random);
}
