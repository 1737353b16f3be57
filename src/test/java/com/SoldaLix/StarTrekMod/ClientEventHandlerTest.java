/*
 * Checks the mod's client-side handling by starting a client-loaded TestServer, adding a player at
 * 0.5 64 0.5, connecting the client and reading what it drew or sent. Beam tests hand the player a
 * weapon with its power pack, build a stone wall a chosen distance south and inspect the vertices
 * each render type collected. Other tests drive an empty left click, the rifle zoom and the scope
 * overlay. Every test fetches the same client through Minecraft.m_91087_(), so the after-each step
 * restores the camera and disconnects.
 */
package com.SoldaLix.StarTrekMod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.client.renderer.STMRenderType;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundChangePhaserSettingPacket;
import com.SoldaLix.StarTrekMod.world.item.Hands;
import com.SoldaLix.StarTrekMod.world.item.PhaserItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserRifleItem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

class ClientEventHandlerTest {

	@AfterEach
	void disconnect() {
		// The zoom test ends in third person, and the zoom factor checked later depends on the
		// camera type, so it is put back to first person.
		Minecraft client = Minecraft.m_91087_();
		client.f_91066_.m_92157_(CameraType.FIRST_PERSON);
		client.disconnect();
	}

	/** A wall of stone across the view of a player at 0.5 64 0.5 looking south, z blocks away. */
	private static void wall(ServerLevel level, int z) {
		// Three blocks wide and high, y 64 to 66, so it crosses the line of sight from the
		// standing player's eye at about y 65.6.
		for (int x = -1; x <= 1; x++) {
			for (int y = 64; y <= 66; y++) {
				level.m_46597_(new BlockPos(x, y, z), Blocks.STONE.m_49966_());
			}
		}
	}

	/** The client player holds the charged weapon and fires it (right-click held), then a frame is drawn. */
	private static MultiBufferSource.BufferSource fire(ServerPlayer player, ItemStack weapon, ItemStack pack) {
		// Order matters: the weapon and pack go into the hands before connecting, the use call
		// starts firing, and only then is a frame rendered, so the returned buffers hold that
		// frame's beam.
		Hands.holdWith(player, weapon, pack);
		Minecraft client = Minecraft.m_91087_();
		client.connect(player);
		weapon.m_41682_(client.f_91073_, client.f_91074_, InteractionHand.MAIN_HAND);
		client.f_91063_.renderLevel(1.0F, new PoseStack());
		return client.m_91269_().m_110104_();
	}

	private static Set<Integer> colors(List<BufferBuilder.Vertex> vertices) {
		// A set drops repeats, so comparing it with Set.of checks that no colour beyond the
		// expected ones appears.
		return vertices.stream().map(BufferBuilder.Vertex::argb).collect(Collectors.toSet());
	}

	private static double farthestZ(List<BufferBuilder.Vertex> vertices) {
		// The player looks south along +z, so the largest z is the beam's far end; an empty list
		// gives 0.0, which fails the distance checks.
		return vertices.stream().mapToDouble(BufferBuilder.Vertex::z).max().orElse(0.0);
	}

	@Test
	void aFiringPhaserDrawsItsBeamInItsColoursToWhatItHits() {
		TestServer host = TestServer.startClient();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, 0.5);
		wall(host.overworld(), 10);
		ItemStack phaser = new ItemStack(STMItems.PHASER.get());
		MultiBufferSource.BufferSource drawn = fire(player, phaser, new ItemStack(STMItems.PHASER_POWER_PACK.get()));

