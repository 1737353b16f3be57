/*
 * Lets a client ask the server to step the phaser rifle zoom down or up. The packet carries one
 * ZoomChangeType value, written by m_130068_ and read back by m_130066_ with the enum class. On
 * the game thread, the handler takes the stack from the sender's m_21205_, or from m_21206_ when
 * the first is m_41619_. Only if that stack's item is a PhaserRifleItem does it call decreaseZoom
 * or increaseZoom with the sender's m_9236_() and the sender. Exceptions in that work are logged
 * and dropped.
 */
package com.SoldaLix.StarTrekMod.network.protocol.game;

import com.SoldaLix.StarTrekMod.world.item.PhaserRifleItem;

import java.lang.invoke.MethodHandles;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerboundChangePhaserRifleZoomSettingPacket {
    private static final Logger LOGGER = LogManager.getLogger();

    PhaserRifleItem.ZoomChangeType changeType;

    public ServerboundChangePhaserRifleZoomSettingPacket(PhaserRifleItem.ZoomChangeType changeType) {
        this.changeType = changeType;
    }

    public static void encode(ServerboundChangePhaserRifleZoomSettingPacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.changeType);
    }

    public static ServerboundChangePhaserRifleZoomSettingPacket decode(FriendlyByteBuf buf) {
        return new ServerboundChangePhaserRifleZoomSettingPacket(buf.m_130066_(PhaserRifleItem.ZoomChangeType.class));
    }

    public static class Handler {
        public static void handle(final ServerboundChangePhaserRifleZoomSettingPacket message, CustomPayloadEvent.Context ctx) {
            ctx.enqueueWork(() -> {
                String thisClassName = MethodHandles.lookup().lookupClass().getEnclosingClass().getSimpleName();
                LOGGER.info("Packet [" + thisClassName + "] received");
                try {
                    Player player = ctx.getSender();
                    ItemStack itemstack;
                    // The first stack wins even if it is not a rifle; the second is used only when
                    // the first is m_41619_.
                    if(!player.m_21205_().m_41619_())
                        itemstack = player.m_21205_();
                    else
                        itemstack = player.m_21206_();

                    // Both stacks were m_41619_, so there is nothing to act on.
                    if(itemstack.m_41619_()) return;

                    if (itemstack.m_41720_() instanceof PhaserRifleItem)
                    {
                        // Increase has no break and runs into default, which only breaks, so each
                        // value calls at most one zoom method.
                        switch(message.changeType) {
                            case Decrease:
                                PhaserRifleItem.decreaseZoom(player.m_9236_(), player);
                                break;
                            case Increase:
                                PhaserRifleItem.increaseZoom(player.m_9236_(), player);
                            default:
                                break;
                        }
                    }
                } catch (Exception exception) {
                    LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
                }
            });
            ctx.setPacketHandled(true);
        }
    }
}
