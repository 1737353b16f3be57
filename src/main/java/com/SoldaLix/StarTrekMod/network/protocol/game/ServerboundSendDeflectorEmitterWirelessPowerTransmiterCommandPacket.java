/*
 * Sends a command for a deflector emitter wireless power transmitter from client to server and
 * runs it there. The packet holds only a block position and a Commands value, which encode and
 * decode serialise in a fixed order. Handler.handle queues the work on the main thread, rejects
 * positions out of reach of the sender, and passes the command to doCommand on the block entity at
 * that position.
 */
package com.SoldaLix.StarTrekMod.network.protocol.game;

import com.SoldaLix.StarTrekMod.world.level.block.entity.DeflectorEmitterWirelessPowerTransmitterBlockEntity;

import java.lang.invoke.MethodHandles;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.network.CustomPayloadEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket 
{
    private static final Logger LOGGER = LogManager.getLogger();

    private BlockPos blockPos;
    private DeflectorEmitterWirelessPowerTransmitterBlockEntity.Commands deflectorEmitterControllerCommand;

    public ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket(BlockPos blockPosIn, DeflectorEmitterWirelessPowerTransmitterBlockEntity.Commands deflectorEmitterControllerCommand)
    {
        blockPos = blockPosIn;
        this.deflectorEmitterControllerCommand = deflectorEmitterControllerCommand;
    }

    /**
     * The position goes first and the command second, and decode depends on this order.
     */
    public static void encode(ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket msg, FriendlyByteBuf buf)
    {
        buf.m_130064_(msg.blockPos);
        buf.m_130068_(msg.deflectorEmitterControllerCommand);
    }

    /**
     * Reads the position, then the command using the Commands enum class, matching encode.
     */
    public static ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket decode(FriendlyByteBuf buf)
    {
        return new ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket(buf.m_130135_(),buf.m_130066_(DeflectorEmitterWirelessPowerTransmitterBlockEntity.Commands.class));
    }

    public static class Handler
    {
        public static void handle(final ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket message, final CustomPayloadEvent.Context ctx)
        {
            // Queued so that world access runs on the main game thread. setPacketHandled below
            // runs immediately, not after this lambda.
            ctx.enqueueWork(() -> 
            {
                // Resolves to the packet class's simple name, because the lambda lives in Handler
                // and Handler's enclosing class is the packet.
                final String thisClassName = MethodHandles.lookup().lookupClass().getEnclosingClass().getSimpleName();

                LOGGER.info("Packet [" + thisClassName + "] received");
                try
                {
                    final Player player = ctx.getSender();

                    // The only guard before lookup is this reach test. m_20275_ is evaluated at
                    // the block centre (each coordinate plus 0.5), and a result above 64.0 rejects
                    // the packet.
                    if (player.m_20275_(message.blockPos.m_123341_() + 0.5D, message.blockPos.m_123342_() + 0.5D, message.blockPos.m_123343_() + 0.5D) > 64.0D)
                    {
                        // Unlike a silent drop, a rejection leaves a warning in the log.
                        LOGGER.warn("Packet [" + thisClassName + "] ignored: block out of reach");
                        return;
                    }

                    // A block entity of another type makes the cast throw, and a null one makes
                    // doCommand throw. Either way the catch below handles it.
                    DeflectorEmitterWirelessPowerTransmitterBlockEntity deflectorEmitterControllerBlockEntity = (DeflectorEmitterWirelessPowerTransmitterBlockEntity)player.m_9236_().m_7702_(message.blockPos);

                    // The decoded command is handed on unchanged; what it does is decided entirely
                    // by doCommand.
                    deflectorEmitterControllerBlockEntity.doCommand(message.deflectorEmitterControllerCommand);
                }
                catch(Exception exception)
                {
                    // Failures are logged with the exception and swallowed, so one bad packet does
                    // not disturb the queued work.
                    LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
                }
            });
            ctx.setPacketHandled(true);
        }
    }
}
