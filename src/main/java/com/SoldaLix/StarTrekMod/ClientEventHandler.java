package com.SoldaLix.StarTrekMod;

import com.SoldaLix.StarTrekMod.client.renderer.OverlayRender;
import com.SoldaLix.StarTrekMod.client.renderer.PhaserBeamRenderer;
import com.SoldaLix.StarTrekMod.network.protocol.PacketHandler;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundChangePhaserSettingPacket;
import com.SoldaLix.StarTrekMod.world.item.IPhaser;
import com.SoldaLix.StarTrekMod.world.item.PhaserItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserRifleItem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.RenderHighlightEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "stm", value = Dist.CLIENT)
public class ClientEventHandler {
	/**
	 * Shared logger for the handlers. Only the setting-cycle path writes to it.
	 */
	protected static final Logger LOGGER = LogManager.getLogger();

    @SubscribeEvent
    public static void playerLeftClickEmptyEvent(PlayerInteractEvent.LeftClickEmpty event) {
		// Same stack choice as the other handlers. An empty main hand defers to the off hand, so a
		// phaser held only in the off hand still counts.
		ItemStack itemStack = !event.getEntity().m_21205_().m_41619_() ? event.getEntity().m_21205_() : event.getEntity().m_21206_();
		if (!itemStack.m_41619_() && itemStack.m_41720_() instanceof IPhaser) {
			LOGGER.info("playerLeftClickEmptyEvent with IPhaser, cycling settings");
			// The setting is cycled on the client first. The packet then carries the same Cycle
			// change so the server applies it too. Leaving out either step would leave client and
			// server with different settings.
			PhaserItem.cycleSettings(event.getLevel(), event.getEntity());
			ServerboundChangePhaserSettingPacket phaserSettingsPacket = new ServerboundChangePhaserSettingPacket(IPhaser.SettingsChangeType.Cycle);
			PacketHandler.sendToServer(phaserSettingsPacket);
		}
	}

   
    @SubscribeEvent
    public static void renderPlayer(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();

		ItemStack itemStack = !player.m_21205_().m_41619_() ? player.m_21205_() : player.m_21206_();
		InteractionHand hand = !player.m_21205_().m_41619_() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;


        // The pose goes to whichever arm holds the phaser. The hand comes from the same
        // main-hand-first rule that chose the stack.
        if (itemStack.m_41720_() instanceof IPhaser && player.m_6117_()) {
			if (hand == InteractionHand.MAIN_HAND) {
                ((PlayerModel) event.getRenderer().m_7200_()).f_102816_ = HumanoidModel.ArmPose.BOW_AND_ARROW;
				} else {
                ((PlayerModel) event.getRenderer().m_7200_()).f_102815_ = HumanoidModel.ArmPose.BOW_AND_ARROW;
				}
        }
		// Aiming pose when zoomed
		if (itemStack.m_41720_() instanceof PhaserRifleItem && PhaserRifleItem.getZoomLevel(itemStack) > 0) {
			if (hand == InteractionHand.MAIN_HAND) {
                ((PlayerModel) event.getRenderer().m_7200_()).f_102816_ = HumanoidModel.ArmPose.BOW_AND_ARROW;
				} else {
                ((PlayerModel) event.getRenderer().m_7200_()).f_102815_ = HumanoidModel.ArmPose.BOW_AND_ARROW;
				}
        }
    }


