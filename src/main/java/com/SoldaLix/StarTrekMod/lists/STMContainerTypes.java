/*
 * Holds the deferred register for menu types under the "stm" namespace and its one entry, the PADD
 * storage menu.
 */
package com.SoldaLix.StarTrekMod.lists;

import com.SoldaLix.StarTrekMod.inventory.container.PaddStorageContainer;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.fmllegacy.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class STMContainerTypes {

	public static final DeferredRegister<MenuType<?>> CONTAINER_TYPES  = DeferredRegister.create(ForgeRegistries.CONTAINERS, "stm");
	
	/**
	 * PaddStorageContainer::new must fit the Forge factory shape, which also receives an extra
	 * data buffer sent from the server.
	 */
	public static final RegistryObject<MenuType<PaddStorageContainer>> PADD_STORAGE = CONTAINER_TYPES.register("padd_storage",
			() -> IForgeContainerType.create(PaddStorageContainer::new));	
}
