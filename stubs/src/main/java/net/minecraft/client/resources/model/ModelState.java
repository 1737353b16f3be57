// Stand-in for Minecraft 1.20.4 (not the real class): how a model is turned when baked.
package net.minecraft.client.resources.model;

import com.mojang.math.Transformation;

public interface ModelState {
    /** getRotation */
    default Transformation m_6189_() {
        return Transformation.m_121093_();
    }
}
