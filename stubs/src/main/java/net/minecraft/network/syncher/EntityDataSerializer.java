// Stand-in for Minecraft 1.20.4 (not the real class): how a kind of synced entity value is copied (and, in the game, sent).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    /** copy */
    T m_7020_(T value);
}
