/*
 * Holds the shared plasma energy capability handle for IPlasmaEnergyStorage and registers that
 * interface when given the Forge capability registration event.
 */
package com.SoldaLix.StarTrekMod.capabilities;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;

public class CapabilityPlasmaEnergy
{
    /**
     * The anonymous token subclass keeps the generic type for the lookup.
     */
    public static final Capability<IPlasmaEnergyStorage> PLASMA_ENERGY = CapabilityManager.get(new CapabilityToken<IPlasmaEnergyStorage>(){});

    // Registration method
    public static void register(RegisterCapabilitiesEvent event)
    {
        event.register(IPlasmaEnergyStorage.class);
    }
}
