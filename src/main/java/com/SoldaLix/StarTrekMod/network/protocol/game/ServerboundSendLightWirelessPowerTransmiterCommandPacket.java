/*
 * Relays a light wireless power transmitter command from client to server. encode writes a block
 * position and a Commands value, and decode reads them back in the same order. Handler.handle then
 * queues the work on the main thread, ignores targets out of reach of the sender, and calls
 * doCommand on the block entity at the position.
 */
package com.SoldaLix.StarTrekMod.network.protocol.game;

import com.SoldaLix.StarTrekMod.world.level.block.entity.LightWirelessPowerTransmitterBlockEntity;

import java.lang.invoke.MethodHandles;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.network.CustomPayloadEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerboundSendLightWirelessPowerTransmiterCommandPacket 
{
    private static final Logger LOGGER = LogManager.getLogger();

    private BlockPos blockPos;
    private LightWirelessPowerTransmitterBlockEntity.Commands lightControllerCommand;

    public ServerboundSendLightWirelessPowerTransmiterCommandPacket(BlockPos blockPosIn, LightWirelessPowerTransmitterBlockEntity.Commands lightControllerCommand)
    {
        blockPos = blockPosIn;
        this.lightControllerCommand = lightControllerCommand;
    }

    /**
     * Write order is position then command; decode must mirror it exactly.
     */
    public static void encode(ServerboundSendLightWirelessPowerTransmiterCommandPacket msg, FriendlyByteBuf buf)
    {
        buf.m_130064_(msg.blockPos);
        buf.m_130068_(msg.lightControllerCommand);
    }

    /**
     * Reads the command with the Commands enum class, after the position.
     */
    public static ServerboundSendLightWirelessPowerTransmiterCommandPacket decode(FriendlyByteBuf buf)
    {
        return new ServerboundSendLightWirelessPowerTransmiterCommandPacket(buf.m_130135_(),buf.m_130066_(LightWirelessPowerTransmitterBlockEntity.Commands.class));
    }

    public static class Handler
    {
        public static void handle(final ServerboundSendLightWirelessPowerTransmiterCommandPacket message, final CustomPayloadEvent.Context ctx)
        {
            // The body runs later on the main game thread. The packet is flagged handled as soon
            // as it is queued.
            ctx.enqueueWork(() -> 
            {
                // Gives the packet class's simple name for logging, since the lambda's lookup
                // class is Handler and its enclosing class is the packet.
                final String thisClassName = MethodHandles.lookup().lookupClass().getEnclosingClass().getSimpleName();

                LOGGER.info("Packet [" + thisClassName + "] received");
                try
                {
                    final Player player = ctx.getSender();

                    // A value above 64.0 from m_20275_ at the block's centre ends handling with no
                    // log entry. For example, a block at 0,70,0 is measured at 0.5,70.5,0.5.
                    if (player.m_20275_(message.blockPos.m_123341_() + 0.5D, message.blockPos.m_123342_() + 0.5D, message.blockPos.m_123343_() + 0.5D) > 64.0D)
                    {
                        return;
                    }

                    // A wrong block entity type throws on the cast, and a null one throws on the
                    // next call. Both are caught and logged below.
                    LightWirelessPowerTransmitterBlockEntity lightControllerBlockEntity = (LightWirelessPowerTransmitterBlockEntity)player.m_9236_().m_7702_(message.blockPos);

                    // The command is passed through as decoded; its effect lies in doCommand.
                    lightControllerBlockEntity.doCommand(message.lightControllerCommand);
                }
                catch(Exception exception)
                {
                    // Every exception in the body ends here, logged with its stack trace.
                    LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
                }
            });
            ctx.setPacketHandled(true);
        }
    }
}
