/*
 * Registers a server command that copies a box of blocks, including their block-entity data, from
 * one region to another, optionally from or into another dimension. register builds the Brigadier
 * tree, and every executable node resolves its arguments and calls doClone with a block filter, a
 * Mode and a dimension selector string. doClone checks overlap and size, then sorts the matching
 * source blocks into three groups. It clears the source when the mode is MOVE, clears and then
 * fills the destination, restores block-entity tags, and reports how many blocks were placed.
 * BlockInfo carries each block's target position, state and optional tag between these passes, and
 * Mode supplies the overlap rule.
 */
package com.SoldaLix.StarTrekMod.server.commands;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.blocks.BlockPredicateArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Clearable;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.CommandBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds only static members: the shared exception types and filter, the logger, command
 * registration and the clone routine, plus the two nested helper types used by doClone.
 */
public class LargeCloneCommand {
	// Helper variables
    private static final SimpleCommandExceptionType OVERLAP_EXCEPTION = new SimpleCommandExceptionType(Component.m_237115_("commands.clone.overlap"));
    /**
     * Builds the too-big error from two values. doClone passes the 999999 cap first and the
     * computed block count second, which matches the maxCount, actualCount order of the message
     * arguments.
     */
    private static final Dynamic2CommandExceptionType CLONE_TOO_BIG_EXCEPTION = new Dynamic2CommandExceptionType((maxCount, actualCount) -> {
        return Component.m_237110_("commands.clone.toobig", new Object[]{maxCount, actualCount});
    });
    /**
     * Thrown by doClone when no destination placement reported success, so a clone that places
     * nothing ends as a command failure instead of a zero-count success.
     */
    private static final SimpleCommandExceptionType FAILED_EXCEPTION = new SimpleCommandExceptionType(Component.m_237115_("commands.clone.failed"));
    /**
     * Filter used by every masked branch. The block's state is read, and the block passes only
     * when that state check returns false, so one kind of block is skipped and all others are
     * cloned.
     */
    public static final Predicate<BlockInWorld> NOT_AIR = (blockInWorld) -> {
        return !blockInWorld.m_61168_().m_60795_();
    };

    /**
     * Same value as the literal limit that doClone uses in its size check and passes to the
     * too-big message.
     */
    private static final int MAX_BLOCKS = 999999;
    // End of helper variables
    
    private static Logger LOGGER = LogManager.getLogger();
    
