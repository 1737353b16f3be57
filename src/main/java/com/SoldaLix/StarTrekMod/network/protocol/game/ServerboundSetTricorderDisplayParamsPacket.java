/*
 * Sends the settings for one scan display slot, plus a multi-display flag, from client to server,
 * where they are written onto the tricorder stack in the given hand. encode writes a boolean, an
 * int, the display type, two ints and the hand. decode reads them in exactly that order, and
 * because Java evaluates arguments left to right, each read in the constructor call lands in the
 * matching field. Handler stores the multi flag on the stack, then the type, min Y and max Y for
 * the slot named by displayNumber, and finally calls updateDisplay.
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

public class ServerboundSetTricorderDisplayParamsPacket 
{
    private static final Logger LOGGER = LogManager.getLogger();

    private boolean isMulti;
    /**
     * This is the index of the display slot that the type, minY and maxY apply to; isMulti is set
     * without an index and so applies to the whole stack.
     */
    private int displayNumber;
    private TricorderItem.ScanDisplayTypes tricorderScanDisplayType;
    /**
     * minY and maxY reach the setters unchanged, and no ordering between them is checked here.
     */
    private int minY;
    private int maxY;

    private InteractionHand hand;

    public ServerboundSetTricorderDisplayParamsPacket(boolean isMulti, int displayNumber, TricorderItem.ScanDisplayTypes tricorderScanDisplayType, int minY, int maxY, InteractionHand handIn)
    {
        this.isMulti = isMulti;
        this.displayNumber = displayNumber;
        this.tricorderScanDisplayType = tricorderScanDisplayType;
        this.minY = minY;
        this.maxY = maxY;
        this.hand = handIn;
    }

    public static void encode(ServerboundSetTricorderDisplayParamsPacket msg, FriendlyByteBuf buf)
    {
        // The field order here is the wire format. Swapping two writes without changing decode
        // would silently exchange values; minY and maxY, both ints, would be swapped with no
        // error.
        buf.writeBoolean(msg.isMulti);
        buf.writeInt(msg.displayNumber);
        buf.m_130068_(msg.tricorderScanDisplayType);
        buf.writeInt(msg.minY);
        buf.writeInt(msg.maxY);
        buf.m_130068_(msg.hand);
    }

    public static ServerboundSetTricorderDisplayParamsPacket decode(FriendlyByteBuf buf)
    {
        // Java evaluates the arguments left to right, so these reads follow encode's write order
        // and the constructor's parameter order.
        return new ServerboundSetTricorderDisplayParamsPacket(buf.readBoolean(),buf.readInt(),buf.m_130066_(TricorderItem.ScanDisplayTypes.class),buf.readInt(),buf.readInt(), buf.m_130066_(InteractionHand.class));
    }

    public static class Handler
    {
        @SuppressWarnings("resource")
        public static void handle(final ServerboundSetTricorderDisplayParamsPacket message, final  CustomPayloadEvent.Context ctx)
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

                    // All four setters run before updateDisplay, so the refresh sees the full new
                    // settings for the slot.
                    TricorderItem.setScanDisplayIsMulti(itemstack, message.isMulti);
                    TricorderItem.setScanDisplayType(itemstack, message.displayNumber, message.tricorderScanDisplayType);
                    TricorderItem.setScanDisplayMinY(itemstack, message.displayNumber, message.minY);
                    TricorderItem.setScanDisplayMaxY(itemstack, message.displayNumber, message.maxY);

                    TricorderItem.updateDisplay(itemstack, level, player);
                }
                catch(Exception exception)
                {
                    // Any exception from the lookup or the setters is logged and not rethrown.
                    LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
                }
            });
            ctx.setPacketHandled(true);
        }
    }
}
