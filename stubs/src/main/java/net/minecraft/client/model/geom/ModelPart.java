// Stand-in for Minecraft 1.20.4 (not the real class): a part of an entity model: boxes and child parts at a pose; rendering writes each visible box's faces to the vertex consumer.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import net.minecraft.core.Direction;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ModelPart {
    /** x */
    public float f_104200_;
    /** y */
    public float f_104201_;
    /** z */
    public float f_104202_;
    /** xRot */
    public float f_104203_;
    /** yRot */
    public float f_104204_;
    /** zRot */
    public float f_104205_;
    /** visible */
    public boolean f_104207_ = true;
    /** skipDraw: the part's own boxes are not drawn (its children still are). */
    public boolean f_233556_;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    /** loadPose */
    public void m_171322_(PartPose pose) {
        this.f_104200_ = pose.f_171405_;
        this.f_104201_ = pose.f_171406_;
        this.f_104202_ = pose.f_171407_;
        this.f_104203_ = pose.f_171408_;
        this.f_104204_ = pose.f_171409_;
        this.f_104205_ = pose.f_171410_;
    }

    /** copyFrom */
    public void m_104315_(ModelPart other) {
        this.f_104203_ = other.f_104203_;
        this.f_104204_ = other.f_104204_;
        this.f_104205_ = other.f_104205_;
        this.f_104200_ = other.f_104200_;
        this.f_104201_ = other.f_104201_;
        this.f_104202_ = other.f_104202_;
    }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** render: this part's boxes unless skipDraw, then the children, all at this part's pose. */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (!f_104207_ || cubes.isEmpty() && children.isEmpty()) {
            return;
        }
        poseStack.m_85836_();
        m_104299_(poseStack);
        if (!f_233556_) {
            PoseStack.Pose pose = poseStack.m_85850_();
            for (Cube cube : cubes) {
                cube.compile(pose, consumer, packedLight, packedOverlay, red, green, blue, alpha);
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    /** translateAndRotate */
    public void m_104299_(PoseStack poseStack) {
        // The game's translateAndRotate also scales by the part's xScale, yScale and zScale after
        // rotating, but this stub's part has no scale and is never scaled.
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    /** getAllParts: this part and all below it. */
    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    /** A box of the part, with its six faces mapped onto the texture the vanilla way. */
    public static class Cube {
        private final float[][] corners;
        private final float[][] faceUvs;
        private static final int[][] FACES = {{5, 4, 0, 1}, {2, 3, 7, 6}, {0, 4, 7, 3}, {1, 0, 3, 2}, {5, 1, 2, 6}, {4, 5, 6, 7}};
        private static final Direction[] FACE_DIRECTIONS = {Direction.DOWN, Direction.UP, Direction.WEST, Direction.NORTH, Direction.EAST, Direction.SOUTH};

        public Cube(int texU, int texV, float minX, float minY, float minZ, float dimX, float dimY, float dimZ, float growX, float growY, float growZ, boolean mirror, float texWidth, float texHeight) {
            float maxX = minX + dimX + growX;
            float maxY = minY + dimY + growY;
            float maxZ = minZ + dimZ + growZ;
            minX -= growX;
            minY -= growY;
            minZ -= growZ;
            // Mirroring here only swaps the x bounds, whereas the game's model part also reverses
            // the vertex order of each face and negates the x of each face normal. This stub's
            // compile does neither, so mirrored boxes keep the unmirrored winding and normals.
            if (mirror) {
                float swap = maxX;
                maxX = minX;
                minX = swap;
            }
            this.corners = new float[][] {{minX, minY, minZ}, {maxX, minY, minZ}, {maxX, maxY, minZ}, {minX, maxY, minZ}, {minX, minY, maxZ}, {maxX, minY, maxZ}, {maxX, maxY, maxZ}, {minX, maxY, maxZ}};
            float u0 = texU;
            float u1 = texU + dimZ;
            float u2 = texU + dimZ + dimX;
            float u22 = texU + dimZ + dimX + dimX;
            float u3 = texU + dimZ + dimX + dimZ;
            float u4 = texU + dimZ + dimX + dimZ + dimX;
            float v0 = texV;
            float v1 = texV + dimZ;
            float v2 = texV + dimZ + dimY;
            float[][] uv = {{u1, v0, u2, v1}, {u2, v1, u22, v0}, {u0, v1, u1, v2}, {u1, v1, u2, v2}, {u2, v1, u3, v2}, {u3, v1, u4, v2}};
            this.faceUvs = new float[6][];
            for (int i = 0; i < 6; i++) {
                faceUvs[i] = new float[] {uv[i][0] / texWidth, uv[i][1] / texHeight, uv[i][2] / texWidth, uv[i][3] / texHeight};
            }
        }

        /** compile: writes the six faces, four vertices each. */
        public void compile(PoseStack.Pose pose, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            Matrix4f matrix = pose.m_252922_();
            Matrix3f normalMatrix = pose.m_252943_();
            for (int face = 0; face < 6; face++) {
                Direction direction = FACE_DIRECTIONS[face];
                Vector3f normal = normalMatrix.transform(new Vector3f(direction.getStepX(), direction.getStepY(), direction.getStepZ()));
                float[] uv = faceUvs[face];
                float[][] vertexUv = {{uv[2], uv[1]}, {uv[0], uv[1]}, {uv[0], uv[3]}, {uv[2], uv[3]}};
                for (int i = 0; i < 4; i++) {
                    float[] corner = corners[FACES[face][i]];
                    Vector4f position = matrix.transform(new Vector4f(corner[0] / 16.0F, corner[1] / 16.0F, corner[2] / 16.0F, 1.0F));
                    consumer.m_5954_(position.x(), position.y(), position.z(), red, green, blue, alpha, vertexUv[i][0], vertexUv[i][1], packedOverlay, packedLight, normal.x(), normal.y(), normal.z());
                }
            }
        }
    }
}