    /**
     * Registers /LargeClone with three block positions: the two corners of the source box and the
     * destination corner. After them come an optional "todim <dimension>" or "fromdim
     * <dimension>", then an optional "replace", "masked" or "filtered <filter>", then an optional
     * "force", "move" or "normal". Any word left off falls back to the default: accept-all filter,
     * NORMAL mode and the same dimension. commandContext is needed only to parse the filter
     * argument, and each executes node returns doClone's count as the command result.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext commandContext) {
        // Checked before any branch runs, so a source that fails the permission test can reach
        // none of the executes nodes below.
        dispatcher.register(Commands.m_82127_("LargeClone").requires((source) -> {
            return source.m_6761_(2); // requires permission level 2
        }).then(Commands.m_82129_("begin", BlockPosArgument.m_118239_()).then(Commands.m_82129_("end", BlockPosArgument.m_118239_()).then(Commands.m_82129_("destination", BlockPosArgument.m_118239_()).executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (block) -> {
                return true;
            }, Mode.NORMAL,"samedim", context.getSource());
        }).then(Commands.m_82127_("todim").then(Commands.m_82129_("dimension", DimensionArgument.m_88805_()).executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (block) -> {
                return true;
            }, Mode.NORMAL,"todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        }).then(Commands.m_82127_("replace").executes((context) -> {
                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (block) -> {
                        return true;
                    }, Mode.NORMAL,"todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                })
                .then(Commands.m_82127_("force").executes((context) -> { // force replace
                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (block) -> {
                        return true;
                    }, Mode.FORCE,"todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                }))
                .then(Commands.m_82127_("move").executes((context) -> { // move
                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (block) -> {
                        return true;
                    }, Mode.MOVE,"todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                }))
                .then(Commands.m_82127_("normal").executes((context) -> { // normal
                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (block) -> {
                        return true;
                    }, Mode.NORMAL,"todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                })))
                .then(Commands.m_82127_("masked").executes((context) -> { // masked
                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, Mode.NORMAL,"todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                })
                .then(Commands.m_82127_("force").executes((context) -> { // force masked
                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, Mode.FORCE,"todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                }))
                .then(Commands.m_82127_("move").executes((context) -> { // move masked
                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, Mode.MOVE,"todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                }))
                .then(Commands.m_82127_("normal").executes((context) -> { // normal masked
                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, Mode.NORMAL,"todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                })))
                .then(Commands.m_82127_("filtered").then(Commands.m_82129_("filter", BlockPredicateArgument.m_234627_(commandContext)).executes((context) -> {
                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), Mode.NORMAL,"todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                }).then(Commands.m_82127_("force").executes((context) -> {
                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), Mode.FORCE,"todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                }))
                .then(Commands.m_82127_("move").executes((context) -> {
                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), Mode.MOVE,"todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                }))
                .then(Commands.m_82127_("normal").executes((context) -> {
                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), Mode.NORMAL,"todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                }))))))
                .then(Commands.m_82127_("fromdim").then(Commands.m_82129_("dimension", DimensionArgument.m_88805_()).executes((context) -> {
                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (block) -> {
                        return true;
                    }, Mode.NORMAL,"fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                }).then(Commands.m_82127_("replace").executes((context) -> {
                            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (block) -> {
                                return true;
                            }, Mode.NORMAL,"fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                        })
                        .then(Commands.m_82127_("force").executes((context) -> { // force replace
                            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (block) -> {
                                return true;
                            }, Mode.FORCE,"fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                        }))
                        .then(Commands.m_82127_("move").executes((context) -> { // move
                            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (block) -> {
                                return true;
                            }, Mode.MOVE,"fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                        }))
                        .then(Commands.m_82127_("normal").executes((context) -> { // normal
                            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (block) -> {
                                return true;
                            }, Mode.NORMAL,"fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                        })))
                        .then(Commands.m_82127_("masked").executes((context) -> { // masked
                            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, Mode.NORMAL,"fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                        })
                        .then(Commands.m_82127_("force").executes((context) -> { // force masked
                            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, Mode.FORCE,"fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                        }))
                        .then(Commands.m_82127_("move").executes((context) -> { // move masked
                            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, Mode.MOVE,"fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                        }))
                        .then(Commands.m_82127_("normal").executes((context) -> { // normal masked
                            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, Mode.NORMAL,"fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                        })))
                        .then(Commands.m_82127_("filtered").then(Commands.m_82129_("filter", BlockPredicateArgument.m_234627_(commandContext)).executes((context) -> {
                            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), Mode.NORMAL,"fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                        }).then(Commands.m_82127_("force").executes((context) -> {
                            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), Mode.FORCE,"fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                        }))
                        .then(Commands.m_82127_("move").executes((context) -> {
                            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), Mode.MOVE,"fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                        }))
                        .then(Commands.m_82127_("normal").executes((context) -> {
                            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), Mode.NORMAL,"fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
                        }))))))
                        .then(Commands.m_82127_("replace").executes((context) -> {
                                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (block) -> {
                                        return true;
                                    }, Mode.NORMAL,"samedim", context.getSource());
                                })
                                .then(Commands.m_82127_("force").executes((context) -> { // force replace
                                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (block) -> {
                                        return true;
                                    }, Mode.FORCE,"samedim", context.getSource());
                                }))
                                .then(Commands.m_82127_("move").executes((context) -> { // move
                                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (block) -> {
                                        return true;
                                    }, Mode.MOVE,"samedim", context.getSource());
                                }))
                                .then(Commands.m_82127_("normal").executes((context) -> { // normal
                                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (block) -> {
                                        return true;
                                    }, Mode.NORMAL,"samedim", context.getSource());
                                })))
                                .then(Commands.m_82127_("masked").executes((context) -> { // masked
                                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, Mode.NORMAL,"samedim", context.getSource());
                                })
                                .then(Commands.m_82127_("force").executes((context) -> { // force masked
                                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, Mode.FORCE,"samedim", context.getSource());
                                }))
                                .then(Commands.m_82127_("move").executes((context) -> { // move masked
                                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, Mode.MOVE,"samedim", context.getSource());
                                }))
                                .then(Commands.m_82127_("normal").executes((context) -> { // normal masked
                                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, Mode.NORMAL,"samedim", context.getSource());
                                })))
                                .then(Commands.m_82127_("filtered").then(Commands.m_82129_("filter", BlockPredicateArgument.m_234627_(commandContext)).executes((context) -> {
                                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), Mode.NORMAL,"samedim", context.getSource());
                                }).then(Commands.m_82127_("force").executes((context) -> {
                                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), Mode.FORCE,"samedim", context.getSource());
                                }))
                                .then(Commands.m_82127_("move").executes((context) -> {
                                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), Mode.MOVE,"samedim", context.getSource());
                                }))
                                .then(Commands.m_82127_("normal").executes((context) -> {
                                    return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), Mode.NORMAL,"samedim", context.getSource());
                                }))))))));
    }
    
    /**
     * Performs one clone and returns the number of successful destination placements. dimchange
     * decides which level otherdimensionSrc replaces: "todim" replaces the destination level,
     * "fromdim" replaces the source level, and any other string keeps both on source's level. It
     * throws on overlap in NORMAL mode within one level, on a block count above 999999, and when
     * nothing was placed. Block data and tags are captured fully before any world write, so the
     * later clearing passes cannot lose what is about to be placed.
     */
    private static int doClone(CommandSourceStack source, BlockPos srcTopBack, BlockPos srcBtmFront, BlockPos destTopBack, Predicate<BlockInWorld> strainerPredicate, LargeCloneCommand.Mode cloneMode,String dimchange, CommandSourceStack otherdimensionSrc) throws CommandSyntaxException {
        // Create bounding boxes of source and destination
        BoundingBox mutableboundingboxsrc = BoundingBox.m_162375_(srcTopBack, srcBtmFront);
        // The destination box is built from destTopBack and destTopBack shifted by this vector
        // read from the source box. The destination corner therefore sets where the copy lands,
        // and its size follows from the source corners.
        Vec3i vec3i = mutableboundingboxsrc.m_71053_();
        BlockPos blockpos2 = destTopBack.m_121955_(vec3i);
        BoundingBox mutableboundingboxdest = BoundingBox.m_162375_(destTopBack, blockpos2);
        
        // Check if it's a different dimension
        boolean MultiDimensional = false;
        // Both levels start as the executing source's level. The switch below replaces at most one
        // of them, so a cross-dimension clone always keeps one side in the command's own level.
        ServerLevel srcworldserver = source.m_81372_();
        ServerLevel destworldserver = source.m_81372_();
                
        // Strings that match no case, such as "samedim", change nothing, which leaves
        // MultiDimensional false and both levels equal.
        switch (dimchange) {
        case "todim": 
            MultiDimensional = true;
            destworldserver = otherdimensionSrc.m_81372_();
            LOGGER.info("dest resourcelocation: " + otherdimensionSrc);
            break;
        case "fromdim":            
            MultiDimensional = true;
            srcworldserver = otherdimensionSrc.m_81372_();
            LOGGER.info("source resourcelocation: " + otherdimensionSrc);
            break;
    } // end switch
       
        // Helper to check for overlaps. Block positions defining region intersect so command stops
        if (!cloneMode.allowsOverlap() && mutableboundingboxdest.m_71049_(mutableboundingboxsrc) && !MultiDimensional) {
            // Only NORMAL disallows overlap, and the check is skipped when two levels are
            // involved, because intersecting coordinates there belong to different worlds. FORCE
            // and MOVE accept overlapping boxes in one level.
            throw OVERLAP_EXCEPTION.create();
        } else {
          // Product of three values from the source box, treated as the block count: it is
          // compared with the 999999 cap and reported as the actual size. For example, a 100 by
          // 100 by 100 region gives 1000000 and is rejected before any block is read or changed.
          int i = mutableboundingboxsrc.m_71056_() * mutableboundingboxsrc.m_71057_() * mutableboundingboxsrc.m_71058_();
          if (i > 999999) {
             throw CLONE_TOO_BIG_EXCEPTION.create(999999, i);
          } else {
             // Three groups fix the placement order. list holds blocks without a block entity that
             // pass at least one of the two state checks below. list1 holds every block with a
             // block entity, together with its saved tag. list2 holds blocks without a block
             // entity that fail both checks, and it is placed last.
             List<LargeCloneCommand.BlockInfo> list = Lists.newArrayList();
             List<LargeCloneCommand.BlockInfo> list1 = Lists.newArrayList();
             List<LargeCloneCommand.BlockInfo> list2 = Lists.newArrayList();
             // Records source positions for MOVE clearing. list2-type positions are pushed to the
             // front and all others to the back, so those blocks are cleared before the rest.
             Deque<BlockPos> deque = Lists.newLinkedList();
             // Source-to-destination offset: the difference per axis between matching corner
             // accessors of the two boxes. For example, source corner (10,64,10) and destination
             // corner (100,70,-5) give (90,6,-15), so the source block at (12,65,11) maps to
             // (102,71,-4).
             BlockPos blockpos3 = new BlockPos(mutableboundingboxdest.m_162395_() - mutableboundingboxsrc.m_162395_(), mutableboundingboxdest.m_162396_() - mutableboundingboxsrc.m_162396_(), mutableboundingboxdest.m_162398_() - mutableboundingboxsrc.m_162398_());
    
             // Collect the source blocks that pass the filter
             for(int j = mutableboundingboxsrc.m_162398_(); j <= mutableboundingboxsrc.m_162401_(); ++j) {
                for(int k = mutableboundingboxsrc.m_162396_(); k <= mutableboundingboxsrc.m_162400_(); ++k) {
                   for(int l = mutableboundingboxsrc.m_162395_(); l <= mutableboundingboxsrc.m_162399_(); ++l) {
                      // The loop variables are passed as (l, k, j), so the innermost loop walks
                      // the first coordinate and the outermost the third. Within each group,
                      // entries are stored in this visiting order.
                      BlockPos blockpos4 = new BlockPos(l, k, j);
                      // Destination position for this source block, stored in BlockInfo. The
                      // source position itself is kept only in deque.
                      BlockPos blockpos5 = blockpos4.m_121955_(blockpos3);
                      
                      // Built on the source level, so the filter and the state read see the source
                      // world even when it is another dimension.
                      BlockInWorld cachedBlockInfo = new BlockInWorld(srcworldserver, blockpos4, true);
                      BlockState blockstate = cachedBlockInfo.m_61168_();
                      // Positions the filter rejects are skipped entirely. They join no list and
                      // no deque, so MOVE leaves them in place and their destination cell is not
                      // cleared.
                      if (strainerPredicate.test(cachedBlockInfo)) {
                         BlockEntity tileentity = srcworldserver.m_7702_(blockpos4);
                            if (tileentity != null) {
                               // The tag is captured now, before any world write, because MOVE and
                               // the destination clearing later empty this block entity or the one
                               // that replaces it.
                               CompoundTag compoundnbt = tileentity.m_187482_();
                               list1.add(new LargeCloneCommand.BlockInfo(blockpos5, blockstate, compoundnbt));
                               deque.addLast(blockpos4);
                            } else if (!blockstate.m_60804_(srcworldserver, blockpos4) && !blockstate.m_60838_(srcworldserver, blockpos4)) {
                               // A null tag marks a block with no block-entity data to restore.
                               list2.add(new LargeCloneCommand.BlockInfo(blockpos5, blockstate, (CompoundTag)null));
                               deque.addFirst(blockpos4);
                            } else {
                               // Ordinary blocks, placed first.
                               list.add(new LargeCloneCommand.BlockInfo(blockpos5, blockstate, (CompoundTag)null));
                               deque.addLast(blockpos4);
                           }
                      } // ends if
                   } // ends for loop
                }// ends 2nd for loop
             }// ends 3rd for loop
    
             // In move mode, clear the source region first
             if (cloneMode == LargeCloneCommand.Mode.MOVE) {
                // First clearing pass: each source block entity (null where none exists) goes to
                // Clearable, and the position is set to an intermediate state with flag 2. The
                // second pass then sets every position to the final state with flag 3. Flag 2
                // sends the change without neighbour updates, so neighbour updates fire only in
                // the final pass.
                for(BlockPos blockpos6 : deque) {
                   BlockEntity tileentity1 = srcworldserver.m_7702_(blockpos6);
                   Clearable.m_18908_(tileentity1);
                   srcworldserver.m_7731_(blockpos6, Blocks.f_50375_.m_49966_(), 2);
                }
                for(BlockPos blockpos7 : deque) {
                   srcworldserver.m_7731_(blockpos7, Blocks.f_50016_.m_49966_(), 3);
                }
             }
    
             // Placement order: list, then list1, then list2.
             List<LargeCloneCommand.BlockInfo> list3 = Lists.newArrayList();
             list3.addAll(list);
             list3.addAll(list1);
             list3.addAll(list2);
             // A reversed view of list3, used to clear the destination and for the final pass.
             // list2 positions come first and ordinary blocks last.
             List<LargeCloneCommand.BlockInfo> list4 = Lists.reverse(list3);
    
             // Runs in every mode, so existing destination blocks are overwritten even in NORMAL
             // mode. Each target cell has its block-entity contents cleared and is set to the same
             // intermediate state used by MOVE, with flag 2.
             for(LargeCloneCommand.BlockInfo tileentity3 : list4) {
                BlockEntity tileentity2 = destworldserver.m_7702_(tileentity3.pos);
                Clearable.m_18908_(tileentity2);
                destworldserver.m_7731_(tileentity3.pos, Blocks.f_50375_.m_49966_(), 2);
             }
    
             // Counts only placements whose call returned true. It becomes the success message
             // count and the return value.
             int i1 = 0;
    
             // Block-entity blocks receive their state here too, but their data is restored in the
             // next loop.
             for(LargeCloneCommand.BlockInfo tileentity4 : list3) {
                if (destworldserver.m_7731_(tileentity4.pos, tileentity4.state, 2)) {
                   ++i1;
                }
             }
    
             // After the placement above, the destination may hold a block entity at each list1
             // position. Only when both that block entity and the saved tag exist is the tag
             // edited and loaded; otherwise the state is simply set again.
             for(LargeCloneCommand.BlockInfo tileentity5 : list1) {
                BlockEntity tileentity6 = destworldserver.m_7702_(tileentity5.pos);
                // The tag came from the source position, so loading it unchanged would carry the
                // source coordinates into the destination block entity.
                if (tileentity5.tag != null && tileentity6 != null) {
                    // point the tag's coordinates at the destination position
                    tileentity5.tag.m_128405_("x", tileentity5.pos.m_123341_());
                    tileentity5.tag.m_128405_("y", tileentity5.pos.m_123342_());
                    tileentity5.tag.m_128405_("z", tileentity5.pos.m_123343_());
                    // set conditionMet to false on command blocks
                    if (tileentity6 instanceof CommandBlockEntity) {
                        // Applies only when the destination block entity is a CommandBlockEntity.
                        // Other block entities keep whatever their tag holds.
                        LOGGER.info("Found CommandBlockBlockEntity, setting tag for conditionMet to false");
                        tileentity5.tag.m_128379_("conditionMet", false);
                    }
                   // The edited tag is loaded into the destination block entity, and m_6596_ is
                   // then called on it before its state is set a second time.
                   tileentity6.m_142466_(tileentity5.tag);
                   tileentity6.m_6596_();
                }                
                // Runs for every list1 entry, including those skipped by the tag check above.
                destworldserver.m_7731_(tileentity5.pos, tileentity5.state, 2);
             }
    
             // Final pass in reversed order, after all states and tags are in place. It calls the
             // destination level with each position and the block of its state, so each call sees
             // the finished region.
             for(LargeCloneCommand.BlockInfo tileentity7 : list4) {
                destworldserver.m_6289_(tileentity7.pos, tileentity7.state.m_60734_());
             }
    
             // Hands the source box and the offset to an object taken from the destination level.
             // This runs before the zero check, so it happens even when the command then fails.
             destworldserver.m_183326_().m_193242_(mutableboundingboxsrc, blockpos3);
             // Zero means no placement call reported success, for example when the filter rejected
             // every block and all lists were empty. Nothing done above is undone when FAILED is
             // thrown.
             if (i1 == 0) {
                throw FAILED_EXCEPTION.create();
             } else {
                // The feedback lambda needs an effectively final copy, because i1 was incremented
                // in the loop.
                final int fi1 = i1;
                // Sends the success message with the placed count to the executing source, not to
                // the other-dimension source.
                source.m_288197_(() -> {
                   return Component.m_237110_("commands.clone.success", new Object[]{fi1});
                }, true);
                // Reaches the executes lambdas unchanged and becomes the command's result.
                return i1;
             }
          }
       }
    }


