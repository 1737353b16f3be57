// Stand-in for Minecraft 1.20.4 (not the real class): something whose contents can be emptied.
package net.minecraft.world;

import javax.annotation.Nullable;

public interface Clearable {
    void m_6211_();

    static void m_18908_(@Nullable Object o) {
        if (o instanceof Clearable clearable) {
            clearable.m_6211_();
        }
    }
}
