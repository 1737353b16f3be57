/*
 * Builds configured ore features for duranium and tritanium. Each ore gets one target list and two
 * holders. The list pairs OreFeatures.f_195072_ with the plain ore block's m_49966_ state, and
 * OreFeatures.f_195073_ with the deepslate variant's. Both holders come from
 * FeatureUtils.m_206488_, share that list and Feature.f_65731_, and differ only in the
 * OreConfiguration size. STMOrePlacements reads these holders to build its placed features.
 */
package com.SoldaLix.StarTrekMod.data.worldgen.features;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.features.OreFeatures;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class STMOreFeatures
{
	private static Logger LOGGER = LogManager.getLogger();

    /**
     * The STMBlocks entries are resolved with get() while this class initialises, so the class
     * must only be loaded after those blocks exist in the registry.
     */
    public static final List<OreConfiguration.TargetBlockState> ORE_DURANIUM_TARGET_LIST = List.of(
            OreConfiguration.m_161021_(OreFeatures.f_195072_, ((Block) STMBlocks.DURANIUM_ORE.get()).m_49966_()),
            OreConfiguration.m_161021_(OreFeatures.f_195073_, ((Block) STMBlocks.DEEPSLATE_DURANIUM_ORE.get()).m_49966_()));
    
    public static final List<OreConfiguration.TargetBlockState> ORE_TRITANIUM_TARGET_LIST = List.of(
            OreConfiguration.m_161021_(OreFeatures.f_195072_, ((Block) STMBlocks.TRITANIUM_ORE.get()).m_49966_()),
            OreConfiguration.m_161021_(OreFeatures.f_195073_, ((Block) STMBlocks.DEEPSLATE_TRITANIUM_ORE.get()).m_49966_()));

	/**
	 * Static fields initialise top to bottom, so the target lists above must stay declared before
	 * these holders or OreConfiguration would receive null. Size 7 here against 3 in the small
	 * variant is the only difference between the two duranium features.
	 */
	public static final Holder<ConfiguredFeature<OreConfiguration, ?>> ORE_DURANIUM_LARGE = FeatureUtils
			.m_206488_("ore_duranium_large", Feature.f_65731_,
					new OreConfiguration(ORE_DURANIUM_TARGET_LIST, 7));

	public static final Holder<ConfiguredFeature<OreConfiguration, ?>> ORE_DURANIUM_SMALL = FeatureUtils
			.m_206488_("ore_duranium_small", Feature.f_65731_,
					new OreConfiguration(ORE_DURANIUM_TARGET_LIST, 3));
	
	public static final Holder<ConfiguredFeature<OreConfiguration, ?>> ORE_TRITANIUM_LARGE = FeatureUtils
			.m_206488_("ore_tritanium_large", Feature.f_65731_,
					new OreConfiguration(ORE_TRITANIUM_TARGET_LIST, 6));

	public static final Holder<ConfiguredFeature<OreConfiguration, ?>> ORE_TRITANIUM_SMALL = FeatureUtils
			.m_206488_("ore_tritanium_small", Feature.f_65731_,
					new OreConfiguration(ORE_TRITANIUM_TARGET_LIST, 3));
}
