/*
 * Sets up the mod's client side by answering Forge's startup and registration events with static
 * handlers. Client setup pairs entities, block entities and menu types with their renderers and
 * screens. It then queues item property functions and wood type registration to run later on the
 * main thread. Separate handlers register the weapons locker door model layer, the phaser rifle
 * scope overlay, four key mappings with their tick listener, and the custom geometry loaders for
 * conduits, switches, converters and transmitters. Forge calls each handler when its event fires,
 * and no handler calls another.
 */
package com.SoldaLix.StarTrekMod;

import com.SoldaLix.StarTrekMod.client.gui.Overlays;
import com.SoldaLix.StarTrekMod.client.gui.screens.inventory.DeflectorEmitterWirelessPowerTransmitterContainerScreen;
import com.SoldaLix.StarTrekMod.client.gui.screens.inventory.LightWirelessPowerTransmitterContainerScreen;
import com.SoldaLix.StarTrekMod.client.gui.screens.inventory.MedicalCoilWirelessPowerTransmitterContainerScreen;
import com.SoldaLix.StarTrekMod.client.gui.screens.inventory.PaddStorageScreen;
import com.SoldaLix.StarTrekMod.client.gui.screens.inventory.PowerConduitContainerScreen;
import com.SoldaLix.StarTrekMod.client.gui.screens.inventory.PowerConduitSwitchContainerScreen;
import com.SoldaLix.StarTrekMod.client.gui.screens.inventory.WeaponsLockerContainerScreen;
import com.SoldaLix.StarTrekMod.client.model.WeaponsLockerDoorModel;
import com.SoldaLix.StarTrekMod.client.model.baked.LightWirelessPowerTransmitterModelLoader;
import com.SoldaLix.StarTrekMod.client.model.baked.PlasmaConduit10ModelLoader;
import com.SoldaLix.StarTrekMod.client.model.baked.PlasmaConduit12ModelLoader;
import com.SoldaLix.StarTrekMod.client.model.baked.PlasmaConduit14ModelLoader;
import com.SoldaLix.StarTrekMod.client.model.baked.PlasmaConduit16ModelLoader;
import com.SoldaLix.StarTrekMod.client.model.baked.PlasmaConverterModelLoader;
import com.SoldaLix.StarTrekMod.client.model.baked.PowerConduit2ModelLoader;
import com.SoldaLix.StarTrekMod.client.model.baked.PowerConduit4ModelLoader;
import com.SoldaLix.StarTrekMod.client.model.baked.PowerConduit6ModelLoader;
import com.SoldaLix.StarTrekMod.client.model.baked.PowerConduit8ModelLoader;
import com.SoldaLix.StarTrekMod.client.model.baked.PowerConduitSwitchModelLoader;
import com.SoldaLix.StarTrekMod.client.renderer.blockentity.PaddStorageRenderer;
import com.SoldaLix.StarTrekMod.client.renderer.blockentity.WeaponsLockerRenderer;
import com.SoldaLix.StarTrekMod.client.renderer.entity.BorgEntityRender;
import com.SoldaLix.StarTrekMod.client.renderer.entity.CrewmanEntityRender;
import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.lists.STMContainerMenuTypes;
import com.SoldaLix.StarTrekMod.lists.STMEntities;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.lists.STMWoodTypes;
import com.SoldaLix.StarTrekMod.util.STMKeyBinds;
import com.SoldaLix.StarTrekMod.world.inventory.DeflectorEmitterWirelessPowerTransmitterContainerMenu;
import com.SoldaLix.StarTrekMod.world.inventory.LightWirelessPowerTransmitterContainerMenu;
import com.SoldaLix.StarTrekMod.world.inventory.MedicalCoilWirelessPowerTransmitterContainerMenu;
import com.SoldaLix.StarTrekMod.world.inventory.PaddStorageContainer;
import com.SoldaLix.StarTrekMod.world.inventory.PowerConduitContainerMenu;
import com.SoldaLix.StarTrekMod.world.inventory.PowerConduitSwitchContainerMenu;
import com.SoldaLix.StarTrekMod.world.inventory.WeaponsLockerContainerMenu;
import com.SoldaLix.StarTrekMod.world.item.PhaserItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserPowerPackItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserRifleItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserRiflePowerPackItem;
import com.SoldaLix.StarTrekMod.world.item.TricorderItem;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.HangingSignRenderer;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Subscribing on the MOD bus with value CLIENT means Forge finds these handlers only on a physical
 * client and delivers the mod lifecycle and registration events to them, so none of this code runs
 * on a dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModEventHandler {

	/**
	 * Only the geometry loader handler uses this logger, to record that it ran.
	 */
	private static Logger LOGGER = LogManager.getLogger();

	/**
	 * Registrations made directly in this method happen on the thread that handles the event,
	 * while the enqueueWork block further down is deferred.
	 */
	@SubscribeEvent
	public static void doClientStuff(final FMLClientSetupEvent event) {

		// Renderer constructors are passed as factories, so no renderer is built here; each one is
		// created later for its entity type.
		EntityRenderers.m_174036_(STMEntities.CREWMAN.get(), CrewmanEntityRender::new);
		EntityRenderers.m_174036_(STMEntities.BORG.get(), BorgEntityRender::new);

		// Each screen factory casts the generic menu to its concrete class, so the cast only holds
		// if the menu type under that key creates that class; a mismatch shows up as a
		// ClassCastException when the screen opens.
		MenuScreens.m_96206_(STMContainerMenuTypes.PADD_STORAGE.get(),
				(menu, inventory, title) -> new PaddStorageScreen((PaddStorageContainer) menu, inventory, title));
		MenuScreens.m_96206_(STMContainerMenuTypes.WEAPONS_LOCKER.get(),
				(menu, inventory, title) -> new WeaponsLockerContainerScreen((WeaponsLockerContainerMenu) menu,
						inventory, title));
		MenuScreens.m_96206_(STMContainerMenuTypes.POWER_CONDUIT.get(),
				(menu, inventory, title) -> new PowerConduitContainerScreen((PowerConduitContainerMenu) menu, inventory,
						title));
		MenuScreens.m_96206_(STMContainerMenuTypes.POWER_CONDUIT_SWITCH.get(),
				(menu, inventory, title) -> new PowerConduitSwitchContainerScreen(
						(PowerConduitSwitchContainerMenu) menu, inventory, title));
		MenuScreens.m_96206_(STMContainerMenuTypes.LIGHT_WIRELESS_POWER_TRANSMITTER.get(),
				(menu, inventory, title) -> new LightWirelessPowerTransmitterContainerScreen(
						(LightWirelessPowerTransmitterContainerMenu) menu, inventory, title));
		MenuScreens.m_96206_(STMContainerMenuTypes.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER.get(),
				(menu, inventory, title) -> new MedicalCoilWirelessPowerTransmitterContainerScreen(
						(MedicalCoilWirelessPowerTransmitterContainerMenu) menu, inventory, title));
		MenuScreens.m_96206_(STMContainerMenuTypes.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER.get(),
				(menu, inventory, title) -> new DeflectorEmitterWirelessPowerTransmitterContainerScreen(
						(DeflectorEmitterWirelessPowerTransmitterContainerMenu) menu, inventory, title));

		BlockEntityRenderers.m_173590_(STMBlockEntities.PADD_STORAGE.get(), PaddStorageRenderer::new);
		BlockEntityRenderers.m_173590_(STMBlockEntities.WEAPONS_LOCKER.get(), WeaponsLockerRenderer::new);

		// The vanilla sign and hanging sign renderers are reused for the mod's own sign block
		// entity types instead of custom renderers.
		BlockEntityRenderers.m_173590_(STMBlockEntities.SIGN.get(), SignRenderer::new);
		BlockEntityRenderers.m_173590_(STMBlockEntities.HANGING_SIGN.get(), HangingSignRenderer::new);

		// Forge may run client setup handlers for different mods in parallel, so the item property
		// and wood type registrations are queued here to run later on the main thread.
		event.enqueueWork(() -> {

			// An item model can switch on this float value; a phaser without sufficient energy
			// reports 0.0 whatever level it is set to, the same value as level 0.
			ItemProperties.register(STMItems.PHASER.get(), new ResourceLocation("stm", "level"),
					(stack, level, living, seed) -> {
						return PhaserItem.hasSufficientEnergy(stack) ? PhaserItem.getLevel(stack) : 0.0f;
					});

			ItemProperties.register(STMItems.PHASER_RIFLE.get(), new ResourceLocation("stm", "level"),
					(stack, level, living, seed) -> {
						return PhaserRifleItem.hasSufficientEnergy(stack) ? PhaserRifleItem.getLevel(stack) : 0.0f;
					});

			// The rifle gets a second property under a different id; both use the same energy
			// check, so a drained rifle reports 0.0 for level and for zoom alike.
			ItemProperties.register(STMItems.PHASER_RIFLE.get(), new ResourceLocation("stm", "zoom"),
					(stack, level, living, seed) -> {
						return PhaserRifleItem.hasSufficientEnergy(stack) ? PhaserRifleItem.getZoomLevel(stack) : 0.0f;
					});

			// The rifle variant with a grip reuses PhaserRifleItem's static helpers, so it reports
			// level and zoom exactly like the plain rifle.
			ItemProperties.register(STMItems.PHASER_RIFLE_WITH_GRIP.get(), new ResourceLocation("stm", "level"),
					(stack, level, living, seed) -> {
						return PhaserRifleItem.hasSufficientEnergy(stack) ? PhaserRifleItem.getLevel(stack) : 0.0f;
					});

			ItemProperties.register(STMItems.PHASER_RIFLE_WITH_GRIP.get(), new ResourceLocation("stm", "zoom"),
					(stack, level, living, seed) -> {
						return PhaserRifleItem.hasSufficientEnergy(stack) ? PhaserRifleItem.getZoomLevel(stack) : 0.0f;
					});

			// Maps the tricorder's open state to 1.0 when open and 0.0 when closed, passing the
			// level and holder along because isOpen needs them.
			ItemProperties.register(STMItems.TRICORDER.get(), new ResourceLocation("stm", "open"),
					(stack, level, living, seed) -> {
						return TricorderItem.isOpen(stack, level, living) ? 1.0f : 0.0f;
					});

			// The power packs report a plain yes or no from hasEnergy rather than the phasers'
			// sufficiency check, giving 1.0 for true and 0.0 for false.
			ItemProperties.register(STMItems.PHASER_POWER_PACK.get(), new ResourceLocation("stm", "has_power"),
					(stack, level, living, seed) -> {
						return PhaserPowerPackItem.hasEnergy(stack) ? 1.0f : 0.0f;
					});

			ItemProperties.register(STMItems.PHASER_RIFLE_POWER_PACK.get(), new ResourceLocation("stm", "has_power"),
					(stack, level, living, seed) -> {
						return PhaserRiflePowerPackItem.hasEnergy(stack) ? 1.0f : 0.0f;
					});

			// Adds a sign material for each duranium wood type so the sign renderers registered
			// above have textures for these types.
			Sheets.addWoodType(STMWoodTypes.DURANIUM);
			Sheets.addWoodType(STMWoodTypes.DARK_DURANIUM);

		});

	}

	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Pairs the door model's layer location with the method that builds its mesh, so the layer
		// can be baked when it is requested.
		event.registerLayerDefinition(WeaponsLockerDoorModel.LAYER_LOCATION, WeaponsLockerDoorModel::createBodyLayer);
	}

	@SubscribeEvent
	public static void onRegisterGuiOverlways(RegisterGuiOverlaysEvent event) {
		// registerAboveAll draws the scope overlay after every other GUI overlay; the string is
		// the overlay's id.
		event.registerAboveAll("phaser_rifle_scope_overlay", Overlays.PHASER_RIFLE_SCOPE_OVERLAY);
	}

	@SubscribeEvent
	public static void onRegisterKeyMappingsEvent(RegisterKeyMappingsEvent event) {
		// Registering these mappings makes them show up in the controls screen and lets the player
		// rebind them.
		event.register(STMKeyBinds.phaserDecrease);
		event.register(STMKeyBinds.phaserIncrease);
		event.register(STMKeyBinds.phaserRifleZoomDecrease);
		event.register(STMKeyBinds.phaserRifleZoomIncrease);

		// The tick handler goes on the game event bus rather than this mod bus, because client
		// tick events are posted there; it is added once each time this registration event fires.
		MinecraftForge.EVENT_BUS.addListener(STMKeyBinds::onClientTick);
	}

	@SubscribeEvent
	public static void onRegisterModelLoaders(ModelEvent.RegisterGeometryLoaders event) {
		// Logs that this handler ran, which confirms the loaders below were registered.
		LOGGER.info("in onRegisterModelLoaders");
		// Each string is the id a model file names to select its loader; the conduit loaders come
		// one per size variant, and each id must stay identical to the one its model files use.
		event.register("plasma_conduit16_parts", PlasmaConduit16ModelLoader.INSTANCE);
		event.register("plasma_conduit14_parts", PlasmaConduit14ModelLoader.INSTANCE);
		event.register("plasma_conduit12_parts", PlasmaConduit12ModelLoader.INSTANCE);
		event.register("plasma_conduit10_parts", PlasmaConduit10ModelLoader.INSTANCE);
		event.register("power_conduit8_parts", PowerConduit8ModelLoader.INSTANCE);
		event.register("power_conduit6_parts", PowerConduit6ModelLoader.INSTANCE);
		event.register("power_conduit4_parts", PowerConduit4ModelLoader.INSTANCE);
		event.register("power_conduit2_parts", PowerConduit2ModelLoader.INSTANCE);
		event.register("power_conduit_switch", PowerConduitSwitchModelLoader.INSTANCE);
		event.register("plasma_converter_parts", PlasmaConverterModelLoader.INSTANCE);
		event.register("light_wireless_power_transmitter", LightWirelessPowerTransmitterModelLoader.INSTANCE);
	}
}
