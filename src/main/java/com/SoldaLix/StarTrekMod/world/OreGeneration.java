/*
 * Adds ore features to the generation settings of the biome carried by a BiomeLoadingEvent.
 * generateOres passes each ore's block state, a filler RuleTest and its numbers to generateOre.
 * generateOre wraps them in an OreConfiguration and attaches a placement list built by
 * commonOrePlacement and orePlacement. It registers the result in the UNDERGROUND_ORES decoration
 * step.
 */
package com.SoldaLix.StarTrekMod.world;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import java.util.List;

import net.minecraft.data.worldgen.features.OreFeatures;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.world.BiomeLoadingEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OreGeneration {
	private static Logger LOGGER = LogManager.getLogger();
	
	/**
	 * Each call adds four ores, alternating between two OreFeatures rule tests. All use vein size
	 * 6, a minimum height of 6 and count 2. The maximum height is 24 for both duranium blocks and
	 * 20 for both tritanium blocks.
	 */
	public static void generateOres(final BiomeLoadingEvent event) {
		generateOre(event.getGeneration(), OreFeatures.f_195072_, ((Block) STMBlocks.DURANIUM_ORE.get()).m_49966_(), 6, 6, 24, 2);
		
		generateOre(event.getGeneration(), OreFeatures.f_195073_, ((Block) STMBlocks.DEEPSLATE_DURANIUM_ORE.get()).m_49966_(), 6, 6, 24, 2);
		
		generateOre(event.getGeneration(), OreFeatures.f_195072_, ((Block) STMBlocks.TRITANIUM_ORE.get()).m_49966_(), 6, 6, 20, 2);
		
		generateOre(event.getGeneration(), OreFeatures.f_195073_, ((Block) STMBlocks.DEEPSLATE_TRITANIUM_ORE.get()).m_49966_(), 6, 6, 20, 2);
	}

	/**
	 * The height range is built from anchors at minHeight and maxHeight, so minHeight should not
	 * exceed maxHeight. The amount sets the count modifier.
	 */
	private static void generateOre(BiomeGenerationSettingsBuilder settings, RuleTest fillerType,
			BlockState defaultBlockState, int veinSize, int minHeight, int maxHeight, int amount) {
		settings.m_186664_(GenerationStep.Decoration.UNDERGROUND_ORES, Feature.f_65731_.m_65815_(new OreConfiguration(fillerType, defaultBlockState, veinSize)).m_190821_(commonOrePlacement(amount,
				HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(minHeight), VerticalAnchor.m_158922_(maxHeight)))));
		
	}
	
    /**
     * The modifiers run in list order: count first, then in-square spreading, then the caller's
     * height placement, then the biome filter.
     */
    private static List<PlacementModifier> orePlacement(PlacementModifier placementAmount, PlacementModifier placementParams) {
        return List.of(placementAmount, InSquarePlacement.m_191715_(), placementParams, BiomeFilter.m_191561_());
     }
     
	/**
	 * Turns the amount into a CountPlacement, so amount 2 puts CountPlacement of 2 first in the
	 * list.
	 */
	private static List<PlacementModifier> commonOrePlacement(int amount, PlacementModifier placementParams) {
		return orePlacement(CountPlacement.m_191628_(amount), placementParams);
	}
}