    /**
     * One block to place. pos is the destination position, not the source one, and state and the
     * optional tag are what gets written there. The fields are final, but the tag object itself is
     * edited in place during restoration.
     */
    static class BlockInfo {
         public final BlockPos pos;
         public final BlockState state;
         /**
          * Null for entries in list and list2. It is set only for list1 entries, whose x, y, z and
          * possibly conditionMet values are overwritten before loading.
          */
         @Nullable
         public final CompoundTag tag;

         public BlockInfo(BlockPos posIn, BlockState stateIn, @Nullable CompoundTag tagIn) {
            this.pos = posIn;
            this.state = stateIn;
            this.tag = tagIn;
         }
      }
    

    /**
     * Mode affects doClone in two ways: allowsOverlap gates the overlap check, and MOVE
     * additionally clears the source region. FORCE differs from NORMAL only through the overlap
     * rule.
     */
    enum Mode {
        // true = source and destination regions may overlap
        FORCE(true),
        MOVE(true),
        NORMAL(false);
        // whether or not to allowOverlap
        private final boolean allowOverlap;
        
        /**
         * Stores the overlap flag given by each constant.
         */
        private Mode(boolean allowOverlapIn) {
           this.allowOverlap = allowOverlapIn;
        }

        /**
         * Read only by doClone's overlap check, which ignores it when the clone involves two
         * levels.
         */
        public boolean allowsOverlap() {
           return this.allowOverlap;
        }
   }
    
}
