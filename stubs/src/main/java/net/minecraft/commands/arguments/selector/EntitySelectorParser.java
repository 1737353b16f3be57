// Stand-in for Minecraft 1.20.4 (not the real class): reads a selector: @e[x=,y=,z=,dx=,dy=,dz=,type=,name=,limit=], @a, @p, @r, @s, a player name or a UUID.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.AABB;

public class EntitySelectorParser {
    private static final SimpleCommandExceptionType ERROR_INVALID_NAME_OR_UUID = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.invalid"));
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_SELECTOR_TYPE = new DynamicCommandExceptionType(type -> Component.m_237110_("argument.entity.selector.unknown", type));
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_OPTION = new DynamicCommandExceptionType(option -> Component.m_237110_("argument.entity.options.unknown", option));
    private static final DynamicCommandExceptionType ERROR_INVALID_ENTITY_TYPE = new DynamicCommandExceptionType(type -> Component.m_237110_("argument.entity.options.type.invalid", type));
    private static final SimpleCommandExceptionType ERROR_EXPECTED_END_OF_OPTIONS = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.options.unterminated"));

    private final StringReader reader;
    private int maxResults = Integer.MAX_VALUE;
    private boolean includesEntities = true;
    private boolean currentEntity;
    private boolean nearest;
    private boolean random;
    private Double x;
    private Double y;
    private Double z;
    private Double dx;
    private Double dy;
    private Double dz;
    @Nullable
    private EntityType<?> type;
    private boolean typeInverse;
    @Nullable
    private String name;

    public EntitySelectorParser(StringReader reader) {
        this.reader = reader;
    }

    public EntitySelector parse() throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            parseSelector();
            return build(null, null);
        }
        int start = reader.getCursor();
        String text = reader.readString();
        if (text.isEmpty() || text.length() > 16 && !text.contains("-")) {
            reader.setCursor(start);
            throw ERROR_INVALID_NAME_OR_UUID.createWithContext(reader);
        }
        try {
            maxResults = 1;
            return build(null, UUID.fromString(text));
        } catch (IllegalArgumentException e) {
            if (text.length() > 16) {
                reader.setCursor(start);
                throw ERROR_INVALID_NAME_OR_UUID.createWithContext(reader);
            }
            // The game also sets the limit to 1 for a player name; here getMaxResults stays
            // Integer.MAX_VALUE, though at most one player is ever found.
            includesEntities = false;
            return build(text, null);
        }
    }

    private void parseSelector() throws CommandSyntaxException {
        if (!reader.canRead()) {
            // The game reports a bare @ with its own missing-selector error; here it becomes the
            // unknown-type error with an empty type.
            throw ERROR_UNKNOWN_SELECTOR_TYPE.createWithContext(reader, "");
        }
        int start = reader.getCursor();
        char kind = reader.read();
        switch (kind) {
            case 'p' -> {
                maxResults = 1;
                includesEntities = false;
                nearest = true;
            }
            case 'a' -> includesEntities = false;
            case 'r' -> {
                maxResults = 1;
                includesEntities = false;
                random = true;
            }
            case 's' -> {
                maxResults = 1;
                currentEntity = true;
            }
            case 'e' -> {
            }
            default -> {
                reader.setCursor(start);
                throw ERROR_UNKNOWN_SELECTOR_TYPE.createWithContext(reader, "@" + kind);
            }
        }
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            parseOptions();
        }
    }

    private void parseOptions() throws CommandSyntaxException {
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != ']') {
            reader.skipWhitespace();
            int start = reader.getCursor();
            String option = reader.readString();
            reader.skipWhitespace();
            reader.expect('=');
            reader.skipWhitespace();
            // Only these nine options exist here, so others the game knows, such as distance, tag
            // or sort, fail as unknown, and a repeated option overwrites the earlier value where
            // the game rejects it as inapplicable.
            switch (option) {
                case "x" -> x = reader.readDouble();
                case "y" -> y = reader.readDouble();
                case "z" -> z = reader.readDouble();
                case "dx" -> dx = reader.readDouble();
                case "dy" -> dy = reader.readDouble();
                case "dz" -> dz = reader.readDouble();
                // No range check here: the game rejects a limit below 1 and any limit on @s, while
                // this stub stores any int.
                case "limit" -> maxResults = reader.readInt();
                case "name" -> name = reader.readString();
                case "type" -> {
                    typeInverse = reader.canRead() && reader.peek() == '!';
                    if (typeInverse) {
                        reader.skip();
                    }
                    int typeStart = reader.getCursor();
                    ResourceLocation id = ResourceLocationArgument.read(reader);
                    type = BuiltInRegistries.f_256780_.get(id);
                    if (type == null) {
                        reader.setCursor(typeStart);
                        throw ERROR_INVALID_ENTITY_TYPE.createWithContext(reader, id.toString());
                    }
                    if (!typeInverse && type == EntityType.PLAYER) {
                        includesEntities = false;
                    }
                }
                default -> {
                    reader.setCursor(start);
                    throw ERROR_UNKNOWN_OPTION.createWithContext(reader, option);
                }
            }
            reader.skipWhitespace();
            if (reader.canRead() && reader.peek() == ',') {
                reader.skip();
            } else if (!reader.canRead() || reader.peek() != ']') {
                throw ERROR_EXPECTED_END_OF_OPTIONS.createWithContext(reader);
            }
        }
        if (!reader.canRead()) {
            throw ERROR_EXPECTED_END_OF_OPTIONS.createWithContext(reader);
        }
        reader.skip();
    }

    private EntitySelector build(@Nullable String playerName, @Nullable UUID uuid) {
        AABB volume = null;
        if (dx != null || dy != null || dz != null) {
            double ddx = dx == null ? 0.0 : dx;
            double ddy = dy == null ? 0.0 : dy;
            double ddz = dz == null ? 0.0 : dz;
            volume = new AABB(Math.min(ddx, 0.0), Math.min(ddy, 0.0), Math.min(ddz, 0.0), Math.max(ddx, 0.0) + 1.0, Math.max(ddy, 0.0) + 1.0, Math.max(ddz, 0.0) + 1.0);
        }
        return new EntitySelector(maxResults, includesEntities, currentEntity, nearest, random, x, y, z, volume, type, typeInverse, name, playerName, uuid);
    }
}
