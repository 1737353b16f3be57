/*
 * Registers a "LargeClone" command that copies a box of blocks, including block entity data, to a
 * box anchored at a destination corner, either within one dimension or between the caller's
 * dimension and a chosen one. register builds the argument tree, and every executable node calls
 * doClone with a filter predicate, a Mode, a dimension keyword ("samedim", "todim" or "fromdim")
 * and a second command source. doClone first records matching source blocks as BlockInfo entries
 * keyed by destination position. It then clears the source when the mode is MOVE, prepares the
 * destination, places the recorded states and reloads the saved tags into block entities. Mode
 * decides whether the two boxes may overlap, and BlockInfo carries each block's destination
 * position, state and optional tag between these phases.
 */
package com.SoldaLix.StarTrekMod.commands;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.blocks.BlockPredicateArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TranslatableComponent;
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
 * Stateless holder: the exception types, the NOT_AIR filter and the logger are static and shared
 * by every command invocation.
 */
public class LargeCloneCommand {
    private static final SimpleCommandExceptionType OVERLAP_EXCEPTION = new SimpleCommandExceptionType(new TranslatableComponent("commands.clone.overlap"));
    /**
     * Built with two arguments, the limit first and the computed block product second, matching
     * the create(999999, i) call in doClone.
     */
    private static final Dynamic2CommandExceptionType CLONE_TOO_BIG_EXCEPTION = new Dynamic2CommandExceptionType((maxBlocks, count) -> {
        return new TranslatableComponent("commands.clone.toobig", maxBlocks, count);
    });
    private static final SimpleCommandExceptionType FAILED_EXCEPTION = new SimpleCommandExceptionType(new TranslatableComponent("commands.clone.failed"));
    /**
     * Accepts a position only when m_60795_ on its state returns false. The masked branches pass
     * it as the filter, so positions it rejects are neither recorded, cleared on move, nor written
     * at the destination.
     */
    public static final Predicate<BlockInWorld> NOT_AIR = (blockInWorld) -> !blockInWorld.m_61168_().m_60795_();
    private static final int MAX_BLOCKS = 999999;
    private static Logger LOGGER = LogManager.getLogger();

