/*
 * Mod entry point, constructed by Forge when the mod with id "stm" loads. The constructor attaches
 * each deferred registry to the mod event bus, so blocks, items, block entities, menus, entity
 * types, sounds and paintings are created during Forge's registry phase. It also adds two mod-bus
 * listeners, one for entity attributes and one for the plasma energy capability. It then sets up
 * the packet channel and registers the common and client configs. The command listener goes on the
 * global Forge bus, because RegisterCommandsEvent is fired there and not on the mod bus.
 */
package com.SoldaLix.StarTrekMod;

import com.SoldaLix.StarTrekMod.capabilities.CapabilityPlasmaEnergy;
import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMContainerMenuTypes;
import com.SoldaLix.StarTrekMod.lists.STMEntities;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.lists.STMPaintingVariants;
import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;
import com.SoldaLix.StarTrekMod.network.protocol.PacketHandler;
import com.SoldaLix.StarTrekMod.server.commands.LargeCloneCommand;
import com.SoldaLix.StarTrekMod.server.commands.MoveShipCommand;
import com.SoldaLix.StarTrekMod.server.commands.TPMCommand;
import com.SoldaLix.StarTrekMod.server.commands.TeleportMCommand;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.world.entity.npc.BorgEntity;
import com.SoldaLix.StarTrekMod.world.entity.npc.CrewmanEntity;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("stm")
public class StarTrekMod {

	public StarTrekMod() {
		// The registries and listeners must be attached here in the constructor, before the mod
		// bus fires its registry and setup events.
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		STMBlocks.BLOCKS.register(modEventBus);
		STMItems.ITEMS.register(modEventBus);
		STMBlockEntities.BLOCK_ENTITIES.register(modEventBus);
		STMContainerMenuTypes.CONTAINER_TYPES.register(modEventBus);
		STMEntities.ENTITY_TYPES.register(modEventBus);
		STMSoundEvents.SOUNDEVENTS.register(modEventBus);
		STMPaintingVariants.PAINTING_VARIANTS.register(modEventBus);
		modEventBus.addListener(this::registerAttributes);
		modEventBus.addListener(CapabilityPlasmaEnergy::register);
		PacketHandler.register();
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON_CONFIG);
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_CONFIG);
		MinecraftForge.EVENT_BUS.addListener(this::registerCommands);
	}

	/**
	 * Every living entity type the mod registers needs an attribute set put here. Each
	 * set...Attributes method returns a builder, which is finished before it is handed to the
	 * event.
	 */
	private void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(STMEntities.CREWMAN.get(), CrewmanEntity.setCrewmanAttributes().m_22265_());
		event.put(STMEntities.BORG.get(), BorgEntity.setBorgAttributes().m_22265_());
	}

	/**
	 * Runs on each RegisterCommandsEvent and adds the four commands to that dispatcher. The build
	 * context is passed on so the commands can resolve registry-backed arguments.
	 */
	private void registerCommands(RegisterCommandsEvent event) {
		TPMCommand.register(event.getDispatcher(), event.getBuildContext());
		TeleportMCommand.register(event.getDispatcher(), event.getBuildContext());
		LargeCloneCommand.register(event.getDispatcher(), event.getBuildContext());
		MoveShipCommand.register(event.getDispatcher(), event.getBuildContext());
	}
}
