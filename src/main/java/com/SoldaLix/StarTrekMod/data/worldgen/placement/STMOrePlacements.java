/*
 * Turns the ore features from STMOreFeatures into placed features and adds them to biomes. Each
 * Holder is registered through PlacementUtils.m_206509_ with a name, a configured feature and a
 * modifier list from commonOrePlacement. Given a BiomeLoadingEvent, generateOres appends all four
 * holders to the UNDERGROUND_ORES step. The holders are static fields, so they are all built when
 * the class loads, before generateOres can first run.
 */
package com.SoldaLix.StarTrekMod.data.worldgen.placement;

import com.SoldaLix.StarTrekMod.data.worldgen.features.STMOreFeatures;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraftforge.event.world.BiomeLoadingEvent;

public class STMOrePlacements
{
	/**
	 * No biome check is made here, so every biome whose loading event reaches this method gets
	 * both duranium and both tritanium placements.
	 */
	public static void generateOres(BiomeLoadingEvent event)
	{
		event.getGeneration().m_204201_(GenerationStep.Decoration.UNDERGROUND_ORES, ORE_DURANIUM_MOST_PLACED);
		event.getGeneration().m_204201_(GenerationStep.Decoration.UNDERGROUND_ORES, ORE_DURANIUM_SPREAD_PLACED);
		event.getGeneration().m_204201_(GenerationStep.Decoration.UNDERGROUND_ORES, ORE_TRITANIUM_MOST_PLACED);
		event.getGeneration().m_204201_(GenerationStep.Decoration.UNDERGROUND_ORES, ORE_TRITANIUM_SPREAD_PLACED);

	}
	
	/**
	 * Example: commonOrePlacement(7, h) yields [CountPlacement.m_191628_(7),
	 * InSquarePlacement.m_191715_(), h, BiomeFilter.m_191561_()], where h is
	 * HeightRangePlacement.m_191692_ between anchors -32 and 32.
	 */
	public static final Holder<PlacedFeature> ORE_DURANIUM_MOST_PLACED = PlacementUtils.m_206509_(
			"ore_duranium_most",
			STMOreFeatures.ORE_DURANIUM_LARGE,
			commonOrePlacement(7,
					HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-32), VerticalAnchor.m_158930_(32))));
	
	/**
	 * The spread variants pair the small feature with a higher count (10 here, 9 for tritanium)
	 * and use the m_191680_ height factory between m_158921_ and m_158922_(16).
	 */
	public static final Holder<PlacedFeature> ORE_DURANIUM_SPREAD_PLACED = PlacementUtils.m_206509_(
			"ore_duranium_spread",
			STMOreFeatures.ORE_DURANIUM_SMALL,
			commonOrePlacement(10,
					HeightRangePlacement.m_191680_(VerticalAnchor.m_158921_(), VerticalAnchor.m_158922_(16))));
	
	
	public static final Holder<PlacedFeature> ORE_TRITANIUM_MOST_PLACED = PlacementUtils.m_206509_(
			"ore_tritanium_most",
			STMOreFeatures.ORE_TRITANIUM_LARGE,
			commonOrePlacement(7,
					HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-24), VerticalAnchor.m_158930_(24))));
	
	public static final Holder<PlacedFeature> ORE_TRITANIUM_SPREAD_PLACED = PlacementUtils.m_206509_(
			"ore_tritanium_spread",
			STMOreFeatures.ORE_TRITANIUM_SMALL,
			commonOrePlacement(9,
					HeightRangePlacement.m_191680_(VerticalAnchor.m_158921_(), VerticalAnchor.m_158922_(8))));
	
	

	/**
	 * Modifiers are applied in list order, each working on the positions produced by the one
	 * before, so the count comes first and the biome filter last.
	 */
	private static List<PlacementModifier> orePlacement(PlacementModifier placementAmount,
			PlacementModifier placementParams) {
		return List.of(placementAmount, InSquarePlacement.m_191715_(), placementParams, BiomeFilter.m_191561_());
	}

	private static List<PlacementModifier> commonOrePlacement(int amount, PlacementModifier placementParams) {
		return orePlacement(CountPlacement.m_191628_(amount), placementParams);
	}
	
}