    public static void register(CommandDispatcher<CommandSourceStack> commandDispatcher) {
        // The requires check calls m_6761_(2) on each source; a source for which it returns false
        // cannot run any node in this tree.
        commandDispatcher.register(Commands.m_82127_("LargeClone").requires((source) -> {
            return source.m_6761_(2);
        }).then(Commands.m_82129_("begin", BlockPosArgument.m_118239_()).then(Commands.m_82129_("end", BlockPosArgument.m_118239_()).then(Commands.m_82129_("destination", BlockPosArgument.m_118239_()).executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (blockInWorld) -> {
                return true;
            }, LargeCloneCommand.Mode.NORMAL, "samedim", context.getSource());
        }).then(Commands.m_82127_("todim").then(Commands.m_82129_("dimension", DimensionArgument.m_88805_()).executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (blockInWorld) -> {
                return true;
            }, LargeCloneCommand.Mode.NORMAL, "todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        }).then(Commands.m_82127_("replace").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (blockInWorld) -> {
                return true;
            }, LargeCloneCommand.Mode.NORMAL, "todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        }).then(Commands.m_82127_("force").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (blockInWorld) -> {
                return true;
            }, LargeCloneCommand.Mode.FORCE, "todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        })).then(Commands.m_82127_("move").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (blockInWorld) -> {
                return true;
            }, LargeCloneCommand.Mode.MOVE, "todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        })).then(Commands.m_82127_("normal").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (blockInWorld) -> {
                return true;
            }, LargeCloneCommand.Mode.NORMAL, "todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        }))).then(Commands.m_82127_("masked").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, LargeCloneCommand.Mode.NORMAL, "todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        }).then(Commands.m_82127_("force").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, LargeCloneCommand.Mode.FORCE, "todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        })).then(Commands.m_82127_("move").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, LargeCloneCommand.Mode.MOVE, "todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        })).then(Commands.m_82127_("normal").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, LargeCloneCommand.Mode.NORMAL, "todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        }))).then(Commands.m_82127_("filtered").then(Commands.m_82129_("filter", BlockPredicateArgument.m_115570_()).executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), LargeCloneCommand.Mode.NORMAL, "todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        }).then(Commands.m_82127_("force").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), LargeCloneCommand.Mode.FORCE, "todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        })).then(Commands.m_82127_("move").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), LargeCloneCommand.Mode.MOVE, "todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        })).then(Commands.m_82127_("normal").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), LargeCloneCommand.Mode.NORMAL, "todim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        })))))).then(Commands.m_82127_("fromdim").then(Commands.m_82129_("dimension", DimensionArgument.m_88805_()).executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (blockInWorld) -> {
                return true;
            }, LargeCloneCommand.Mode.NORMAL, "fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        }).then(Commands.m_82127_("replace").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (blockInWorld) -> {
                return true;
            }, LargeCloneCommand.Mode.NORMAL, "fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        }).then(Commands.m_82127_("force").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (blockInWorld) -> {
                return true;
            }, LargeCloneCommand.Mode.FORCE, "fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        })).then(Commands.m_82127_("move").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (blockInWorld) -> {
                return true;
            }, LargeCloneCommand.Mode.MOVE, "fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        })).then(Commands.m_82127_("normal").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (blockInWorld) -> {
                return true;
            }, LargeCloneCommand.Mode.NORMAL, "fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        }))).then(Commands.m_82127_("masked").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, LargeCloneCommand.Mode.NORMAL, "fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        }).then(Commands.m_82127_("force").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, LargeCloneCommand.Mode.FORCE, "fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        })).then(Commands.m_82127_("move").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, LargeCloneCommand.Mode.MOVE, "fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        })).then(Commands.m_82127_("normal").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, LargeCloneCommand.Mode.NORMAL, "fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        }))).then(Commands.m_82127_("filtered").then(Commands.m_82129_("filter", BlockPredicateArgument.m_115570_()).executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), LargeCloneCommand.Mode.NORMAL, "fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        }).then(Commands.m_82127_("force").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), LargeCloneCommand.Mode.FORCE, "fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        })).then(Commands.m_82127_("move").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), LargeCloneCommand.Mode.MOVE, "fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        })).then(Commands.m_82127_("normal").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), LargeCloneCommand.Mode.NORMAL, "fromdim", context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));
        })))))).then(Commands.m_82127_("replace").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (blockInWorld) -> {
                return true;
            }, LargeCloneCommand.Mode.NORMAL, "samedim", context.getSource());
        }).then(Commands.m_82127_("force").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (blockInWorld) -> {
                return true;
            }, LargeCloneCommand.Mode.FORCE, "samedim", context.getSource());
        })).then(Commands.m_82127_("move").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (blockInWorld) -> {
                return true;
            }, LargeCloneCommand.Mode.MOVE, "samedim", context.getSource());
        })).then(Commands.m_82127_("normal").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), (blockInWorld) -> {
                return true;
            }, LargeCloneCommand.Mode.NORMAL, "samedim", context.getSource());
        }))).then(Commands.m_82127_("masked").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, LargeCloneCommand.Mode.NORMAL, "samedim", context.getSource());
        }).then(Commands.m_82127_("force").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, LargeCloneCommand.Mode.FORCE, "samedim", context.getSource());
        })).then(Commands.m_82127_("move").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, LargeCloneCommand.Mode.MOVE, "samedim", context.getSource());
        })).then(Commands.m_82127_("normal").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), NOT_AIR, LargeCloneCommand.Mode.NORMAL, "samedim", context.getSource());
        }))).then(Commands.m_82127_("filtered").then(Commands.m_82129_("filter", BlockPredicateArgument.m_115570_()).executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), LargeCloneCommand.Mode.NORMAL, "samedim", context.getSource());
        }).then(Commands.m_82127_("force").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), LargeCloneCommand.Mode.FORCE, "samedim", context.getSource());
        })).then(Commands.m_82127_("move").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), LargeCloneCommand.Mode.MOVE, "samedim", context.getSource());
        })).then(Commands.m_82127_("normal").executes((context) -> {
            return doClone(context.getSource(), BlockPosArgument.m_118242_(context, "begin"), BlockPosArgument.m_118242_(context, "end"), BlockPosArgument.m_118242_(context, "destination"), BlockPredicateArgument.m_115573_(context, "filter"), LargeCloneCommand.Mode.NORMAL, "samedim", context.getSource());
        }))))))));
    }

    /**
     * Validates the boxes, then runs the capture, clear, prepare, place, tag-restore and final
     * passes in that order. Returns the number of placements that reported success. It throws for
     * a disallowed overlap, a block product above 999999, or zero successful placements.
     */
    private static int doClone(CommandSourceStack source, BlockPos beginPos, BlockPos endPos, BlockPos destPos, Predicate<BlockInWorld> filterPredicate, LargeCloneCommand.Mode cloneMode, String dimchange, CommandSourceStack ServerWorld2) throws CommandSyntaxException {
        BoundingBox mutableboundingbox = BoundingBox.m_162375_(beginPos, endPos);
        // The destination box runs from destPos to destPos offset by the source box's m_71053_, so
        // its corner values are derived from destPos and the source box rather than supplied by
        // the caller.
        BlockPos blockpos = destPos.m_141952_(mutableboundingbox.m_71053_());
        BoundingBox mutableboundingbox1 = BoundingBox.m_162375_(destPos, blockpos);

        // Both levels start as the caller's level; the switch replaces exactly one of them for
        // todim or fromdim. A keyword matching no case leaves both levels unchanged and the flag
        // false, which behaves like "samedim".
        boolean MultiDimentional = false;
        ServerLevel srcserverworld = source.m_81372_(); // default for samedim
        ServerLevel destserverworld = source.m_81372_(); // default for samedim

        switch (dimchange) {
            case "todim":
                MultiDimentional = true;
                destserverworld = ServerWorld2.m_81372_();
                LOGGER.info("dest resourcelocation: " + ServerWorld2);
                break;
            case "fromdim":
                MultiDimentional = true;
                srcserverworld = ServerWorld2.m_81372_();
                LOGGER.info("source resourcelocation: " + ServerWorld2);
                break;
            case "samedim":
                break;
        }

        // overlapping regions only matter when source and destination are in the same dimension
        if (!cloneMode.allowsOverlap() && mutableboundingbox1.m_71049_(mutableboundingbox) && !MultiDimentional) {
            throw OVERLAP_EXCEPTION.create();
        }

        // Product of the source box's three m_7105x_ values; for example 100 × 100 × 100 =
        // 1,000,000 is rejected, while 99 × 100 × 101 = 999,900 is accepted.
        int i = mutableboundingbox.m_71056_() * mutableboundingbox.m_71057_() * mutableboundingbox.m_71058_();
        // The comparison is strict, so a product of exactly 999999 still proceeds.
        if (i > 999999) {
            throw CLONE_TOO_BIG_EXCEPTION.create(999999, i);
        } else {
            // Captured blocks are split three ways: list holds positions without a block entity
            // that fail neither state test, list1 holds positions with a block entity, and list2
            // holds those for which both m_60804_ and m_60838_ are false. These groups fix the
            // ordering of every later pass.
            List<LargeCloneCommand.BlockInfo> list = Lists.newArrayList();
            List<LargeCloneCommand.BlockInfo> list1 = Lists.newArrayList();
            List<LargeCloneCommand.BlockInfo> list2 = Lists.newArrayList();
            // Source positions in the order used for MOVE clearing: list2 positions are pushed to
            // the front, so they come first, newest first, and all others follow in scan order.
            Deque<BlockPos> deque = Lists.newLinkedList();
            // Per-axis difference between the destination and source box corners. For example, a
            // source corner (10, 64, 10) and a destination corner (20, 64, 5) give an offset of
            // (10, 0, -5).
            BlockPos blockpos1 = new BlockPos(mutableboundingbox1.m_162395_() - mutableboundingbox.m_162395_(), mutableboundingbox1.m_162396_() - mutableboundingbox.m_162396_(), mutableboundingbox1.m_162398_() - mutableboundingbox.m_162398_());

            // This for statement loops through all the blocks of the source region
            for (int z = mutableboundingbox.m_162398_(); z <= mutableboundingbox.m_162401_(); ++z) {
                for (int y = mutableboundingbox.m_162396_(); y <= mutableboundingbox.m_162400_(); ++y) {
                    for (int x = mutableboundingbox.m_162395_(); x <= mutableboundingbox.m_162399_(); ++x) {
                        BlockPos blockpos2 = new BlockPos(x, y, z);

                        // matching position in the destination region
                        BlockPos blockpos3 = blockpos2.m_141952_(blockpos1);

                        BlockInWorld cachedblockinfo = new BlockInWorld(srcserverworld, blockpos2, true);

                        // Gets this block's block state
                        BlockState blockstate = cachedblockinfo.m_61168_();
                        // A position the filter rejects adds nothing to any list or to the deque,
                        // so later passes never touch it or its destination position.
                        if (filterPredicate.test(cachedblockinfo)) {
                            // The block entity test runs before the state tests, so any position
                            // with a block entity lands in list1 whatever m_60804_ and m_60838_
                            // would report.
                            BlockEntity TileEntity = srcserverworld.m_7702_(blockpos2);

                            // if it is not null
                            if (TileEntity != null) {
                                // save the block entity's NBT data in a BlockInfo, then add that to list1
                                CompoundTag CompoundNBT = TileEntity.m_6945_(new CompoundTag());
                                // The tag is read here, before any clearing; in MOVE mode the
                                // source block entity is cleared later, so this stored tag is the
                                // only copy that reaches the destination.
                                list1.add(new LargeCloneCommand.BlockInfo(blockpos3, blockstate, CompoundNBT));
                                deque.addLast(blockpos2);
                            } else if (!blockstate.m_60804_(srcserverworld, blockpos2) && !blockstate.m_60838_(srcserverworld, blockpos2)) {
                                list2.add(new LargeCloneCommand.BlockInfo(blockpos3, blockstate, (CompoundTag) null));
                                // addFirst here, and addLast in the other two branches, produce
                                // the front-loaded deque order described at its declaration.
                                deque.addFirst(blockpos2);
                            } else {
                                list.add(new LargeCloneCommand.BlockInfo(blockpos3, blockstate, (CompoundTag) null));
                                deque.addLast(blockpos2);
                            }
                        }

                    }
                }
            }

            // All block states and tags were captured before this point, so clearing the source in
            // MOVE mode cannot lose data even where the boxes overlap. With fromdim the chosen
            // dimension is cleared; otherwise the caller's level is.
            if (cloneMode == LargeCloneCommand.Mode.MOVE) {
                for (BlockPos blockpos4 : deque) {
                    BlockEntity TileEntity = srcserverworld.m_7702_(blockpos4);
                    Clearable.m_18908_(TileEntity);
                    // The first pass calls Clearable.m_18908_ on each block entity and writes the
                    // Blocks.f_50375_ default state with flag 2 at every deque position before the
                    // second pass begins.
                    srcserverworld.m_7731_(blockpos4, Blocks.f_50375_.m_49966_(), 2);
                }

                // The second pass writes the Blocks.f_50016_ default state with flag 3 to the same
                // positions in the same deque order.
                for (BlockPos blockpos5 : deque) {
                    srcserverworld.m_7731_(blockpos5, Blocks.f_50016_.m_49966_(), 3);
                }
            }

            // Placement order: list entries first, then list1, then list2 last.
            List<LargeCloneCommand.BlockInfo> list3 = Lists.newArrayList();
            list3.addAll(list);
            list3.addAll(list1);
            list3.addAll(list2);
            // Guava's reverse is a reversed view of list3, which is not modified afterwards;
            // iterating it visits list2 first, then list1, then list, each group back to front.
            List<LargeCloneCommand.BlockInfo> list4 = Lists.reverse(list3);

            // Destination preparation follows the reversed order: each target's block entity is
            // passed to Clearable.m_18908_, then the f_50375_ default state is written with flag
            // 2.
            for (LargeCloneCommand.BlockInfo blockInfo : list4) {
                BlockEntity TileEntity = destserverworld.m_7702_(blockInfo.pos);
                Clearable.m_18908_(TileEntity);
                destserverworld.m_7731_(blockInfo.pos, Blocks.f_50375_.m_49966_(), 2);
            }

            // Counts the placements whose m_7731_ call returned true; it becomes the return value
            // and the number in the success message.
            int j = 0;

            // Writes every captured state with flag 2 in list3 order; destination positions the
            // filter excluded keep whatever they held before.
            for (LargeCloneCommand.BlockInfo blockInfo1 : list3) {
                if (destserverworld.m_7731_(blockInfo1.pos, blockInfo1.state, 2)) {
                    ++j;
                }
            }

            // Second pass over block-entity entries only, after every state is already in place.
            for (LargeCloneCommand.BlockInfo blockInfo2 : list1) {
                // copy the saved block entity data into the new block entity
                BlockEntity TileEntity = destserverworld.m_7702_(blockInfo2.pos);
                if (blockInfo2.tag != null && TileEntity != null) {
                    // The stored tag still carries the source coordinates, so its x, y and z are
                    // overwritten with the destination position's components before the tag is
                    // loaded. The same tag object read from the source is mutated in place.
                    blockInfo2.tag.m_128405_("x", blockInfo2.pos.m_123341_());
                    blockInfo2.tag.m_128405_("y", blockInfo2.pos.m_123342_());
                    blockInfo2.tag.m_128405_("z", blockInfo2.pos.m_123343_());

                    // cloned command blocks start with their condition unmet
                    if (TileEntity instanceof CommandBlockEntity) {
                        LOGGER.info("Found CommandBlockTileEntity, setting tag for conditionMet to false");
                        blockInfo2.tag.m_128379_("conditionMet", false);
                    }

                    // Loads the adjusted tag into the destination block entity via m_142466_, then
                    // calls m_6596_ on it.
                    TileEntity.m_142466_(blockInfo2.tag);
                    TileEntity.m_6596_();
                }
                // Runs for every list1 entry, even when the tag or the block entity was null; its
                // return value is not added to j.
                destserverworld.m_7731_(blockInfo2.pos, blockInfo2.state, 2);
            }

            // Final pass in list4 order, calling m_6289_ on the destination level with each
            // entry's position and the result of m_60734_ on its state.
            for (LargeCloneCommand.BlockInfo blockInfo3 : list4) {
                destserverworld.m_6289_(blockInfo3.pos, blockInfo3.state.m_60734_());
            }

            // Called on the destination level with the source box and the offset computed earlier,
            // after all placements.
            destserverworld.m_6219_().m_47229_(mutableboundingbox, blockpos1);
            // This check comes after every world change, so a result of zero still throws even
            // though clearing and preparation passes have already run.
            if (j == 0) {
                throw FAILED_EXCEPTION.create();
            } else {
                // Message sent to the user (NON error message)
                source.m_81354_(new TranslatableComponent("commands.clone.success", j), true);
                return j;
            }
        }
    }

    /**
     * Immutable record of one captured block. pos is already the destination position, so no later
     * pass needs the offset again.
     */
    static class BlockInfo {
        public final BlockPos pos;
        public final BlockState state;
        /**
         * Non-null only for list1 entries; entries in list and list2 are built with a null tag.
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
     * Each mode carries the single flag that doClone checks before cloning.
     */
    enum Mode {
        /**
         * FORCE and MOVE skip the overlap check; NORMAL rejects overlapping boxes, but only when
         * both boxes are in the same dimension.
         */
        FORCE(true), MOVE(true), NORMAL(false);

        private final boolean allowOverlap;

        private Mode(boolean allowOverlapIn) {
            this.allowOverlap = allowOverlapIn;
        }

        /**
         * Read once per doClone call, in the overlap test, before any block is recorded.
         */
        public boolean allowsOverlap() {
            return this.allowOverlap;
        }
    }
}
