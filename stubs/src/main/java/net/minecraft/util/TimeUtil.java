// Stand-in for Minecraft 1.20.4 (not the real class): time helpers.
package net.minecraft.util;

import net.minecraft.util.valueproviders.UniformInt;

public class TimeUtil {
    /** rangeOfSeconds: a uniform range of ticks from min to max seconds (20 ticks a second). */
    public static UniformInt m_145020_(int minSeconds, int maxSeconds) {
        return UniformInt.m_146622_(minSeconds * 20, maxSeconds * 20);
    }
}