    @SubscribeEvent
	public static void drawBlockHighlightEvent(@SuppressWarnings("deprecation") RenderHighlightEvent event) {
		// Without a local player there is nothing to inspect, and the lines below would
		// dereference null.
		if (Minecraft.m_91087_().f_91074_ == null) { return; }
        ItemStack itemStack = !Minecraft.m_91087_().f_91074_.m_21205_().m_41619_() ? Minecraft.m_91087_().f_91074_.m_21205_() : Minecraft.m_91087_().f_91074_.m_21206_();
		if (itemStack.m_41720_() instanceof IPhaser) {
			// Cancelling the event hides the block outline whenever any IPhaser is held.
			event.setCanceled(true);
		}
	}
    @SuppressWarnings({ "resource", "deprecation" })
    @SubscribeEvent
    public static void renderLevelLastEvent(RenderLevelStageEvent event) {
        // Only the AFTER_PARTICLES stage does work. Every other stage this event fires for is
        // ignored.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            Player myplayer = Minecraft.m_91087_().f_91074_;
			// Crosshairs on first person
            if (Minecraft.m_91087_().f_91066_.m_92176_().m_90612_()) {
				ItemStack myItem = !myplayer.m_21205_().m_41619_() ? myplayer.m_21205_() : myplayer.m_21206_();
				// Phaser and rifle are checked as separate classes. Each one draws the overlay
				// only when its own canUse allows it.
				if (!myplayer.m_5833_() && myItem.m_41720_() instanceof PhaserItem) {
					if (PhaserItem.canUse(myItem, myplayer)) {
						OverlayRender.render(event, myItem);
					}
				}
				if (!myplayer.m_5833_() && myItem.m_41720_() instanceof PhaserRifleItem) {
					if (PhaserRifleItem.canUse(myItem, myplayer)) {
						OverlayRender.render(event, myItem);
					}
				}
			}

			List<AbstractClientPlayer> players = Minecraft.m_91087_().f_91073_.m_6907_();
			int renderDistanceChunks = Minecraft.m_91087_().f_91066_.m_193772_();
			// The setting is in chunks of 16 blocks. For example, 12 chunks gives 192 blocks.
			int renderDistance = renderDistanceChunks * 16;

			for (Player player : players) { // get all players not just my player to render for all players when they use an item
				// The distance is compared with the squared range: 192 * 192 = 36864 for 12
				// chunks.
				if (player.m_20280_(myplayer) > renderDistance * renderDistance) { continue; } // player too far so don't render beam
				// The renderer is told whether the beam belongs to the local player.
				boolean isMyPlayer = player == myplayer;

				ItemStack heldItem = !player.m_21205_().m_41619_() ? player.m_21205_() : player.m_21206_();
				if (player.m_6117_() && heldItem.m_41720_() instanceof PhaserItem) {
					if (PhaserItem.canUse(heldItem, player)) {
						PhaserBeamRenderer.renderPhaserBeam(event, player, Minecraft.m_91087_().m_91296_(), isMyPlayer);
					}
				}
				if (player.m_6117_() && heldItem.m_41720_() instanceof PhaserRifleItem) {
					if (PhaserRifleItem.canUse(heldItem, player)) {
						PhaserBeamRenderer.renderPhaserBeam(event, player, Minecraft.m_91087_().m_91296_(), isMyPlayer);
					}
				}
			}
        }
    }
	/**
	 * Zooms the field of view when holding a phaser rifle in first person
	 */
	@SuppressWarnings({ "resource", "deprecation" })
	@SubscribeEvent
	public static void onFOVModifierEvent(ComputeFovModifierEvent event) {
		Minecraft mc = Minecraft.m_91087_();
		ItemStack itemInHand = !mc.f_91074_.m_21205_().m_41619_() ? mc.f_91074_.m_21205_() : mc.f_91074_.m_21206_();
		// Zoom applies only to a non-empty rifle while the same view check as the crosshair
		// passes. In every other case the FOV is left untouched.
		if (!itemInHand.m_41619_() && (itemInHand.m_41720_() instanceof PhaserRifleItem && mc.f_91066_.m_92176_().m_90612_())) {
			float currentFOV = event.getFovModifier();
			int zoomLevel = PhaserRifleItem.getZoomLevel(itemInHand);
			// The float cast keeps the zoom fraction from truncating to 0 under integer division.
			// For example, zoom 2 with MAX_ZOOM 4 passes 0.5 along with the current modifier and
			// 0.1f.
			float newFOV = Mth.m_14179_(((float)zoomLevel)/PhaserRifleItem.MAX_ZOOM, currentFOV, 0.1f);

			event.setNewFovModifier(newFOV);
		}
	}

}
