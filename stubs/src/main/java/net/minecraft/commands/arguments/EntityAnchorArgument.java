// Stand-in for Minecraft 1.20.4 (not the real class): a command argument choosing an entity's feet or eyes.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * This stub does not override listSuggestions, so Brigadier's default offers nothing, unlike
 * Minecraft, which suggests feet and eyes.
 */
public class EntityAnchorArgument implements ArgumentType<EntityAnchorArgument.Anchor> {
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType(name -> Component.m_237110_("argument.anchor.invalid", name));

    public static EntityAnchorArgument m_90350_() {
        return new EntityAnchorArgument();
    }

    public static Anchor m_90353_(CommandContext<?> context, String name) {
        return context.getArgument(name, Anchor.class);
    }

    @Override
    public Anchor parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String name = reader.readUnquotedString();
        Anchor anchor = Anchor.getByName(name);
        if (anchor == null) {
            reader.setCursor(start);
            throw ERROR_INVALID.createWithContext(reader, name);
        }
        return anchor;
    }

    public enum Anchor {
        FEET("feet", (pos, entity) -> pos),
        EYES("eyes", (pos, entity) -> new Vec3(pos.f_82479_, pos.f_82480_ + entity.m_20192_(), pos.f_82481_));

        private final String name;
        private final BiFunction<Vec3, Entity, Vec3> transform;

        Anchor(String name, BiFunction<Vec3, Entity, Vec3> transform) {
            this.name = name;
            this.transform = transform;
        }

        @Nullable
        public static Anchor getByName(String name) {
            for (Anchor anchor : values()) {
                if (anchor.name.equals(name)) {
                    return anchor;
                }
            }
            return null;
        }

        public Vec3 apply(net.minecraft.commands.CommandSourceStack source) {
            Entity entity = source.m_81373_();
            return entity == null ? source.m_81371_() : transform.apply(source.m_81371_(), entity);
        }

        public Vec3 m_90377_(Entity entity) {
            return transform.apply(entity.m_20182_(), entity);
        }
    }
}
