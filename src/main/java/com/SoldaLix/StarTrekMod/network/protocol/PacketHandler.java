/*
 * Sets up the one network channel that every packet class in this package travels on, and gives
 * two helpers for sending on it. register() binds each packet class to a direction, its static
 * encode and decode methods and its Handler.handle method, and it must have run before a class is
 * sent through sendToServer or sendToOneClient. Fourteen packets go from client to server, and
 * one, ClientboundSendTricorderDisplayPacket, goes the other way. Every handler is called on the
 * network thread and moves its real work to the game thread with enqueueWork.
 */
package com.SoldaLix.StarTrekMod.network.protocol;

import com.SoldaLix.StarTrekMod.network.protocol.game.ClientboundSendTricorderDisplayPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundChangePhaserRifleZoomSettingPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundChangePhaserSettingPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundChangeWeaponsLockerModePacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundEditPaddPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundOpenCloseWeaponsLockerDoorPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSendLightWirelessPowerTransmiterCommandPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSendTricorderCommandPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSetTricorderBlockScanFilterPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSetTricorderDisplayParamsPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSetTricorderRecordFilterPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSetTricorderRecordModePacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSetTricorderScanRangePacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public class PacketHandler {
	/**
	 * The namespace and path together form the channel id, so client and server must use the same
	 * pair or neither side will accept the other's packets on this channel.
	 */
	private static final ResourceLocation CHANNEL_NAME = new ResourceLocation("stm", "main_channel");

	/**
	 * Built once when the class loads and shared by register and both send helpers. Raise the
	 * protocol version whenever packet order or any encode layout changes, so builds that disagree
	 * on the wire format can tell from the version.
	 */
	private static final SimpleChannel HANDLER = ChannelBuilder
			.named(CHANNEL_NAME)
			.networkProtocolVersion(1)
			.simpleChannel();

	/**
	 * No messageBuilder call here gives an explicit id, so each one takes the next index in call
	 * order. The order of these blocks is therefore part of the wire format, and inserting or
	 * removing one renumbers every later packet. Call this once during setup on both sides so the
	 * two lists line up.
	 */
	public static void register() {
		// With consumerNetworkThread, handle runs on the network thread, so each Handler defers
		// its game changes through ctx.enqueueWork. The encode and decode methods of one class
		// must write and read fields in the same order.
		HANDLER.messageBuilder(ServerboundEditPaddPacket.class, NetworkDirection.PLAY_TO_SERVER)
				.encoder(ServerboundEditPaddPacket::encode)
				.decoder(ServerboundEditPaddPacket::decode)
				.consumerNetworkThread(ServerboundEditPaddPacket.Handler::handle)
				.add();

		HANDLER.messageBuilder(ServerboundChangePhaserSettingPacket.class, NetworkDirection.PLAY_TO_SERVER)
				.encoder(ServerboundChangePhaserSettingPacket::encode)
				.decoder(ServerboundChangePhaserSettingPacket::decode)
				.consumerNetworkThread(ServerboundChangePhaserSettingPacket.Handler::handle)
				.add();

		HANDLER.messageBuilder(ServerboundChangeWeaponsLockerModePacket.class, NetworkDirection.PLAY_TO_SERVER)
				.encoder(ServerboundChangeWeaponsLockerModePacket::encode)
				.decoder(ServerboundChangeWeaponsLockerModePacket::decode)
				.consumerNetworkThread(ServerboundChangeWeaponsLockerModePacket.Handler::handle)
				.add();

		HANDLER.messageBuilder(ServerboundOpenCloseWeaponsLockerDoorPacket.class, NetworkDirection.PLAY_TO_SERVER)
				.encoder(ServerboundOpenCloseWeaponsLockerDoorPacket::encode)
				.decoder(ServerboundOpenCloseWeaponsLockerDoorPacket::decode)
				.consumerNetworkThread(ServerboundOpenCloseWeaponsLockerDoorPacket.Handler::handle)
				.add();

		HANDLER.messageBuilder(ServerboundChangePhaserRifleZoomSettingPacket.class, NetworkDirection.PLAY_TO_SERVER)
				.encoder(ServerboundChangePhaserRifleZoomSettingPacket::encode)
				.decoder(ServerboundChangePhaserRifleZoomSettingPacket::decode)
				.consumerNetworkThread(ServerboundChangePhaserRifleZoomSettingPacket.Handler::handle)
				.add();

		HANDLER.messageBuilder(ServerboundSendLightWirelessPowerTransmiterCommandPacket.class, NetworkDirection.PLAY_TO_SERVER)
				.encoder(ServerboundSendLightWirelessPowerTransmiterCommandPacket::encode)
				.decoder(ServerboundSendLightWirelessPowerTransmiterCommandPacket::decode)
				.consumerNetworkThread(ServerboundSendLightWirelessPowerTransmiterCommandPacket.Handler::handle)
				.add();

		HANDLER.messageBuilder(ServerboundSendTricorderCommandPacket.class, NetworkDirection.PLAY_TO_SERVER)
				.encoder(ServerboundSendTricorderCommandPacket::encode)
				.decoder(ServerboundSendTricorderCommandPacket::decode)
				.consumerNetworkThread(ServerboundSendTricorderCommandPacket.Handler::handle)
				.add();

		HANDLER.messageBuilder(ServerboundSetTricorderRecordModePacket.class, NetworkDirection.PLAY_TO_SERVER)
				.encoder(ServerboundSetTricorderRecordModePacket::encode)
				.decoder(ServerboundSetTricorderRecordModePacket::decode)
				.consumerNetworkThread(ServerboundSetTricorderRecordModePacket.Handler::handle)
				.add();

		HANDLER.messageBuilder(ServerboundSetTricorderRecordFilterPacket.class, NetworkDirection.PLAY_TO_SERVER)
				.encoder(ServerboundSetTricorderRecordFilterPacket::encode)
				.decoder(ServerboundSetTricorderRecordFilterPacket::decode)
				.consumerNetworkThread(ServerboundSetTricorderRecordFilterPacket.Handler::handle)
				.add();

		HANDLER.messageBuilder(ServerboundSetTricorderScanRangePacket.class, NetworkDirection.PLAY_TO_SERVER)
				.encoder(ServerboundSetTricorderScanRangePacket::encode)
				.decoder(ServerboundSetTricorderScanRangePacket::decode)
				.consumerNetworkThread(ServerboundSetTricorderScanRangePacket.Handler::handle)
				.add();

		HANDLER.messageBuilder(ServerboundSetTricorderBlockScanFilterPacket.class, NetworkDirection.PLAY_TO_SERVER)
				.encoder(ServerboundSetTricorderBlockScanFilterPacket::encode)
				.decoder(ServerboundSetTricorderBlockScanFilterPacket::decode)
				.consumerNetworkThread(ServerboundSetTricorderBlockScanFilterPacket.Handler::handle)
				.add();


		HANDLER.messageBuilder(ServerboundSetTricorderDisplayParamsPacket.class, NetworkDirection.PLAY_TO_SERVER)
				.encoder(ServerboundSetTricorderDisplayParamsPacket::encode)
				.decoder(ServerboundSetTricorderDisplayParamsPacket::decode)
				.consumerNetworkThread(ServerboundSetTricorderDisplayParamsPacket.Handler::handle)
				.add();

		// The only PLAY_TO_CLIENT entry. Its handler reaches the client Minecraft class and
		// TricorderScreen, so send it with sendToOneClient rather than sendToServer.
		HANDLER.messageBuilder(ClientboundSendTricorderDisplayPacket.class, NetworkDirection.PLAY_TO_CLIENT)
				.encoder(ClientboundSendTricorderDisplayPacket::encode)
				.decoder(ClientboundSendTricorderDisplayPacket::decode)
				.consumerNetworkThread(ClientboundSendTricorderDisplayPacket.Handler::handle)
				.add();

		HANDLER.messageBuilder(ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket.class, NetworkDirection.PLAY_TO_SERVER)
				.encoder(ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket::encode)
				.decoder(ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket::decode)
				.consumerNetworkThread(ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket.Handler::handle)
				.add();

		HANDLER.messageBuilder(ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket.class, NetworkDirection.PLAY_TO_SERVER)
				.encoder(ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket::encode)
				.decoder(ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket::decode)
				.consumerNetworkThread(ServerboundSendDeflectorEmitterWirelessPowerTransmiterCommandPacket.Handler::handle)
				.add();
	}

	/**
	 * Sends a packet to the server.
	 */
	public static void sendToServer(Object msg) {
		// PacketDistributor.SERVER targets the connection to the server, so this is for
		// client-side code. msg must be an instance of a class added in register.
		HANDLER.send(msg, PacketDistributor.SERVER.noArg());
	}

	/**
	 * Sends msg only to the given player's connection, from the server side, with a packet such as
	 * ClientboundSendTricorderDisplayPacket.
	 */
	public static void sendToOneClient(Object msg, ServerPlayer player) {
		HANDLER.send(msg, PacketDistributor.PLAYER.with(player));
	}
}
