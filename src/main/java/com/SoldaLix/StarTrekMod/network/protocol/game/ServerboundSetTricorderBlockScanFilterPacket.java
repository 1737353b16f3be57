/*
 * Sends a chosen block scan filter and the hand holding the tricorder to the server, which stores
 * the filter on that stack and refreshes its display. The byte layout is filter then hand: encode
 * writes them and decode reads them back in the same order. Handler's queued work resolves the
 * sender's stack for the hand with m_21120_, calls setBlockScanFilter and only then updateDisplay,
 * with the level from m_9236_ and the player.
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

public class ServerboundSetTricorderBlockScanFilterPacket
{
    private static final Logger LOGGER = LogManager.getLogger();

    private TricorderItem.BlockScanFilters tricorderBlockScanFilter;
    private InteractionHand hand;

    public ServerboundSetTricorderBlockScanFilterPacket(TricorderItem.BlockScanFilters tricorderBlockScanFilter, InteractionHand handIn)
    {
        this.tricorderBlockScanFilter = tricorderBlockScanFilter;
        this.hand = handIn;
    }

    public static void encode(ServerboundSetTricorderBlockScanFilterPacket msg, FriendlyByteBuf buf)
    {
        // The filter comes first and the hand second, and decode's argument order matches this.
        buf.m_130068_(msg.tricorderBlockScanFilter);
        buf.m_130068_(msg.hand);
    }

    public static ServerboundSetTricorderBlockScanFilterPacket decode(FriendlyByteBuf buf)
    {
        return new ServerboundSetTricorderBlockScanFilterPacket(buf.m_130066_(TricorderItem.BlockScanFilters.class),buf.m_130066_(InteractionHand.class));
    }

    public static class Handler
    {
        @SuppressWarnings("resource")
        public static void handle(final ServerboundSetTricorderBlockScanFilterPacket message, final  CustomPayloadEvent.Context ctx)
        {
            ctx.enqueueWork(() -> 
            {
                // Inside the lambda the lookup class is Handler, and its enclosing class gives the
                // packet's name for logging.
                final String thisClassName = MethodHandles.lookup().lookupClass().getEnclosingClass().getSimpleName();

                LOGGER.info("Packet [" + thisClassName + "] received");
                try
                {
                    final ServerPlayer player = ctx.getSender();
					final Level level = player.m_9236_();

                    var hand = message.hand;
                    var itemstack = player.m_21120_(hand);

                    // The filter is stored before updateDisplay runs, so the refresh happens after
                    // the stack already holds the new filter.
                    TricorderItem.setBlockScanFilter(itemstack,message.tricorderBlockScanFilter);
					TricorderItem.updateDisplay(itemstack, level, player);
                }
                catch(Exception exception)
                {
                    // Failures from a missing sender or from either TricorderItem call are logged
                    // and not rethrown.
                    LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
                }
            });
            // The packet is marked handled as soon as the work is queued, before the work runs.
            ctx.setPacketHandled(true);
        }
    }
}
