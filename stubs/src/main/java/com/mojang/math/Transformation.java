// Stand-in for com.mojang math (not the real class): a transform of model space, kept as its matrix.
package com.mojang.math;

import org.joml.Matrix4f;

public final class Transformation {
    private static final Transformation IDENTITY = new Transformation(new Matrix4f());

    private final Matrix4f matrix;

    public Transformation(Matrix4f matrix) {
        this.matrix = new Matrix4f(matrix);
    }

    /** identity */
    public static Transformation m_121093_() {
        return IDENTITY;
    }

    /** getMatrix */
    public Matrix4f m_252783_() {
        return new Matrix4f(matrix);
    }
}
