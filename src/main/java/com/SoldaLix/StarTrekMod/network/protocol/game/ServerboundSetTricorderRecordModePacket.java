/*
 * Client-to-server packet that sets the record mode of the tricorder held in a given hand. encode
 * writes the mode and then the hand, and decode reads them back in that same order, so the two
 * methods must change together. On receipt the handler queues the work, finds the stack in the
 * sender's chosen hand and stores the new mode on it through TricorderItem.setRecordMode; any
 * exception there is logged instead of escaping the queued task.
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

public class ServerboundSetTricorderRecordModePacket 
{
    private static final Logger LOGGER = LogManager.getLogger();

    private TricorderItem.RecordMode tricorderRecordMode;
    private InteractionHand hand;

    public ServerboundSetTricorderRecordModePacket(TricorderItem.RecordMode tricorderRecordMode, InteractionHand handIn)
    {
        this.tricorderRecordMode = tricorderRecordMode;
        this.hand = handIn;
    }

    public static void encode(ServerboundSetTricorderRecordModePacket msg, FriendlyByteBuf buf)
    {
        buf.m_130068_(msg.tricorderRecordMode);
        buf.m_130068_(msg.hand);
    }

    public static ServerboundSetTricorderRecordModePacket decode(FriendlyByteBuf buf)
    {
        // Argument order matters: the mode is read first because encode wrote it first.
        return new ServerboundSetTricorderRecordModePacket(buf.m_130066_(TricorderItem.RecordMode.class),buf.m_130066_(InteractionHand.class));
    }

    public static class Handler
    {
        public static void handle(final ServerboundSetTricorderRecordModePacket message, final  CustomPayloadEvent.Context ctx)
        {
            ctx.enqueueWork(() -> 
            {
                // Inside the lambda the lookup class is Handler, so its enclosing class gives the
                // name "ServerboundSetTricorderRecordModePacket" for both log lines.
                final String thisClassName = MethodHandles.lookup().lookupClass().getEnclosingClass().getSimpleName();

                LOGGER.info("Packet [" + thisClassName + "] received");
                try
                {
                    final Player player = ctx.getSender();

                    var hand = message.hand;
                    // The hand comes from the client, so the stack changed is whatever the sender
                    // holds in that hand now, not necessarily the one that was open when the
                    // packet was sent.
                    var itemstack = player.m_21120_(hand);

                    TricorderItem.setRecordMode(itemstack, message.tricorderRecordMode);
                }
                catch(Exception exception)
                {
                    LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
                }
            });
            // Marked handled right after queuing, without waiting for the queued work to finish.
            ctx.setPacketHandled(true);
        }
    }
}
