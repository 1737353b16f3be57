// Stand-in for Minecraft 1.20.4 (not the real class): a command argument that selects one or more entities or players.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.commands.arguments.selector.EntitySelectorParser;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
    public static final SimpleCommandExceptionType f_91436_ = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.toomany"));
    public static final SimpleCommandExceptionType f_91437_ = new SimpleCommandExceptionType(Component.m_237115_("argument.player.toomany"));
    public static final SimpleCommandExceptionType f_91438_ = new SimpleCommandExceptionType(Component.m_237115_("argument.player.entities"));
    public static final SimpleCommandExceptionType f_91439_ = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.notfound.entity"));
    public static final SimpleCommandExceptionType f_91440_ = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.notfound.player"));

    final boolean single;
    final boolean playersOnly;

    protected EntityArgument(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    public static EntityArgument m_91449_() {
        return new EntityArgument(true, false);
    }

    public static EntityArgument m_91460_() {
        return new EntityArgument(false, false);
    }

    public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).findSingleEntity(context.getSource());
    }

    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        Collection<? extends Entity> found = context.getArgument(name, EntitySelector.class).findEntities(context.getSource());
        if (found.isEmpty()) {
            throw f_91439_.create();
        }
        return found;
    }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        EntitySelector selector = new EntitySelectorParser(reader).parse();
        if (selector.getMaxResults() > 1 && single) {
            // The game sets the cursor back to 0, not to the selector's start, before reporting.
            reader.setCursor(start);
            throw (playersOnly ? f_91437_ : f_91436_).createWithContext(reader);
        }
        // Unlike the game, a self selector gets no exemption; the game lets @s into a players-only
        // argument even though it may match a non-player.
        if (selector.includesEntities() && playersOnly) {
            reader.setCursor(start);
            throw f_91438_.createWithContext(reader);
        }
        return selector;
    }
}
