/*
 * Client-side fog handler: it checks the fluid state reached from the event's render info against
 * the molten gold tag. When that tag matches, it tints the fog gold and thickens it.
 */
package com.SoldaLix.StarTrekMod;

import com.SoldaLix.StarTrekMod.lists.STMFluids;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stm", value = Dist.CLIENT)
public class EventHandler {

    /**
     * receiveCanceled lets this run even after another handler cancelled the event. The colour
     * 0.961, 0.8, 0.153 gives a yellow-gold tint.
     */
    @SubscribeEvent(priority = EventPriority.NORMAL, receiveCanceled = true)
    public static void onEvent(EntityViewRenderEvent.FogColors event) {
        if(event.getInfo().func_216771_k().func_206886_c().func_207185_a(STMFluids.Tags.MOLTEN_GOLD)) {
            event.setRed(0.961F);
            event.setGreen(0.8F);
            event.setBlue(0.153F);
        }
    }

    @SubscribeEvent(priority = EventPriority.NORMAL, receiveCanceled = true)
    public static void onEvent (EntityViewRenderEvent.FogDensity event) {
        if (event.getInfo().func_216771_k().func_206886_c().func_207185_a(STMFluids.Tags.MOLTEN_GOLD)) {
            // Forge uses the density set on this event only when the event is cancelled, so the
            // cancel call below is what makes 3.0 take effect.
            event.setDensity(3.0f);
            event.setCanceled(true);
        } else {
            event.setDensity(0.0001f);
        }
    }
}
