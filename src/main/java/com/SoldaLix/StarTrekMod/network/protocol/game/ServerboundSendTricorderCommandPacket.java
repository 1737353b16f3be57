/*
 * Carries one tricorder command and the hand holding the tricorder from client to server, then
 * runs that command there. encode and decode fix the byte layout, command then hand, and must stay
 * in step. The nested Handler queues the work, takes the sender's stack from m_21120_ for that
 * hand and passes it, with the sender's m_9236_ and m_20183_ values and the player, to
 * TricorderItem.doCommand.
 */
package com.SoldaLix.StarTrekMod.network.protocol.game;

import com.SoldaLix.StarTrekMod.world.item.TricorderItem;

import java.lang.invoke.MethodHandles;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.event.network.CustomPayloadEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerboundSendTricorderCommandPacket 
{
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Both fields are set only by the constructor; decode builds a new packet rather than filling
     * an existing one.
     */
    private TricorderItem.Commands tricorderCommand;
    private InteractionHand hand;

    public ServerboundSendTricorderCommandPacket(TricorderItem.Commands tricorderCommand, InteractionHand handIn)
    {
        this.tricorderCommand = tricorderCommand;
        this.hand = handIn;
    }

    public static void encode(ServerboundSendTricorderCommandPacket msg, FriendlyByteBuf buf)
    {
        // The command is written before the hand, and decode reads them back in that same order,
        // so a new field must be added to both methods at the same position.
        buf.m_130068_(msg.tricorderCommand);
        buf.m_130068_(msg.hand);
    }

    public static ServerboundSendTricorderCommandPacket decode(FriendlyByteBuf buf)
    {
        return new ServerboundSendTricorderCommandPacket(buf.m_130066_(TricorderItem.Commands.class),buf.m_130066_(InteractionHand.class));
    }

    public static class Handler
    {
        @SuppressWarnings("resource")
        public static void handle(final ServerboundSendTricorderCommandPacket message, final CustomPayloadEvent.Context ctx)
        {
            ctx.enqueueWork(() -> 
            {
                // The lambda's lookup class is Handler, so its enclosing class yields the packet
                // class's simple name for both log lines.
                final String thisClassName = MethodHandles.lookup().lookupClass().getEnclosingClass().getSimpleName();

                LOGGER.info("Packet [" + thisClassName + "] received");
                try
                {
                    final ServerPlayer player = ctx.getSender();

                    var hand = message.hand;
                    var itemstack = player.m_21120_(hand);

                    TricorderItem.doCommand(itemstack,message.tricorderCommand,player.m_9236_(),player.m_20183_(),player);
                }
                catch(Exception exception)
                {
                    // Any exception, from doCommand or from a missing sender, is logged here and
                    // not rethrown.
                    LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
                }
            });
            // This runs outside the queued work, so the packet is marked handled once the work is
            // queued, not after it runs.
            ctx.setPacketHandled(true);
        }
    }
}
