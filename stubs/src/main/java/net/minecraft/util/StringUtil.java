// Stand-in for Minecraft 1.20.4 (not the real class): string helpers.
package net.minecraft.util;

import javax.annotation.Nullable;

public class StringUtil {
    /** isNullOrEmpty */
    public static boolean m_14408_(@Nullable String s) {
        return s == null || s.isEmpty();
    }
}
