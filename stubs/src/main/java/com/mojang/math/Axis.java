// Stand-in for com.mojang math (not the real class): the three axes as rotations about them.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** XP */
    Axis f_252529_ = angle -> new Quaternionf().rotationX(angle);
    /** YP */
    Axis f_252436_ = angle -> new Quaternionf().rotationY(angle);
    /** ZP */
    Axis f_252403_ = angle -> new Quaternionf().rotationZ(angle);
    /** XN */
    Axis f_252495_ = angle -> new Quaternionf().rotationX(-angle);
    /** YN */
    Axis f_252392_ = angle -> new Quaternionf().rotationY(-angle);

    /** rotation(radians) */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) {
        return m_252961_(degrees * ((float) Math.PI / 180.0F));
    }
}
