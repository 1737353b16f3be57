// Stand-in for Minecraft 1.20.4 (not the real class): a command argument that tests blocks in the world by their block id.
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.function.Predicate;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;

public class BlockPredicateArgument implements ArgumentType<BlockPredicateArgument.Result> {
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_BLOCK = new DynamicCommandExceptionType(id -> Component.m_237110_("argument.block.id.invalid", id));

    private final CommandBuildContext context;

    public BlockPredicateArgument(CommandBuildContext context) {
        this.context = context;
    }

    public static BlockPredicateArgument m_234627_(CommandBuildContext context) {
        return new BlockPredicateArgument(context);
    }

    public static Predicate<BlockInWorld> m_115573_(CommandContext<?> context, String name) {
        return context.getArgument(name, Result.class);
    }

    @Override
    public Result parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Only a bare block id is read. The game's argument also takes block tags, state
        // properties and NBT and tests them, so here every state of the block matches.
        ResourceLocation id = ResourceLocationArgument.read(reader);
        if (!context.blocks().containsKey(id)) {
            reader.setCursor(start);
            throw ERROR_UNKNOWN_BLOCK.createWithContext(reader, id.toString());
        }
        Block block = context.blocks().get(id);
        return inWorld -> {
            BlockState state = inWorld.m_61168_();
            return state != null && state.m_60713_(block);
        };
    }

    public interface Result extends Predicate<BlockInWorld> {
    }
}
