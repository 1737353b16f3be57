package com.SoldaLix.StarTrekMod;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "stm")
public class MissingMappingsHandler {
	private static Logger LOGGER = LogManager.getLogger();

	@SuppressWarnings("deprecation")
	@SubscribeEvent
	public static void onMissingMappingsEvent(MissingMappingsEvent event) {
		// Remap missing items
		List<MissingMappingsEvent.Mapping<Item>> itemMappings = event.getAllMappings(ForgeRegistries.ITEMS.getRegistryKey());
		handleItemMissingMappings(itemMappings);
		
		// Remap missing blocks
		List<MissingMappingsEvent.Mapping<Block>> blockMappings = event.getAllMappings(ForgeRegistries.BLOCKS.getRegistryKey());
		handleBlockMissingMappings(blockMappings);
	}


	/**
	 * Remaps old item ids of this mod to their replacements
	 * @param missingItemMappings The missing item mappings
	 */
	private static void handleItemMissingMappings(List<MissingMappingsEvent.Mapping<Item>> missingItemMappings){
		LOGGER.info("Starting Missing Item Mapping");
		missingItemMappings.forEach(missingMapping -> {
			if (!missingMapping.getKey().m_135827_().equals("stm")) {
				LOGGER.warn("Item: Could not find a replacment for '{}' in registry, skipping.",
						missingMapping.getKey());
				return;
			}
			String path = missingMapping.getKey().m_135815_();
			if (path.equals("plasma_conduit_block")){
				remapItem(missingMapping, new ResourceLocation("stm", "plasma_conduit16_block"));
			}
			else if (path.equals("nacelle_coil_block")){
				remapItem(missingMapping, new ResourceLocation("stm", "warp_field_coil_block"));
			}
			else if (path.equals("nacelle_core_block")){
				remapItem(missingMapping, new ResourceLocation("stm", "plasma_conduit14_block"));
			}
		});
		LOGGER.info("Finished Missing Item Mapping");
	}

	/**
	 * Remaps old block ids of this mod to their replacements
	 * @param missingBlockMappings The missing block mappings
	 */
	private static void handleBlockMissingMappings(List<MissingMappingsEvent.Mapping<Block>> missingBlockMappings){
		LOGGER.info("Starting Missing Block Mapping");
		missingBlockMappings.forEach(missingMapping -> {
			if (!missingMapping.getKey().m_135827_().equals("stm")) {
				LOGGER.warn("Block: Could not find a replacment for '{}' in registry, skipping.",
						missingMapping.getKey());
				return;
			}
			String path = missingMapping.getKey().m_135815_();
			if (path.equals("plasma_conduit_block")){
				remapBlock(missingMapping, new ResourceLocation("stm", "plasma_conduit16_block"));
			}
			else if (path.equals("nacelle_coil_block")){
				remapBlock(missingMapping, new ResourceLocation("stm", "warp_field_coil_block"));
			}
			else if (path.equals("nacelle_core_block")){
				remapBlock(missingMapping, new ResourceLocation("stm", "plasma_conduit14_block"));
			}
		});
		LOGGER.info("Finished Missing Block Mapping");
	}

	/**
	 * Code for remapping an item
	 * @param missingMapping The missing mapping
	 * @param remappedTargetId The id of the replacement item
	 */
	private static void remapItem(MissingMappingsEvent.Mapping<Item> missingMapping, ResourceLocation remappedTargetId){
		// Get our replacement item by its id
		Item target = ForgeRegistries.ITEMS.getValue(remappedTargetId);
		// Validate that it exists, otherwise leave it unmapped.
		if (target == null || target == Items.f_41852_) {
			LOGGER.warn("Item: Could not find a replacment for '{}' in registry, skipping.",
					missingMapping.getKey());
			return;
		}
		LOGGER.info("Item: Found a replacement for '{}' in registry. Remapping to '{}'", missingMapping.getKey(),
				remappedTargetId);
		missingMapping.remap(target);
	}

	/**
	 * Code for remapping a block
	 * @param missingMapping The missing mapping
	 * @param remappedTargetId The id of the replacement block
	 */
	private static void remapBlock(MissingMappingsEvent.Mapping<Block> missingMapping, ResourceLocation remappedTargetId) {
		// Get our replacement block by its id
		Block target = ForgeRegistries.BLOCKS.getValue(remappedTargetId);
		// Validate that it exists, otherwise leave it unmapped.
		if (target == null || target == Blocks.f_50016_) {
			LOGGER.warn("Block: Could not find a replacment for '{}' in registry, skipping.",
					missingMapping.getKey());
			return;
		}
		LOGGER.info("Block: Found a replacement for '{}' in registry. Remapping to '{}'", missingMapping.getKey(),
				remappedTargetId);
		missingMapping.remap(target);
	}
}
