/*
 * Carries one phaser setting change from client to server. encode writes the enum value into the
 * buffer, decode reads it back by its class, and Handler applies it to the sending player on the
 * server's work queue. The change is applied only if the player still holds a PhaserItem when the
 * queued work runs.
 */
package com.SoldaLix.StarTrekMod.network.packets;

import com.SoldaLix.StarTrekMod.items.PhaserItem;

import java.lang.invoke.MethodHandles;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fmllegacy.network.NetworkEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChangePhaserSettingPKT {
	private static final Logger LOGGER = LogManager.getLogger();
	
	PhaserItem.SettingsChangeType changeType;
	
	public ChangePhaserSettingPKT(PhaserItem.SettingsChangeType changeType) {
		this.changeType = changeType;
	}
	
	public static void encode(ChangePhaserSettingPKT msg, FriendlyByteBuf buf) {
		buf.m_130068_(msg.changeType);
	}
	
	public static ChangePhaserSettingPKT decode(FriendlyByteBuf buf) {
		return new ChangePhaserSettingPKT(buf.m_130066_(PhaserItem.SettingsChangeType.class));
	}
	
	// Server
	public static class Handler {
		public static void handle(final ChangePhaserSettingPKT message, final Supplier<NetworkEvent.Context> ctx) {
			// Server-side
			ctx.get().enqueueWork(() -> {
				try {
					Player player = ctx.get().getSender();
					ItemStack itemstack = player.m_21205_();
					
					// Check the type of item held since the player might have switched it since the request was sent
					if (itemstack.m_41619_()) {
						return;
					}
					if (itemstack.m_41720_() instanceof PhaserItem) {
						// Cycle, Decrease and Increase each call the matching PhaserItem method
						// with the player's level and the player; any other value falls back to
						// cycling.
						switch(message.changeType)
						{
						case Cycle:
							PhaserItem.cycleSettings(player.f_19853_, player);
							break;
						case Decrease:
							PhaserItem.decreaseSettings(player.f_19853_, player);
							break;
						case Increase:
							PhaserItem.increaseSettings(player.f_19853_, player);
							break;
						default:
							PhaserItem.cycleSettings(player.f_19853_, player);
							break;
						}
					}
				} catch (Exception exception) {
					// MethodHandles.lookup() here resolves to Handler, and its enclosing class
					// supplies the name ChangePhaserSettingPKT for the log line.
					String thisClassName = MethodHandles.lookup().lookupClass().getEnclosingClass().getSimpleName();
					LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
				}
			});
			// Marks the packet handled right away, even though the queued work only runs later on
			// the game thread.
			ctx.get().setPacketHandled(true);
		}
	}
}
