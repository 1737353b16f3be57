// Stand-in for Minecraft 1.20.4 (not the real class): the 16 quarter-turn rotations of a block model (x then y, as the blockstate variants name them).
package net.minecraft.client.resources.model;

import com.mojang.math.Transformation;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public enum BlockModelRotation implements ModelState {
    X0_Y0(0, 0),
    X0_Y90(0, 90),
    X0_Y180(0, 180),
    X0_Y270(0, 270),
    X90_Y0(90, 0),
    X90_Y90(90, 90),
    X90_Y180(90, 180),
    X90_Y270(90, 270),
    X180_Y0(180, 0),
    X180_Y90(180, 90),
    X180_Y180(180, 180),
    X180_Y270(180, 270),
    X270_Y0(270, 0),
    X270_Y90(270, 90),
    X270_Y180(270, 180),
    X270_Y270(270, 270);

    private static final float DEG = (float) Math.PI / 180.0F;
    private final Transformation transformation;

    BlockModelRotation(int x, int y) {
        Quaternionf rotation = new Quaternionf().rotateYXZ(-y * DEG, -x * DEG, 0.0F);
        this.transformation = new Transformation(new Matrix4f().rotation(rotation));
    }

    @Override
    public Transformation m_6189_() {
        return transformation;
    }
}
