// Stand-in for Minecraft 1.20.4 (not the real class): a player as a client sees it; its field of view passes through Forge's ComputeFovModifierEvent.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class AbstractClientPlayer extends net.minecraft.world.entity.player.Player {
    protected AbstractClientPlayer(ClientLevel level, GameProfile profile, Inventory inventory) {
        super(level, profile, inventory);
    }

    /** getFieldOfViewModifier: 1 at walking speed (the stand-in player does not sprint or fly), then what the listeners make of it. */
    public float m_108565_() {
        ComputeFovModifierEvent event = new ComputeFovModifierEvent(this, 1.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewFovModifier();
    }
}
