/*
 * Creates block tag keys in the stm namespace. The keys are only names; which blocks belong to
 * each tag comes from data-pack tag files with the same namespace and path.
 */
package com.SoldaLix.StarTrekMod.lists;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class STMTags {

    /**
     * The two needs_*_tool keys are what STMToolMaterials.getTagFromTier returns for the matching
     * tier.
     */
    public static final TagKey<Block> NEEDS_DURANIUM_TOOL = BlockTags.create(new ResourceLocation("stm", "needs_duranium_tool"));
    public static final TagKey<Block> NEEDS_TRITANIUM_TOOL = BlockTags.create(new ResourceLocation("stm", "needs_tritanium_tool"));
    public static final TagKey<Block> PLASMA_CONDUIT_CONNECT = BlockTags.create(new ResourceLocation("stm", "plasma_conduit_connect"));
    public static final TagKey<Block> PLASMA_SOURCE_BLOCK = BlockTags.create(new ResourceLocation("stm", "plasma_source_block"));

}
