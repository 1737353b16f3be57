// Stand-in for Minecraft 1.20.4 (not the real class): a model with a head.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public interface HeadedModel {
    /** getHead */
    ModelPart m_5585_();
}
