// Stand-in for Minecraft 1.20.4 (not the real class): the server's command tree, a few vanilla commands, and running typed commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.commands.arguments.blocks.BlockStateArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class Commands {
    private static final SimpleCommandExceptionType SETBLOCK_FAILED = new SimpleCommandExceptionType(Component.m_237115_("commands.setblock.failed"));
    private static final DynamicCommandExceptionType UNKNOWN_ENTITY = new DynamicCommandExceptionType(id -> Component.m_237110_("entity.notFound", id));
    private static final SimpleCommandExceptionType NO_BLOCK_ENTITY = new SimpleCommandExceptionType(Component.m_237115_("commands.data.block.invalid"));

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private Deque<Runnable> queue;

    public Commands(CommandSelection selection, CommandBuildContext context) {
        registerVanilla();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher, selection, context));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() {
        return dispatcher;
    }

    public void m_230957_(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        m_242611_(dispatcher.parse(line, source), line);
    }

    public void m_242611_(ParseResults<CommandSourceStack> parse, String command) {
        CommandSourceStack source = parse.getContext().getSource();
        Runnable run = () -> {
            try {
                dispatcher.execute(parse);
            } catch (CommandSyntaxException e) {
                source.m_81352_(Component.m_237113_(e.getRawMessage().getString()));
                if (e.getInput() != null && e.getCursor() >= 0) {
                    int cursor = Math.min(e.getInput().length(), e.getCursor());
                    String before = e.getInput().substring(Math.max(0, cursor - 10), cursor);
                    // The game builds this line from styled components with a translated marker
                    // and a click that puts the command back in chat; here it is plain text with a
                    // fixed marker.
                    source.m_81352_(Component.m_237113_((cursor > 10 ? "..." : "") + before + e.getInput().substring(cursor) + "<--[HERE]"));
                }
            } catch (RuntimeException e) {
                // In the game, command.failed takes no argument, and the exception's message
                // appears only on hover.
                source.m_81352_(Component.m_237110_("command.failed", e.getMessage() == null ? e.getClass().getName() : e.getMessage()));
            }
        };
        if (queue != null) {
            queue.add(run);
            return;
        }
        queue = new ArrayDeque<>();
        try {
            queue.add(run);
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        } finally {
            queue = null;
        }
    }

    private void registerVanilla() {
        dispatcher.register(m_82127_("setblock").requires(s -> s.m_6761_(2))
                .then(m_82129_("pos", BlockPosArgument.m_118239_())
                        .then(m_82129_("block", BlockStateArgument.block())
                                .executes(ctx -> setBlock(ctx.getSource(), BlockPosArgument.m_118242_(ctx, "pos"), BlockStateArgument.getBlock(ctx, "block"))))));
        dispatcher.register(m_82127_("summon").requires(s -> s.m_6761_(2))
                .then(m_82129_("entity", ResourceLocationArgument.id())
                        .executes(ctx -> summon(ctx.getSource(), ctx.getArgument("entity", ResourceLocation.class), ctx.getSource().m_81371_()))
                        .then(m_82129_("pos", Vec3Argument.m_120841_())
                                .executes(ctx -> summon(ctx.getSource(), ctx.getArgument("entity", ResourceLocation.class), Vec3Argument.m_120844_(ctx, "pos"))))));
        dispatcher.register(m_82127_("data").requires(s -> s.m_6761_(2))
                .then(m_82127_("get")
                        .then(m_82127_("block").then(m_82129_("pos", BlockPosArgument.m_118239_())
                                .executes(ctx -> queryBlock(ctx.getSource(), BlockPosArgument.m_118242_(ctx, "pos")))))
                        .then(m_82127_("entity").then(m_82129_("target", EntityArgument.m_91449_())
                                .executes(ctx -> queryEntity(ctx.getSource(), EntityArgument.m_91452_(ctx, "target")))))));
    }

    private static int setBlock(CommandSourceStack source, BlockPos pos, BlockStateArgument.Input input) throws CommandSyntaxException {
        ServerLevel level = source.m_81372_();
        BlockState state = input.state();
        boolean changed = level.m_7731_(pos, state, 2);
        BlockEntity blockEntity = level.m_7702_(pos);
        if (input.tag() != null && blockEntity != null) {
            // as the game does: the block entity loads the given tag as it is
            blockEntity.m_142466_(input.tag());
            blockEntity.m_6596_();
            // Unlike the game, a tag loaded into an existing block entity counts as a change even
            // when placing the state failed. The game also adjusts the state to its neighbours'
            // shapes and clears the old block entity's contents first.
            changed = true;
        }
        if (!changed) {
            throw SETBLOCK_FAILED.create();
        }
        level.m_6289_(pos, state.m_60734_());
        source.m_288197_(() -> Component.m_237110_("commands.setblock.success", pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), true);
        return 1;
    }

    private static int summon(CommandSourceStack source, ResourceLocation id, Vec3 pos) throws CommandSyntaxException {
        EntityType<?> type = BuiltInRegistries.f_256780_.get(id);
        if (type == null || !type.m_20654_()) {
            throw UNKNOWN_ENTITY.create(id);
        }
        ServerLevel level = source.m_81372_();
        Entity entity = type.m_20615_(level);
        entity.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.m_6518_(level, level.m_6436_(mob.m_20183_()), MobSpawnType.COMMAND, null, null);
        }
        // The game also checks the position against the level's spawnable bounds and fails when
        // the entity cannot be added; neither happens here.
        level.m_7967_(entity);
        source.m_288197_(() -> Component.m_237110_("commands.summon.success", entity.m_5446_()), true);
        return 1;
    }

    private static int queryBlock(CommandSourceStack source, BlockPos pos) throws CommandSyntaxException {
        BlockEntity blockEntity = source.m_81372_().m_7702_(pos);
        if (blockEntity == null) {
            throw NO_BLOCK_ENTITY.create();
        }
        CompoundTag tag = blockEntity.m_187480_();
        // The game shows the tag as a pretty-printed component.
        source.m_288197_(() -> Component.m_237110_("commands.data.block.query", pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tag), false);
        return 1;
    }

    private static int queryEntity(CommandSourceStack source, Entity entity) {
        CompoundTag tag = entity.m_20240_(new CompoundTag());
        source.m_288197_(() -> Component.m_237110_("commands.data.entity.query", entity.m_5446_(), tag), false);
        return 1;
    }

    public enum CommandSelection {
        ALL,
        DEDICATED,
        INTEGRATED
    }
}
