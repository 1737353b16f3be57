// Stand-in for Minecraft 1.20.4 (not the real class): a command argument naming a dimension, looked up on the server.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * This stub has no listSuggestions override, so Brigadier's default offers nothing while typing,
 * unlike Minecraft, which suggests the ids of the server's levels.
 */
public class DimensionArgument implements ArgumentType<ResourceLocation> {
    private static final DynamicCommandExceptionType ERROR_INVALID_VALUE = new DynamicCommandExceptionType(id -> Component.m_237110_("argument.dimension.invalid", id));

    public static DimensionArgument m_88805_() {
        return new DimensionArgument();
    }

    public static ServerLevel m_88808_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ResourceLocation id = context.getArgument(name, ResourceLocation.class);
        ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, id);
        ServerLevel level = context.getSource().m_81377_().m_129880_(key);
        if (level == null) {
            throw ERROR_INVALID_VALUE.create(id);
        }
        return level;
    }

    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        return ResourceLocationArgument.read(reader);
    }
}
