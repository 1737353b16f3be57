/*
 * Carries a block position and a requested weapons locker door state from client to server and
 * applies it there. encode and decode write and read the two fields in the same order.
 * Handler.handle queues the work on the server, checks the position against the sender, and then
 * calls openDoor or closeDoor on the block entity at that position.
 */
package com.SoldaLix.StarTrekMod.network.protocol.game;

import com.SoldaLix.StarTrekMod.world.level.block.entity.WeaponsLockerBlockEntity;

import java.lang.invoke.MethodHandles;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.network.CustomPayloadEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerboundOpenCloseWeaponsLockerDoorPacket
{
    private static final Logger LOGGER = LogManager.getLogger();

    private BlockPos blockPos;
    private WeaponsLockerBlockEntity.DoorState weaponsLockerDoorState;

    public ServerboundOpenCloseWeaponsLockerDoorPacket(BlockPos blockPosIn, WeaponsLockerBlockEntity.DoorState weaponsLockerDoorState)
    {
        blockPos = blockPosIn;
        this.weaponsLockerDoorState = weaponsLockerDoorState;
    }

    /**
     * The position is written first and the door state second, and decode must read them back in
     * exactly this order or the bytes are misread.
     */
    public static void encode(ServerboundOpenCloseWeaponsLockerDoorPacket msg, FriendlyByteBuf buf)
    {
        buf.m_130064_(msg.blockPos);
        buf.m_130068_(msg.weaponsLockerDoorState);
    }

    /**
     * Reads the fields in the order encode wrote them; the door state is read using the DoorState
     * enum class.
     */
    public static ServerboundOpenCloseWeaponsLockerDoorPacket decode(FriendlyByteBuf buf)
    {
        return new ServerboundOpenCloseWeaponsLockerDoorPacket(buf.m_130135_(),buf.m_130066_(WeaponsLockerBlockEntity.DoorState.class));
    }

    public static class Handler
    {
        public static void handle(final ServerboundOpenCloseWeaponsLockerDoorPacket message, final CustomPayloadEvent.Context ctx)
        {
            // enqueueWork defers the lambda to the main game thread, so the world is touched there
            // and not on the network thread. The packet is marked handled right after queuing,
            // before the work runs.
            ctx.enqueueWork(() ->
            {

                // lookupClass yields Handler, and its enclosing class is the packet class, so the
                // log shows this packet's simple name.
                final String thisClassName = MethodHandles.lookup().lookupClass().getEnclosingClass().getSimpleName();

                LOGGER.info("Packet [" + thisClassName + "] received");
                try
                {
                    final Player player = ctx.getSender();

                    // The request is dropped silently when the first test on the position fails,
                    // or when m_20275_ on the block's centre returns more than 64.0. For example,
                    // a block at 10,64,10 is tested at 10.5,64.5,10.5.
                    if(!player.m_9236_().m_46749_(message.blockPos) || player.m_20275_(message.blockPos.m_123341_() + 0.5D, message.blockPos.m_123342_() + 0.5D, message.blockPos.m_123343_() + 0.5D) > 64.0D)
                    {
                        return;
                    }

                    // If the block entity found here is another type, the cast throws. If it is
                    // null, the call after it throws. Both cases are caught below and logged.
                    WeaponsLockerBlockEntity weaponsLockerBlockEntity = (WeaponsLockerBlockEntity)player.m_9236_().m_7702_(message.blockPos);
                    
                    // Only OPEN and CLOSED act; any other DoorState value falls to default and
                    // changes nothing.
                    switch(message.weaponsLockerDoorState)
                    {
                        case OPEN -> weaponsLockerBlockEntity.openDoor();
                        case CLOSED -> weaponsLockerBlockEntity.closeDoor();
                        default -> {}
                    }
                }
                catch(Exception exception)
                {
                    // Any exception from the handler body is logged with its stack trace and does
                    // not escape the queued task.
                    LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
                }
            });
            ctx.setPacketHandled(true);
        }
    }
}
