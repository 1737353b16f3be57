/*
 * Sends a chosen record filter and the hand holding the tricorder to the server, which stores the
 * filter on that stack. Unlike the block scan filter and display packets, Handler here calls only
 * setRecordFilter and no updateDisplay. encode writes the filter and then the hand, and decode
 * reads them back in that order.
 */
package com.SoldaLix.StarTrekMod.network.protocol.game;

import com.SoldaLix.StarTrekMod.world.item.TricorderItem;

import java.lang.invoke.MethodHandles;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.network.CustomPayloadEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerboundSetTricorderRecordFilterPacket 
{
    private static final Logger LOGGER = LogManager.getLogger();

    private TricorderItem.RecordFilters tricorderRecordFilter;
    private InteractionHand hand;

    public ServerboundSetTricorderRecordFilterPacket(TricorderItem.RecordFilters tricorderRecordFilter, InteractionHand handIn)
    {
        this.tricorderRecordFilter = tricorderRecordFilter;
        this.hand = handIn;
    }

    public static void encode(ServerboundSetTricorderRecordFilterPacket msg, FriendlyByteBuf buf)
    {
        // The filter is written before the hand, matching the order of decode's reads.
        buf.m_130068_(msg.tricorderRecordFilter);
        buf.m_130068_(msg.hand);
    }

    public static ServerboundSetTricorderRecordFilterPacket decode(FriendlyByteBuf buf)
    {
        return new ServerboundSetTricorderRecordFilterPacket(buf.m_130066_(TricorderItem.RecordFilters.class),buf.m_130066_(InteractionHand.class));
    }

    public static class Handler
    {
        public static void handle(final ServerboundSetTricorderRecordFilterPacket message, final  CustomPayloadEvent.Context ctx)
        {
            ctx.enqueueWork(() -> 
            {
                // The lambda's lookup class is Handler, so getEnclosingClass yields this packet's
                // simple name.
                final String thisClassName = MethodHandles.lookup().lookupClass().getEnclosingClass().getSimpleName();

                LOGGER.info("Packet [" + thisClassName + "] received");
                try
                {
                    // The sender is held as Player, since only m_21120_ is called on it, and no
                    // level is fetched because no display refresh follows.
                    final Player player = ctx.getSender();

                    var hand = message.hand;
                    var itemstack = player.m_21120_(hand);

                    TricorderItem.setRecordFilter(itemstack, message.tricorderRecordFilter);
                }
                catch(Exception exception)
                {
                    // A missing sender or a failure in setRecordFilter ends up here, where it is
                    // logged and not rethrown.
                    LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
                }
            });
            // The packet is marked handled right after queuing, before the work has run.
            ctx.setPacketHandled(true);
        }
    }
}
