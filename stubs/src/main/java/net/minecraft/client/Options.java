// Stand-in for Minecraft 1.20.4 (not the real class): the client's options: key mappings, camera type, render distance (default 12 chunks).
package net.minecraft.client;

import java.util.Arrays;

public class Options {
    /** keyMappings: the mappings the controls screen lists and saves; mods add theirs through RegisterKeyMappingsEvent. */
    public KeyMapping[] f_92059_ = new KeyMapping[0];
    private CameraType cameraType = CameraType.FIRST_PERSON;
    private int renderDistance = 12;

    /** getCameraType */
    public CameraType m_92176_() {
        return cameraType;
    }

    /** setCameraType */
    public void m_92157_(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    /** getEffectiveRenderDistance */
    public int m_193772_() {
        return renderDistance;
    }

    public void addKeyMapping(KeyMapping mapping) {
        f_92059_ = Arrays.copyOf(f_92059_, f_92059_.length + 1);
        f_92059_[f_92059_.length - 1] = mapping;
    }
}