		List<BufferBuilder.Vertex> glow = drawn.getDrawn(STMRenderType.PhaserBeamGlow);
		List<BufferBuilder.Vertex> beam = drawn.getDrawn(STMRenderType.PhaserBeam);
		// Four vertices for each of the four sides gives 16; the beam's two tubes give 32.
		assertEquals(16, glow.size(), "four sides of a tube");
		assertEquals(32, beam.size(), "the outer layer and the core");
		// In Java & binds before |, so 0x4C000000 | rgb & 0xFFFFFF keeps the colour's RGB and
		// replaces only its alpha with 0x4C.
		assertEquals(Set.of(0x4C000000 | PhaserItem.getBeamGlowColor(phaser).getRGB() & 0xFFFFFF), colors(glow));
		assertEquals(Set.of(0xB2000000 | PhaserItem.getBeamOuterColor(phaser).getRGB() & 0xFFFFFF, 0xFF000000 | PhaserItem.getBeamInnerColor(phaser).getRGB() & 0xFFFFFF), colors(beam));
		// The wall face is at z 10 and the player at z 0.5, so the beam ends 10 - 0.5 = 9.5 ahead.
		assertEquals(9.5, farthestZ(beam), 0.1, "to the wall, 9.5 blocks ahead of the camera");
		assertTrue(beam.stream().allMatch(vertex -> vertex.z() > 0.0), "from in front of the camera");

