/*
 * Builds one Forge simple channel named stm:main_channel and registers the two client-to-server
 * packets on it. register must run on both client and server before sendToServer is used, so that
 * each side knows the packet ids.
 */
package com.SoldaLix.StarTrekMod.network;

import com.SoldaLix.StarTrekMod.network.packets.ChangePhaserSettingPKT;
import com.SoldaLix.StarTrekMod.network.packets.PaddToServerPKT;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fmllegacy.network.NetworkRegistry;
import net.minecraftforge.fmllegacy.network.simple.SimpleChannel;

public class PacketHandler {
	/**
	 * Both sides advertise the string "1" and accept only an exactly equal version, so a peer with
	 * any other value is refused.
	 */
	private static final String PROTOCOL_VERSION = Integer.toString(1);
	private static final SimpleChannel HANDLER = NetworkRegistry.ChannelBuilder.named(new ResourceLocation("stm", "main_channel"))
			.clientAcceptedVersions(PROTOCOL_VERSION::equals)
			.serverAcceptedVersions(PROTOCOL_VERSION::equals)
			.networkProtocolVersion(() -> PROTOCOL_VERSION)
			.simpleChannel();
	
	public static void register() {
		// Ids come from the call order: PaddToServerPKT gets 0 and ChangePhaserSettingPKT gets 1.
		// Reordering these lines changes the wire ids, which is harmless only while both sides run
		// the same code.
		int disc = 0;
		
		HANDLER.registerMessage(disc++, PaddToServerPKT.class, PaddToServerPKT::encode, PaddToServerPKT::decode, PaddToServerPKT.Handler::handle);
		HANDLER.registerMessage(disc++, ChangePhaserSettingPKT.class, ChangePhaserSettingPKT::encode, ChangePhaserSettingPKT::decode, ChangePhaserSettingPKT.Handler::handle);
	}
	
	public static void sendToServer(Object msg) {
		HANDLER.sendToServer(msg);
	}
}
