/*
 * Carries one tricorder display's range and colour bytes from the server to one client. The wire
 * layout is displayNumber, then range, then the colors array, and decode reads them back in that
 * order. On the client, the queued task passes both values, keyed by displayNumber, to a
 * TricorderScreen held in Minecraft.m_91087_().f_91080_. If that field holds anything else, the
 * packet is dropped without error.
 */
package com.SoldaLix.StarTrekMod.network.protocol.game;

import com.SoldaLix.StarTrekMod.client.gui.screens.inventory.TricorderScreen;

import java.lang.invoke.MethodHandles;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ClientboundSendTricorderDisplayPacket {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Passed as the first argument to both setDisplayColors and setDisplayRange.
     */
    private int displayNumber;
    private int range;
    private byte[] colors;

    public ClientboundSendTricorderDisplayPacket(int displayNumberIn, int rangeIn, byte[] colorsIn) {
        this.displayNumber = displayNumberIn;
        this.range = rangeIn;
        this.colors = colorsIn;
    }

    public static void encode(ClientboundSendTricorderDisplayPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.displayNumber);
        buf.writeInt(msg.range);
        buf.m_130087_(msg.colors);
    }

    public static ClientboundSendTricorderDisplayPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the first readInt fills displayNumber and the
        // second fills range, matching encode.
        return new ClientboundSendTricorderDisplayPacket(buf.readInt(), buf.readInt(), buf.m_130052_());
    }

    public static class Handler {
        public static void handle(final ClientboundSendTricorderDisplayPacket message, CustomPayloadEvent.Context ctx) {
            ctx.enqueueWork(() -> {
                // Inside this lambda lookupClass() is Handler, so getEnclosingClass() yields the
                // packet class and the log shows its simple name.
                String thisClassName = MethodHandles.lookup().lookupClass().getEnclosingClass().getSimpleName();
                LOGGER.info("Packet [" + thisClassName + "] received");
                try {
                    if (Minecraft.m_91087_().f_91080_ instanceof TricorderScreen) {
                        TricorderScreen screen = (TricorderScreen) Minecraft.m_91087_().f_91080_;
                        screen.setDisplayColors(message.displayNumber, message.colors);
                        screen.setDisplayRange(message.displayNumber, message.range);
                    }
                } catch (Exception exception) {
                    LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
                }
            });
            // The packet is marked handled right away, before the queued task has run.
            ctx.setPacketHandled(true);
        }
    }
}
