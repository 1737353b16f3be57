/*
 * Sends edited PADD data as an NBT compound from client to server. On the server, Handler stores
 * it on the held PADD item stack under "BlockEntityTag". The data is checked with
 * PaddItem.isNBTValid before anything is written. An empty hand, or any item other than the PADD
 * block's item, leaves the stack unchanged.
 */
package com.SoldaLix.StarTrekMod.network.packets;

import com.SoldaLix.StarTrekMod.items.PaddItem;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import java.io.IOException;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fmllegacy.network.NetworkEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PaddToServerPKT {
	private static final Logger LOGGER = LogManager.getLogger();
	private final CompoundTag paddData;
	
	public PaddToServerPKT(CompoundTag nbt) {
		this.paddData = nbt;
	}
	
	public static void encode(PaddToServerPKT msg, FriendlyByteBuf buf) {
		buf.m_130079_(msg.paddData);
	}
	
	public static PaddToServerPKT decode(FriendlyByteBuf buf) {
		return new PaddToServerPKT(buf.m_130260_());
	}
	
	// Server
	public static class Handler {
		public static void handle(final PaddToServerPKT message, final Supplier<NetworkEvent.Context> ctx) {
			// Server-side
			ctx.get().enqueueWork(() -> {
				System.out.println("in Handler");
				try {
					Player player = ctx.get().getSender();
					ItemStack itemstack = player.m_21205_();
					
					if (itemstack.m_41619_()) {
						return;
					}
					// Invalid data throws into the catch below, which only logs it. The check runs
					// before the item test, so invalid data is logged even when the held item is
					// not a PADD.
					if (!PaddItem.isNBTValid(message.paddData)) {
						throw new IOException("Invalid book tag!");
					}
					if (itemstack.m_41720_() == Item.m_41439_(STMBlocks.PADD_BLOCK.get())) {
						itemstack.m_41700_("BlockEntityTag", message.paddData);
					}
				} catch (Exception exception) {
					LOGGER.error("Couldn't handle PADD info", exception);
				}
			});
			ctx.get().setPacketHandled(true);
		}
	}
}
