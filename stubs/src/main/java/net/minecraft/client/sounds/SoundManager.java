// Stand-in for Minecraft 1.20.4 (not the real class): the client's sound player; it keeps the sounds it is asked to play and ticks the tickable ones until they stop.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    /** play */
    public void m_120367_(SoundInstance sound) {
        playing.add(sound);
    }

    public void tick() {
        for (SoundInstance sound : new ArrayList<>(playing)) {
            if (sound instanceof TickableSoundInstance tickable) {
                tickable.m_7788_();
                if (tickable.m_7775_()) {
                    playing.remove(sound);
                }
            } else {
                playing.remove(sound);
            }
        }
    }
}
