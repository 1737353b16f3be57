// Stand-in for Minecraft 1.20.4 (not the real class): a command argument naming a block, with optional properties [name=value,...] and block-entity data {...}.
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockStateArgument implements ArgumentType<BlockStateArgument.Input> {
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_BLOCK = new DynamicCommandExceptionType(id -> Component.m_237110_("argument.block.id.invalid", id));
    public static final Dynamic2CommandExceptionType ERROR_UNKNOWN_PROPERTY = new Dynamic2CommandExceptionType((block, name) -> Component.m_237110_("argument.block.property.unknown", block, name));
    /**
     * The game's message passes three arguments, the block, the value and the property; this one
     * passes only the value and the name.
     */
    public static final Dynamic2CommandExceptionType ERROR_INVALID_VALUE = new Dynamic2CommandExceptionType((name, value) -> Component.m_237110_("argument.block.property.invalid", value, name));
    public static final DynamicCommandExceptionType ERROR_INVALID_NBT = new DynamicCommandExceptionType(message -> Component.m_237110_("argument.nbt.invalid", message));

    public record Input(BlockState state, @Nullable CompoundTag tag) {
    }

    public static BlockStateArgument block() {
        return new BlockStateArgument();
    }

    public static Input getBlock(CommandContext<?> context, String name) {
        return context.getArgument(name, Input.class);
    }

    public static Block readBlock(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        ResourceLocation id = ResourceLocationArgument.read(reader);
        if (!BuiltInRegistries.f_256975_.containsKey(id)) {
            reader.setCursor(start);
            throw ERROR_UNKNOWN_BLOCK.createWithContext(reader, id.toString());
        }
        return BuiltInRegistries.f_256975_.get(id);
    }

    @Override
    public Input parse(StringReader reader) throws CommandSyntaxException {
        Block block = readBlock(reader);
        BlockState state = block.m_49966_();
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            while (reader.canRead() && reader.peek() != ']') {
                int start = reader.getCursor();
                // Unlike the game, no whitespace is skipped around names, '=' or values, and a
                // property given twice is not rejected: the later value wins.
                String name = reader.readUnquotedString();
                Property<?> property = block.m_49965_().getProperty(name);
                if (property == null) {
                    reader.setCursor(start);
                    throw ERROR_UNKNOWN_PROPERTY.createWithContext(reader, block.toString(), name);
                }
                reader.expect('=');
                state = withValue(state, property, reader);
                if (reader.canRead() && reader.peek() == ',') {
                    reader.skip();
                }
            }
            reader.expect(']');
        }
        CompoundTag tag = null;
        if (reader.canRead() && reader.peek() == '{') {
            int start = reader.getCursor();
            String rest = reader.getRemaining();
            int depth = 0;
            int end = 0;
            boolean quoted = false;
            for (; end < rest.length(); end++) {
                char c = rest.charAt(end);
                if (c == '"' && (end == 0 || rest.charAt(end - 1) != '\\')) {
                    quoted = !quoted;
                } else if (!quoted && c == '{') {
                    depth++;
                } else if (!quoted && c == '}' && --depth == 0) {
                    break;
                }
            }
            try {
                // The game reads the tag straight from the reader with its SNBT parser, whose
                // errors point at their own position; here the text up to the matching brace is
                // parsed, and any error points at the opening brace.
                tag = TagParser.m_129359_(rest.substring(0, Math.min(end + 1, rest.length())));
            } catch (RuntimeException e) {
                reader.setCursor(start);
                throw ERROR_INVALID_NBT.createWithContext(reader, e.getMessage());
            }
            reader.setCursor(start + end + 1);
        }
        return new Input(state, tag);
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String value = reader.readUnquotedString();
        Optional<T> parsed = property.getValue(value);
        if (parsed.isEmpty()) {
            reader.setCursor(start);
            throw ERROR_INVALID_VALUE.createWithContext(reader, property.getName(), value);
        }
        return state.m_61124_(property, parsed.get());
    }
}
