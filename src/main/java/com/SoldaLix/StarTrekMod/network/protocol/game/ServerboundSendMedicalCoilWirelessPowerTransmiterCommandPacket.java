/*
 * Delivers a medical coil wireless power transmitter command from client to server and executes
 * it. The packet's two fields, a block position and a Commands value, are written by encode and
 * read by decode in matching order. Handler.handle queues the server work, checks the sender's
 * reach to the block centre, and forwards the command to doCommand on the block entity at the
 * position.
 */
package com.SoldaLix.StarTrekMod.network.protocol.game;

import com.SoldaLix.StarTrekMod.world.level.block.entity.MedicalCoilWirelessPowerTransmitterBlockEntity;

import java.lang.invoke.MethodHandles;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.network.CustomPayloadEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket 
{
    private static final Logger LOGGER = LogManager.getLogger();

    private BlockPos blockPos;
    private MedicalCoilWirelessPowerTransmitterBlockEntity.Commands medicalCoilControllerCommand;

    public ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket(BlockPos blockPosIn, MedicalCoilWirelessPowerTransmitterBlockEntity.Commands medicalCoilControllerCommand)
    {
        blockPos = blockPosIn;
        this.medicalCoilControllerCommand = medicalCoilControllerCommand;
    }

    /**
     * The position is written before the command, and decode relies on that order.
     */
    public static void encode(ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket msg, FriendlyByteBuf buf)
    {
        buf.m_130064_(msg.blockPos);
        buf.m_130068_(msg.medicalCoilControllerCommand);
    }

    /**
     * Mirrors encode: the position is read first, then the command using the Commands enum class.
     */
    public static ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket decode(FriendlyByteBuf buf)
    {
        return new ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket(buf.m_130135_(),buf.m_130066_(MedicalCoilWirelessPowerTransmitterBlockEntity.Commands.class));
    }

    public static class Handler
    {
        public static void handle(final ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket message, final CustomPayloadEvent.Context ctx)
        {
            // Work is deferred to the main game thread, while setPacketHandled runs straight after
            // queuing, before the lambda executes.
            ctx.enqueueWork(() -> 
            {
                // Yields the packet class's simple name, because the lambda's lookup class is
                // Handler, which is nested in the packet class.
                final String thisClassName = MethodHandles.lookup().lookupClass().getEnclosingClass().getSimpleName();

                LOGGER.info("Packet [" + thisClassName + "] received");
                try
                {
                    final Player player = ctx.getSender();

                    // Handling stops quietly when m_20275_ at the block centre, with 0.5 added to
                    // each coordinate, exceeds 64.0. Otherwise the block entity is fetched.
                    if (player.m_20275_(message.blockPos.m_123341_() + 0.5D, message.blockPos.m_123342_() + 0.5D, message.blockPos.m_123343_() + 0.5D) > 64.0D)
                    {
                        return;
                    }

                    // If the block entity is missing or of another type, the cast or the next call
                    // throws, and the catch below logs it.
                    MedicalCoilWirelessPowerTransmitterBlockEntity medicalCoilControllerBlockEntity = (MedicalCoilWirelessPowerTransmitterBlockEntity)player.m_9236_().m_7702_(message.blockPos);

                    // The decoded command goes to doCommand as is; this handler applies no further
                    // check on its value.
                    medicalCoilControllerBlockEntity.doCommand(message.medicalCoilControllerCommand);
                }
                catch(Exception exception)
                {
                    // Catches any exception from the body and logs it with the cause, so the
                    // failure stays inside the queued task.
                    LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
                }
            });
            ctx.setPacketHandled(true);
        }
    }
}
