/*
 * Lets a client set the mode of a weapons locker block entity at a given position. The packet
 * writes the BlockPos and then the Mode enum, and decode reads them in that order. On the game
 * thread, the handler gives up unless m_46749_ holds for that position in the sender's m_9236_().
 * It also gives up unless the m_20275_ value from the sender to the block centre is at most 64.0.
 * It then casts the block entity there and calls setMode.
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

public class ServerboundChangeWeaponsLockerModePacket {
    private static final Logger LOGGER = LogManager.getLogger();

    private BlockPos blockPos;
    private  WeaponsLockerBlockEntity.Mode weaponsLockerMode;

    public ServerboundChangeWeaponsLockerModePacket(BlockPos blockPosIn, WeaponsLockerBlockEntity.Mode weaponsLockerMode) {
        this.blockPos = blockPosIn;
        this.weaponsLockerMode = weaponsLockerMode;
    }

    public static void encode(ServerboundChangeWeaponsLockerModePacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.blockPos);
        buf.m_130068_(msg.weaponsLockerMode);
    }

    public static ServerboundChangeWeaponsLockerModePacket decode(FriendlyByteBuf buf) {
        return new ServerboundChangeWeaponsLockerModePacket(buf.m_130135_(), buf.m_130066_(WeaponsLockerBlockEntity.Mode.class));
    }

    public static class Handler {
        public static void handle(final ServerboundChangeWeaponsLockerModePacket message, CustomPayloadEvent.Context ctx) {
            ctx.enqueueWork(() -> {
                String thisClassName = MethodHandles.lookup().lookupClass().getEnclosingClass().getSimpleName();
                LOGGER.info("Packet [" + thisClassName + "] received");
                try {
                    Player player = ctx.getSender();
                    BlockPos pos = message.blockPos;
                    if (!player.m_9236_().m_46749_(pos)) return;
                    // The +0.5 offsets aim at the block centre: for pos (10, 64, -3) the point is
                    // (10.5, 64.5, -2.5). A value of exactly 64.0 still passes.
                    if (player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) > 64.0D) return;
                    // If m_7702_ returns null or another type, the cast or setMode throws and the
                    // catch below only logs it, so no mode changes.
                    WeaponsLockerBlockEntity weaponsLockerBlockEntity = (WeaponsLockerBlockEntity) player.m_9236_().m_7702_(pos);
                    weaponsLockerBlockEntity.setMode(message.weaponsLockerMode);
                } catch (Exception exception) {
                    LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
                }
            });
            ctx.setPacketHandled(true);
        }
    }
}
