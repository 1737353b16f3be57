// Stand-in for Minecraft 1.20.4 (not the real class): a command argument for a position with decimals.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

/**
 * With no listSuggestions override this stub offers no completions, unlike Minecraft, which
 * suggests relative or looked-at coordinates.
 */
public class Vec3Argument implements ArgumentType<Coordinates> {
    public static final SimpleCommandExceptionType ERROR_NOT_COMPLETE = new SimpleCommandExceptionType(Component.m_237115_("argument.pos3d.incomplete"));
    public static final SimpleCommandExceptionType ERROR_MIXED_TYPE = new SimpleCommandExceptionType(Component.m_237115_("argument.pos.mixed"));

    private final boolean centerCorrect;

    public Vec3Argument(boolean centerCorrect) {
        this.centerCorrect = centerCorrect;
    }

    public static Vec3Argument m_120841_() {
        return new Vec3Argument(true);
    }

    public static Vec3 m_120844_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Coordinates.class).m_6955_(context.getSource());
    }

    public static Coordinates m_120849_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Coordinates.class);
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        return reader.canRead() && reader.peek() == '^' ? LocalCoordinates.parse(reader) : WorldCoordinates.parseDouble(reader, centerCorrect);
    }
}
