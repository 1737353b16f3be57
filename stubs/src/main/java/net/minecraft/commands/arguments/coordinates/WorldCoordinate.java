// Stand-in for Minecraft 1.20.4 (not the real class): one coordinate, absolute or relative (~).
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.network.chat.Component;

/**
 * This stub has no equals or hashCode, so two coordinates with the same flag and value are
 * unequal, unlike Minecraft, which compares them by both.
 */
public class WorldCoordinate {
    public static final SimpleCommandExceptionType ERROR_EXPECTED_DOUBLE = new SimpleCommandExceptionType(Component.m_237115_("argument.pos.missing.double"));
    public static final SimpleCommandExceptionType ERROR_EXPECTED_INT = new SimpleCommandExceptionType(Component.m_237115_("argument.pos.missing.int"));

    private final boolean relative;
    private final double value;

    public WorldCoordinate(boolean relative, double value) {
        this.relative = relative;
        this.value = value;
    }

    public double get(double base) {
        return relative ? value + base : value;
    }

    public boolean isRelative() {
        return relative;
    }

    public static WorldCoordinate parseDouble(StringReader reader, boolean centerCorrect) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '^') {
            throw Vec3Argument.ERROR_MIXED_TYPE.createWithContext(reader);
        }
        if (!reader.canRead()) {
            throw ERROR_EXPECTED_DOUBLE.createWithContext(reader);
        }
        boolean relative = isRelative(reader);
        int start = reader.getCursor();
        double value = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0;
        String read = reader.getString().substring(start, reader.getCursor());
        if (relative && read.isEmpty()) {
            return new WorldCoordinate(true, 0.0);
        }
        if (!read.contains(".") && !relative && centerCorrect) {
            value += 0.5;
        }
        return new WorldCoordinate(relative, value);
    }

    public static WorldCoordinate parseInt(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '^') {
            throw Vec3Argument.ERROR_MIXED_TYPE.createWithContext(reader);
        }
        if (!reader.canRead()) {
            throw ERROR_EXPECTED_INT.createWithContext(reader);
        }
        boolean relative = isRelative(reader);
        double value = reader.canRead() && reader.peek() != ' ' ? (relative ? reader.readDouble() : reader.readInt()) : 0.0;
        return new WorldCoordinate(relative, value);
    }

    private static boolean isRelative(StringReader reader) {
        if (reader.peek() == '~') {
            reader.skip();
            return true;
        }
        return false;
    }
}
