// Stand-in for Minecraft 1.20.4 (not the real class): a sound to play.
package net.minecraft.client.resources.sounds;

import net.minecraft.util.RandomSource;

public interface SoundInstance {
    /** createUnseededRandom */
    static RandomSource m_235150_() {
        return RandomSource.m_216327_();
    }

    /** canStartSilent */
    default boolean m_7784_() {
        return false;
    }
}
