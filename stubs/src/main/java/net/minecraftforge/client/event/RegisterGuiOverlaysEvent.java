// Stand-in for Forge 49 (not the real class): mods add their HUD overlays, each under the mod's namespace, drawn in order.
package net.minecraftforge.client.event;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
    private final Map<ResourceLocation, IGuiOverlay> overlays;
    private final List<ResourceLocation> orderedOverlays;

    public RegisterGuiOverlaysEvent(Map<ResourceLocation, IGuiOverlay> overlays, List<ResourceLocation> orderedOverlays) {
        this.overlays = overlays;
        this.orderedOverlays = orderedOverlays;
    }

    /** Drawn after all the others. */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        ResourceLocation key = new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id);
        if (overlays.putIfAbsent(key, overlay) != null) {
            throw new IllegalStateException("Overlay already registered: " + key);
        }
        orderedOverlays.add(key);
    }
}
