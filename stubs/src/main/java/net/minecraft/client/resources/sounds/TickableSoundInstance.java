// Stand-in for Minecraft 1.20.4 (not the real class): a sound that is ticked while it plays.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    /** isStopped */
    boolean m_7775_();

    /** tick */
    void m_7788_();
}
