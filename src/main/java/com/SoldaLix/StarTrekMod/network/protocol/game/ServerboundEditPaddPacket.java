/*
 * Carries a CompoundTag from a client edit of a padd and stores it on the matching stack the
 * sender holds. The stack comes from m_21205_ unless its item is not the block item of
 * STMBlocks.PADD_BLOCK, in which case m_21206_ is used. The tag must pass PaddItem.isNBTValid
 * before anything is written. A failing tag raises an IOException that the catch turns into a log
 * line, leaving the stack untouched.
 */
package com.SoldaLix.StarTrekMod.network.protocol.game;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.world.item.PaddItem;

import java.io.IOException;
import java.lang.invoke.MethodHandles;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.network.CustomPayloadEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerboundEditPaddPacket {
	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Final, so the tag received by decode is the same object later written onto the stack.
	 */
	private final CompoundTag paddData;

	public ServerboundEditPaddPacket(CompoundTag nbt) {
		this.paddData = nbt;
	}

	public static void encode(ServerboundEditPaddPacket msg, FriendlyByteBuf buf) {
		buf.m_130079_(msg.paddData);
	}

	public static ServerboundEditPaddPacket decode(FriendlyByteBuf buf) {
		return new ServerboundEditPaddPacket(buf.m_130260_());
	}

	public static class Handler {
		public static void handle(final ServerboundEditPaddPacket message, CustomPayloadEvent.Context ctx) {
			ctx.enqueueWork(() -> {
				String thisClassName = MethodHandles.lookup().lookupClass().getEnclosingClass().getSimpleName();
				LOGGER.info("Packet [" + thisClassName + "] received");
				try {
					Player player = ctx.getSender();
					ItemStack itemstack = player.m_21205_();
					if (itemstack.m_41720_() != Item.m_41439_((Block) STMBlocks.PADD_BLOCK.get())) itemstack = player.m_21206_(); // the screen was opened from the off hand
					if(itemstack.m_41619_()) return;

					if(!PaddItem.isNBTValid(message.paddData)) throw new IOException("Invalid padd tag!");

					// The item test is repeated because the m_21206_ stack chosen above may hold
					// some other item; only a padd stack gets the tag.
					if (itemstack.m_41720_() == Item.m_41439_((Block) STMBlocks.PADD_BLOCK.get())) {
						// Stores the received tag under the "BlockEntityTag" key via m_41700_.
						itemstack.m_41700_("BlockEntityTag", message.paddData);
					}
				} catch (Exception exception) {
					LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
				}
			});
			ctx.setPacketHandled(true);
		}
	}
}
