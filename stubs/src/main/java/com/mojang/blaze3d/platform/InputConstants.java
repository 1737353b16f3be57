// Stand-in for com.mojang blaze3d (not the real class): keys as the input system names them (GLFW codes).
package com.mojang.blaze3d.platform;

import java.util.Objects;

public class InputConstants {
    /** UNKNOWN */
    public static final Key f_84822_ = new Key("key.keyboard.unknown", Type.KEYSYM, -1);

    /** getKey(keyCode, scanCode): the keyboard key of that code. */
    public static Key m_84827_(int keyCode, int scanCode) {
        return keyCode == -1 ? f_84822_ : Type.KEYSYM.m_84895_(keyCode);
    }

    public enum Type {
        KEYSYM,
        SCANCODE,
        MOUSE;

        /** getOrCreate */
        public Key m_84895_(int value) {
            return new Key(name().toLowerCase() + "." + value, this, value);
        }
    }

    public static final class Key {
        private final String name;
        private final Type type;
        private final int value;

        Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key other && type == other.type && value == other.value;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, value);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
