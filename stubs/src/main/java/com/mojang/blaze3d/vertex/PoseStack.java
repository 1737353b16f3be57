// Stand-in for com.mojang blaze3d (not the real class): the transform stack of rendering (the stand-in renders nothing, so it keeps nothing).
package com.mojang.blaze3d.vertex;

public class PoseStack {
    /** translate */
    public void m_85837_(double x, double y, double z) {
    }
}
