// Stand-in for Forge 49 (not the real class): Forge's own capabilities (always registered).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;

/**
 * Lacks Forge's FLUID_HANDLER and FLUID_HANDLER_ITEM capabilities.
 */
public final class ForgeCapabilities {
    public static final Capability<IEnergyStorage> ENERGY = CapabilityManager.get(new CapabilityToken<>() {});
    public static final Capability<IItemHandler> ITEM_HANDLER = CapabilityManager.get(new CapabilityToken<>() {});

    static {
        CapabilityManager.register(IEnergyStorage.class);
        CapabilityManager.register(IItemHandler.class);
    }

    private ForgeCapabilities() {
    }
}
