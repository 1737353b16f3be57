/*
 * Registers the seven menu types of the mod in a deferred register under the "stm" namespace. Each
 * entry supplies IForgeMenuType.create with a constructor reference of its menu class; for the
 * transmitter menus that reference resolves to the constructor taking (int, Inventory,
 * FriendlyByteBuf), which reads the block entity from the buffer. The RegistryObject fields only
 * hold a value after CONTAINER_TYPES has been attached and registration has run, and the
 * transmitter menus call .get() on their field inside their constructors, so no such menu can be
 * built before then.
 */
package com.SoldaLix.StarTrekMod.lists;

import com.SoldaLix.StarTrekMod.world.inventory.DeflectorEmitterWirelessPowerTransmitterContainerMenu;
import com.SoldaLix.StarTrekMod.world.inventory.LightWirelessPowerTransmitterContainerMenu;
import com.SoldaLix.StarTrekMod.world.inventory.MedicalCoilWirelessPowerTransmitterContainerMenu;
import com.SoldaLix.StarTrekMod.world.inventory.PaddStorageContainer;
import com.SoldaLix.StarTrekMod.world.inventory.PowerConduitContainerMenu;
import com.SoldaLix.StarTrekMod.world.inventory.PowerConduitSwitchContainerMenu;
import com.SoldaLix.StarTrekMod.world.inventory.WeaponsLockerContainerMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class STMContainerMenuTypes {

	/**
	 * The namespace "stm" prefixes every id below, giving for example stm:padd_storage.
	 */
	public static final DeferredRegister<MenuType<?>> CONTAINER_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "stm");
	
	/**
	 * The supplier is not run when the field is initialised; the MenuType is only created when the
	 * register fires.
	 */
	public static final RegistryObject<MenuType<PaddStorageContainer>> PADD_STORAGE = CONTAINER_TYPES.register("padd_storage",
			() -> IForgeMenuType.create(PaddStorageContainer::new));
	public static final RegistryObject<MenuType<WeaponsLockerContainerMenu>> WEAPONS_LOCKER = CONTAINER_TYPES.register("weapons_locker",
			() -> IForgeMenuType.create(WeaponsLockerContainerMenu::new));
	public static final RegistryObject<MenuType<PowerConduitContainerMenu>> POWER_CONDUIT = CONTAINER_TYPES.register("power_conduit",
			() -> IForgeMenuType.create(PowerConduitContainerMenu::new));
	public static final RegistryObject<MenuType<PowerConduitSwitchContainerMenu>> POWER_CONDUIT_SWITCH = CONTAINER_TYPES.register("power_conduit_switch",
			() -> IForgeMenuType.create(PowerConduitSwitchContainerMenu::new));
	public static final RegistryObject<MenuType<LightWirelessPowerTransmitterContainerMenu>> LIGHT_WIRELESS_POWER_TRANSMITTER = CONTAINER_TYPES.register("light_wireless_power_transmitter",
			() -> IForgeMenuType.create(LightWirelessPowerTransmitterContainerMenu::new));
	public static final RegistryObject<MenuType<MedicalCoilWirelessPowerTransmitterContainerMenu>> MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER = CONTAINER_TYPES.register("medical_coil_wireless_power_transmitter",
			() -> IForgeMenuType.create(MedicalCoilWirelessPowerTransmitterContainerMenu::new));
	/**
	 * Ids must be unique within this register; a second
	 * "deflector_emitter_wireless_power_transmitter" would be rejected at registration.
	 */
	public static final RegistryObject<MenuType<DeflectorEmitterWirelessPowerTransmitterContainerMenu>> DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER = CONTAINER_TYPES.register("deflector_emitter_wireless_power_transmitter",
			() -> IForgeMenuType.create(DeflectorEmitterWirelessPowerTransmitterContainerMenu::new));
}
