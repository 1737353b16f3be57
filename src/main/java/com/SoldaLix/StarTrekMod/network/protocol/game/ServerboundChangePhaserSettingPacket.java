/*
 * Lets a client ask the server to cycle, lower or raise the phaser setting. It carries one
 * SettingsChangeType value and picks the sender's stack the same way as the rifle zoom packet:
 * m_21205_ unless it is m_41619_, else m_21206_. The instanceof test accepts any item implementing
 * IPhaser. The change itself is made by PhaserItem's static methods, which get the world and the
 * player rather than the chosen stack.
 */
package com.SoldaLix.StarTrekMod.network.protocol.game;

import com.SoldaLix.StarTrekMod.world.item.IPhaser;
import com.SoldaLix.StarTrekMod.world.item.PhaserItem;

import java.lang.invoke.MethodHandles;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerboundChangePhaserSettingPacket {
	private static final Logger LOGGER = LogManager.getLogger();

	IPhaser.SettingsChangeType changeType;

	public ServerboundChangePhaserSettingPacket(IPhaser.SettingsChangeType changeType) {
		this.changeType = changeType;
	}

	public static void encode(ServerboundChangePhaserSettingPacket msg, FriendlyByteBuf buf) {
		buf.m_130068_(msg.changeType);
	}

	public static ServerboundChangePhaserSettingPacket decode(FriendlyByteBuf buf) {
		return new ServerboundChangePhaserSettingPacket(buf.m_130066_(IPhaser.SettingsChangeType.class));
	}

	public static class Handler {
		public static void handle(final ServerboundChangePhaserSettingPacket message, CustomPayloadEvent.Context ctx) {
			ctx.enqueueWork(() -> {
				String thisClassName = MethodHandles.lookup().lookupClass().getEnclosingClass().getSimpleName();
				LOGGER.info("Packet [" + thisClassName + "] received");
				try {
					Player player = ctx.getSender();
					ItemStack itemstack;
					if(!player.m_21205_().m_41619_())
						itemstack = player.m_21205_();
					else
						itemstack = player.m_21206_();

					if(itemstack.m_41619_()) return;

					// Items whose class does not implement IPhaser are ignored silently.
					if (itemstack.m_41720_() instanceof IPhaser)
					{
						switch(message.changeType) {
							case Cycle:
								PhaserItem.cycleSettings(player.m_9236_(), player);
								break;
							case Decrease:
								PhaserItem.decreaseSettings(player.m_9236_(), player);
								break;
							case Increase:
								PhaserItem.increaseSettings(player.m_9236_(), player);
								break;
							// Any value without its own case falls back to Cycle.
							default:
								PhaserItem.cycleSettings(player.m_9236_(), player);
								break;
						}
					}
				} catch (Exception exception) {
					LOGGER.error("Couldn't handle " + thisClassName + " packet", exception);
				}
			});
			ctx.setPacketHandled(true);
		}
	}
}
