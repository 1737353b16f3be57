/*
 * Adds a four leaf clover patch feature to dark forest biomes as they load. The block state and
 * cluster config are built once in static fields and shared by every matching biome.
 */
package com.SoldaLix.StarTrekMod.world;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.google.common.collect.ImmutableSet;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.blockplacer.SimpleBlockPlacer;
import net.minecraft.world.gen.blockstateprovider.SimpleBlockStateProvider;
import net.minecraft.world.gen.feature.BlockClusterFeatureConfig;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.Features;
import net.minecraftforge.event.world.BiomeLoadingEvent;

public class VegGeneration 
{
	
	/**
	 * Built when the class first loads, so STMBlocks.FOUR_LEAF_CLOVER.get() must already return
	 * the block by then.
	 */
	public static final BlockState FOUR_LEAF_CLOVER = STMBlocks.FOUR_LEAF_CLOVER.get().func_176223_P();
	
	public static final BlockClusterFeatureConfig FOUR_LEAF_CLOVER_CONFIG = (new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(FOUR_LEAF_CLOVER), new SimpleBlockPlacer()))
				.func_227315_a_(3).func_227316_a_(ImmutableSet.of(Blocks.field_196658_i.getBlock())).
					func_227317_b_().func_227322_d_();
	
	public static void generateVeg(final BiomeLoadingEvent event)
	{
		// Compares the full namespaced id string, so both ids need the minecraft: prefix; every
		// other biome is left unchanged.
		if(event.getName().toString().equals("minecraft:dark_forest") || event.getName().toString().equals("minecraft:dark_forest_hills"))
		{
			event.getGeneration().func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, Feature.field_227248_z_.func_225566_b_(FOUR_LEAF_CLOVER_CONFIG).func_227228_a_(Features.Placements.field_243997_h).func_242731_b(4));
		}
	}

}
