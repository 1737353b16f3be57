// Stand-in for com.mojang blaze3d (not the real class): where vertices are written, one attribute call after another, ended by endVertex.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface VertexConsumer {
    /** vertex */
    VertexConsumer m_5483_(double x, double y, double z);

    /** color */
    VertexConsumer m_6122_(int red, int green, int blue, int alpha);

    /** uv */
    VertexConsumer m_7421_(float u, float v);

    /** overlayCoords */
    VertexConsumer m_7122_(int u, int v);

    /** uv2 */
    VertexConsumer m_7120_(int u, int v);

    /** normal */
    VertexConsumer m_5601_(float x, float y, float z);

    /** endVertex */
    void m_5752_();

    /** color(float...) */
    default VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return m_6122_((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    /** uv2(packed light) */
    default VertexConsumer m_85969_(int packedLight) {
        return m_7120_(packedLight & 0xFFFF, packedLight >> 16 & 0xFFFF);
    }

    /** overlayCoords(packed overlay) */
    default VertexConsumer m_86008_(int packedOverlay) {
        return m_7122_(packedOverlay & 0xFFFF, packedOverlay >> 16 & 0xFFFF);
    }

    /** vertex(Matrix4f, x, y, z): the position through the pose. */
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector4f position = pose.transform(new Vector4f(x, y, z, 1.0F));
        return m_5483_(position.x(), position.y(), position.z());
    }

    /** vertex: a whole entity vertex at once. */
    default void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int packedOverlay, int packedLight, float normalX, float normalY, float normalZ) {
        m_5483_(x, y, z);
        m_85950_(red, green, blue, alpha);
        m_7421_(u, v);
        m_86008_(packedOverlay);
        m_85969_(packedLight);
        m_5601_(normalX, normalY, normalZ);
        m_5752_();
    }
}
