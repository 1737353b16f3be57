/*
 * Defines six facing constants, each carrying the name of a BlockModelRotation constant as its
 * string form.
 */
package com.SoldaLix.StarTrekMod.client.model.baked;

import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.util.StringRepresentable;

public class RotationUtil {
    public static enum Rotation implements StringRepresentable {
        NORTH(BlockModelRotation.X0_Y0.name()),
        EAST(BlockModelRotation.X0_Y90.name()),
        SOUTH(BlockModelRotation.X0_Y180.name()),
        WEST(BlockModelRotation.X0_Y270.name()),
        UP(BlockModelRotation.X270_Y0.name()),
        DOWN(BlockModelRotation.X90_Y0.name());

        /**
         * Set once from the matched BlockModelRotation constant's name, so NORTH holds the name of
         * X0_Y0 and UP that of X270_Y0.
         */
        final String name;

        Rotation(String name) {
            this.name = name;
        }
        public String toString() {
            return this.name;
        }
        /**
         * Returns the same string as toString, so both give identical text for each constant.
         */
        public String m_7912_() {
            return this.name;
        }
    }
}
