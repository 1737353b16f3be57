/*
 * Registers a MoveShip command that shifts a box of blocks and the entities inside it by an
 * integer offset, optionally into another dimension. The command tree collects two corner
 * positions, three offset integers and an optional dimension, and both executors pass them to
 * doMoveShip. doMoveShip shifts a copy of the box and asks IsAreaEmpty whether the destination is
 * all air within build height. If so, it builds and dispatches a LargeClone command and then a TPM
 * command as the caller; otherwise it throws a translated command error.
 */
package com.SoldaLix.StarTrekMod.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MoveShipCommand {

    /**
     * Thrown by doMoveShip when the shifted box holds any non-air block or reaches past the height
     * limits; its message is a translation key.
     */
    private static final SimpleCommandExceptionType FAILED_AREA_NOT_EMPTY_EXCEPTION = new SimpleCommandExceptionType(
            Component.m_237115_("commands.MoveShip.failed_area_not_empty"));
    private static Logger LOGGER = LogManager.getLogger();

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext commandContext) {
        // Only sources that pass the permission check at level 2 can run the command; the three
        // offset integers accept any value, including zero and negatives.
        dispatcher.register(Commands.m_82127_("MoveShip").requires((source) -> {
            return source.m_6761_(2);
        }).then((Commands.m_82129_("begin", BlockPosArgument.m_118239_())
        .then(Commands.m_82129_("end", BlockPosArgument.m_118239_())
        .then(Commands.m_82129_("blocks_xdir", IntegerArgumentType.integer())
        .then(Commands.m_82129_("blocks_ydir", IntegerArgumentType.integer())
        .then((Commands.m_82129_("blocks_zdir", IntegerArgumentType.integer())
        .executes((context) -> {
            // Without todim the same source is passed twice, which doMoveShip reads as a move
            // within the caller's current level.
            return doMoveShip((CommandSourceStack) context.getSource(), BoundingBox.m_162375_(BlockPosArgument.m_118242_(context, "begin"), 
            BlockPosArgument.m_118242_(context, "end")), new BlockPos(IntegerArgumentType.getInteger(context, "blocks_xdir"),
             IntegerArgumentType.getInteger(context, "blocks_ydir"), IntegerArgumentType.getInteger(context, "blocks_zdir")), (CommandSourceStack) context.getSource());
                    }))
                    .then(Commands.m_82127_("todim").then(Commands.m_82129_("dimension", DimensionArgument.m_88805_()).executes((context) -> {
            // With todim the fourth argument is the caller's source rebound to the chosen
            // dimension's level, so it differs from the original and the move becomes
            // cross-dimensional.
            return doMoveShip((CommandSourceStack) context.getSource(), BoundingBox.m_162375_(BlockPosArgument.m_118242_(context, "begin"), 
            BlockPosArgument.m_118242_(context, "end")), new BlockPos(IntegerArgumentType.getInteger(context, "blocks_xdir"),
             IntegerArgumentType.getInteger(context, "blocks_ydir"), IntegerArgumentType.getInteger(context, "blocks_zdir")),
             ((CommandSourceStack) context.getSource()).m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        })
        )
        
        ))))))));
    }

    private static int doMoveShip(CommandSourceStack source, BoundingBox area, BlockPos direction,
            CommandSourceStack otherdimension) throws CommandSyntaxException {
        boolean MultiDimensional = false;

        // A source bound to another level means the ship moves to that dimension
        ServerLevel destworldserver;
        if (otherdimension.equals(source)) {
            destworldserver = source.m_81372_();
        } else {
            MultiDimensional = true;
            destworldserver = otherdimension.m_81372_();
        }

        // A separate copy is made so that area keeps the source coordinates, which the clone and
        // entity-selector strings still need after newarea has been shifted.
        BoundingBox newarea = new BoundingBox(area.m_162395_(), area.m_162396_(),
                area.m_162398_(), area.m_162399_(),
                area.m_162400_(),
                area.m_162401_());

        // For example, an offset of (0, 10, 0) applied to a box from (0,64,0) to (4,70,4) gives a
        // destination from (0,74,0) to (4,80,4).
        newarea.m_162367_(direction.m_123341_(), direction.m_123342_(), direction.m_123343_());

        // The check runs against the destination level. In a same-level move it also covers any
        // part of the original box that the shifted box still overlaps.
        if (IsAreaEmpty(destworldserver.m_6018_(), newarea)) {
            
            LOGGER.info("Area is empty");
            
            String clonecommandstring;
            String teleportcommandstring;
            if(MultiDimensional)
            {
                // The source box is given by its minimum corner and then its maximum corner. The
                // destination is given only by newarea's minimum corner, followed by the
                // destination level's identifier after todim.
                clonecommandstring = "/LargeClone " + area.m_162395_() + " " + area.m_162396_() + " " + area.m_162398_() + " "
                + area.m_162399_() + " " + area.m_162400_() + " " + area.m_162401_() + " " + newarea.m_162395_() + " " + newarea.m_162396_() + " " + newarea.m_162398_() + " todim "
                + destworldserver.m_46472_().m_135782_() + " replace move";
                
                // The selector is anchored at the source box's minimum corner, so entities are
                // chosen from where the ship stands before it moves.
                String targetselector = "@e[x=" + area.m_162395_() + ",y=" + area.m_162396_() + ",z=" + area.m_162398_()
                + ",dx=" + area.m_71056_() + ",dy=" + area.m_71057_() + ",dz=" + area.m_71058_() + "]";

                // The tilde offsets reuse the integers that shifted the box, so the entities move
                // by the same amount as the blocks.
                teleportcommandstring = "/TPM " + targetselector + " ~" + direction.m_123341_() + " ~" + direction.m_123342_() + " ~" + direction.m_123343_() + " todim " + destworldserver.m_46472_().m_135782_();
            }
            else{
                clonecommandstring = "/LargeClone " + area.m_162395_() + " " + area.m_162396_() + " " + area.m_162398_() + " "
                + area.m_162399_() + " " + area.m_162400_() + " " + area.m_162401_() + " " + newarea.m_162395_() + " " + newarea.m_162396_() + " " + newarea.m_162398_() + " replace move";
                
                String targetselector = "@e[x=" + area.m_162395_() + ",y=" + area.m_162396_() + ",z=" + area.m_162398_()
                + ",dx=" + area.m_71056_() + ",dy=" + area.m_71057_() + ",dz=" + area.m_71058_() + "]";

                teleportcommandstring = "/TPM " + targetselector + " ~" + direction.m_123341_() + " ~" + direction.m_123342_() + " ~" + direction.m_123343_();
            }

            LOGGER.info("Command to send: " + clonecommandstring);
            LOGGER.info("Command to send: " + teleportcommandstring);

            // Both strings go through the server's command dispatcher with the original source, so
            // they run with the caller's permissions, and blocks are cloned before entities are
            // teleported.
            MinecraftServer minecraftserver = source.m_81372_().m_7654_();
            
            minecraftserver.m_129892_().m_230957_(source, clonecommandstring);
            
            minecraftserver.m_129892_().m_230957_(source, teleportcommandstring);
            source.m_288197_(() -> {
                return Component.m_237115_("commands.MoveShip.success");
            }, true);
            return 0;
        } else {
            LOGGER.warn("Area is not empty");
            throw FAILED_AREA_NOT_EMPTY_EXCEPTION.create();
        }
    }

    // True only if the box lies within the build height and every block in it is air
    private static boolean IsAreaEmpty(Level world, BoundingBox area) {
        // The height test uses a strict bound at the top. With limits of 0 and 256, a box spanning
        // y 250 to 256 fails because 256 is not below 256.
        if (area.m_162400_() < world.m_151558_() && area.m_162396_() >= world.m_141937_()) {
            for (int x = area.m_162395_(); x <= area.m_162399_(); ++x) {
                for (int y = area.m_162396_(); y <= area.m_162400_(); ++y) {
                    for (int z = area.m_162398_(); z <= area.m_162401_(); ++z) {
                        BlockPos pos = new BlockPos(x, y, z);
                        // The scan stops at the first non-air block, so only a fully empty box
                        // costs one check per block: a 10×5×10 box needs 500.
                        if (!world.m_46859_(pos)) {
                            return false;
                        }
                    }
                }
            }

        } else {
            // A box outside the height limits counts as not empty, so doMoveShip throws the same
            // error as it does for an occupied area.
            return false;
        }
        return true;
    }

}
