/*
 * Client-to-server packet that changes the scan range of the tricorder in a given hand and then
 * refreshes its display. The range and the hand are written and read in the same order, range
 * first. The handler queues the work, resolves the sender, its Level and the stack in that hand,
 * calls TricorderItem.setScanRange and then TricorderItem.updateDisplay with the same stack, so
 * the refresh sees the new range. Exceptions from any step are caught and logged with the packet's
 * class name.
 */
package com.SoldaLix.StarTrekMod.network.protocol.game;

import com.SoldaLix.StarTrekMod.world.item.TricorderItem;

import java.lang.invoke.MethodHandles;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.network.CustomPayloadEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerboundSetTricorderScanRangePacket
{
    private static final Logger LOGGER = LogManager.getLogger();

    private TricorderItem.ScanRanges tricorderScanRange;
    private InteractionHand hand;

    public ServerboundSetTricorderScanRangePacket(TricorderItem.ScanRanges tricorderScanRange, InteractionHand handIn)
    {
        this.tricorderScanRange = tricorderScanRange;
        this.hand = handIn;
    }

    public static void encode(ServerboundSetTricorderScanRangePacket msg, FriendlyByteBuf buf)
    {
        buf.m_130068_(msg.tricorderScanRange);
        buf.m_130068_(msg.hand);
    }

    public static ServerboundSetTricorderScanRangePacket decode(FriendlyByteBuf buf)
    {
        // Reads the range before the hand, matching the order in encode.
        return new ServerboundSetTricorderScanRangePacket(buf.m_130066_(TricorderItem.ScanRanges.class),buf.m_130066_(InteractionHand.class));
    }

    public static class Handler
    {
        /**
         * The local Level is a resource in the compiler's view; it is only borrowed for
         * updateDisplay and is not closed here.
         */
        @SuppressWarnings("resource")
        public static void handle(final ServerboundSetTricorderScanRangePacket message, final  CustomPayloadEvent.Context ctx)
        {
            ctx.enqueueWork(() -> 
            {
                final String thisClassName = MethodHandles.lookup().lookupClass().getEnclosingClass().getSimpleName();

                LOGGER.info("Packet [" + thisClassName + "] received");
                try
                {
                    final ServerPlayer player = ctx.getSender();
					final Level level = player.m_9236_();

                    var hand = message.hand;
                    var itemstack = player.m_21120_(hand);

                    // The range is stored before updateDisplay runs; swapping the two calls would
                    // show the old range.
                    TricorderItem.setScanRange(itemstack, message.tricorderScanRange);
					TricorderItem.updateDisplay(itemstack, level, player);
                }
                catch(Exception exception)
                {
                    LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
                }
            });
            // Runs as soon as the work is queued, independent of whether the queued update
            // succeeds.
            ctx.setPacketHandled(true);
        }
    }
}
