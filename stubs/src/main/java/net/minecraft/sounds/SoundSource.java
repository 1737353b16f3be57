// Stand-in for Minecraft 1.20.4 (not the real class): the sound categories (volume sliders) a sound is played in.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    BLOCKS,
    PLAYERS,
    AMBIENT
}