		List<BufferBuilder.Vertex> overlay = drawn.getDrawn(STMRenderType.BlockOverlay);
		// Six faces of four vertices each give the 24.
		assertEquals(24, overlay.size(), "the aimed block gets a see-through box");
		assertEquals(Set.of(0x1F00FF00), colors(overlay), "green below level 9");
		assertEquals(List.of(), drawn.getDrawn(RenderType.m_110504_()), "and no outline");
	}

	@Test
	void eachWeaponReachesAsFarAsItsRangeAndUsesItsOwnColours() {
		TestServer host = TestServer.startClient();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, 0.5);
		// At 80 blocks the wall lies past the phaser's range (50 by config default) but within the
		// rifle's, so the phaser stops short while the rifle hits it.
		wall(host.overworld(), 80);
		ItemStack phaser = new ItemStack(STMItems.PHASER.get());
		// The inner colour set in the tag shows up in the core with full alpha, 0xFF123456.
		phaser.m_41784_().m_128405_("beam_color_inner", 0x123456);
		List<BufferBuilder.Vertex> beam = fire(player, phaser, new ItemStack(STMItems.PHASER_POWER_PACK.get())).getDrawn(STMRenderType.PhaserBeam);
		assertEquals(PhaserItem.getRange(), farthestZ(beam), 1.0, "a phaser's beam ends at its range");
		assertTrue(colors(beam).contains(0xFF123456), "the colour set on the phaser");

		ItemStack rifle = new ItemStack(STMItems.PHASER_RIFLE.get());
		List<BufferBuilder.Vertex> rifleBeam = fire(player, rifle, new ItemStack(STMItems.PHASER_RIFLE_POWER_PACK.get())).getDrawn(STMRenderType.PhaserBeam);
		assertEquals(79.5, farthestZ(rifleBeam), 0.1, "the rifle reaches the wall");
		assertTrue(colors(rifleBeam).contains(0xFF000000 | PhaserRifleItem.getBeamInnerColor(rifle).getRGB() & 0xFFFFFF));
	}

	@Test
	void aLeftClickAtNothingCyclesTheHeldPhaser() {
		TestServer host = TestServer.startClient();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, 0.5);
		ItemStack phaser = Hands.holdWith(player, new ItemStack(STMItems.PHASER.get()), new ItemStack(STMItems.PHASER_POWER_PACK.get()));
		Minecraft client = Minecraft.m_91087_();
		client.connect(player);

		// With nothing in reach the left click changes the phaser level to 2 and sends one
		// ServerboundChangePhaserSettingPacket as the first packet.
		client.m_91277_();
		assertEquals(2, PhaserItem.getLevel(phaser));
		assertEquals(ServerboundChangePhaserSettingPacket.class, client.getServerConnection().getSentToServer().get(0).getClass());

		wall(host.overworld(), 3);
		// A wall 3 blocks ahead is within reach, so this click leaves the level at 2 and the sent
		// count stays at 1.
		client.m_91277_();
		assertEquals(2, PhaserItem.getLevel(phaser), "a block in reach: not an empty click");
		assertEquals(1, client.getServerConnection().getSentToServer().size());
	}

	@Test
	void aZoomedRifleNarrowsTheViewInFirstPersonAndRaisesTheArm() {
		TestServer host = TestServer.startClient();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, 0.5);
		ItemStack rifle = Hands.holdWith(player, new ItemStack(STMItems.PHASER_RIFLE.get()), new ItemStack(STMItems.PHASER_RIFLE_POWER_PACK.get()));
		Minecraft client = Minecraft.m_91087_();
		client.connect(player);
		PlayerRenderer renderer = (PlayerRenderer) client.m_91290_().m_114382_(client.f_91074_);

		assertEquals(1.0F, client.f_91074_.m_108565_(), 1.0E-6F);
		client.m_91290_().m_114384_(client.f_91074_, 0.0, 0.0, 0.0, 0.0F, 1.0F, new PoseStack(), client.m_91269_().m_110104_(), 0);
		assertEquals(HumanoidModel.ArmPose.ITEM, renderer.m_7200_().f_102816_);

		PhaserRifleItem.setZoomLevel(rifle, 2);
		// Half way from 1.0 to the narrowest gives 0.55, so the narrowest is 0.1: 1.0 - 2/4 * (1.0
		// - 0.1) = 0.55.
		assertEquals(0.55F, client.f_91074_.m_108565_(), 1.0E-6F, "half way to the narrowest at zoom 2 of 4");
		client.m_91290_().m_114384_(client.f_91074_, 0.0, 0.0, 0.0, 0.0F, 1.0F, new PoseStack(), client.m_91269_().m_110104_(), 0);
		// The render call updates the model's arm pose, so it must run before f_102816_ is read.
		assertEquals(HumanoidModel.ArmPose.BOW_AND_ARROW, renderer.m_7200_().f_102816_);

		client.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
		// The same zoom level 2 gives the full 1.0 once the camera is behind the player.
		assertEquals(1.0F, client.f_91074_.m_108565_(), 1.0E-6F, "no zoom seen from behind");
	}

	@Test
	void aZoomedRifleInFirstPersonGetsTheScopeOverlayWithItsZoomAndPhaserLevels() {
		TestServer host = TestServer.startClient();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, 0.5);
		ItemStack rifle = Hands.holdWith(player, new ItemStack(STMItems.PHASER_RIFLE.get()), new ItemStack(STMItems.PHASER_RIFLE_POWER_PACK.get()));
		PhaserRifleItem.setZoomLevel(rifle, 3);
		PhaserRifleItem.setLevel(rifle, 10);
		Minecraft client = Minecraft.m_91087_();
		client.connect(player);

		GuiGraphics frame = new GuiGraphics();
		client.f_91065_.m_280421_(frame, 1.0F);
		assertEquals(List.of("overlay.stm.phaser_rifle.zoomlevel[3]", "overlay.stm.phaser_rifle.phaserlevel[10]"), frame.getDrawnTexts());
		List<BufferBuilder.Vertex> borders = Tesselator.m_85913_().m_85915_().getVertices();
		assertEquals(16, borders.size(), "four black borders around the reticle");
		// Four quads of four vertices each, all opaque black.
		assertEquals(Set.of(0xFF000000), colors(borders));
		Set<Double> edges = borders.stream().map(BufferBuilder.Vertex::x).collect(Collectors.toSet());
		// A 270 wide square centred on a 427 wide screen starts at (427 - 270) / 2 = 78.5 and ends
		// at 78.5 + 270 = 348.5.
		assertEquals(Set.of(0.0, 78.5, 348.5, 427.0), edges, "the reticle's square, 270 wide, left open in the middle of the 427 wide screen");

		PhaserRifleItem.setZoomLevel(rifle, 0);
		GuiGraphics unzoomed = new GuiGraphics();
		client.f_91065_.m_280421_(unzoomed, 1.0F);
		// At zoom 0 the overlay draws no text at all.
		assertEquals(List.of(), unzoomed.getDrawnTexts());
	}
}
