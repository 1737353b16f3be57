// Stand-in for Minecraft 1.20.4 (not the real class): a command argument for a rotation "yaw pitch".
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

public class RotationArgument implements ArgumentType<Coordinates> {
    public static final SimpleCommandExceptionType ERROR_NOT_COMPLETE = new SimpleCommandExceptionType(Component.m_237115_("argument.rotation.incomplete"));

    public static RotationArgument m_120479_() {
        return new RotationArgument();
    }

    public static Coordinates m_120482_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Coordinates.class);
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // On empty input this stub fails in WorldCoordinate.parseDouble with the missing-double
        // error, unlike Minecraft, which first checks canRead and throws ERROR_NOT_COMPLETE.
        WorldCoordinate yaw = WorldCoordinate.parseDouble(reader, false);
        WorldCoordinates.expectSpace(reader, start, ERROR_NOT_COMPLETE);
        WorldCoordinate pitch = WorldCoordinate.parseDouble(reader, false);
        return new WorldCoordinates(pitch, yaw, new WorldCoordinate(true, 0.0));
    }
}
