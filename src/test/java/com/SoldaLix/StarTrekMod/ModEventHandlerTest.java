/*
 * Checks what the mod registers for the client: entity and block entity renderers, a model layer,
 * its key mappings, the scope overlay, the geometry loaders and the item properties models read
 * from stacks. A last test places a duranium sign and a duranium hanging sign by player clicks and
 * renders both block entities. Each test starts a client-loaded TestServer, and the after-each
 * step disconnects the client all tests share. The property helper looks up an item property by
 * its stm name and evaluates it for a stack and holder in the client level.
 */
package com.SoldaLix.StarTrekMod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.client.model.WeaponsLockerDoorModel;
import com.SoldaLix.StarTrekMod.client.model.baked.PowerConduit2ModelLoader;
import com.SoldaLix.StarTrekMod.client.renderer.blockentity.PaddStorageRenderer;
import com.SoldaLix.StarTrekMod.client.renderer.blockentity.WeaponsLockerRenderer;
import com.SoldaLix.StarTrekMod.client.renderer.entity.BorgEntityRender;
import com.SoldaLix.StarTrekMod.client.renderer.entity.CrewmanEntityRender;
import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.lists.STMEntities;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.util.ICustomEnergyStorage;
import com.SoldaLix.StarTrekMod.util.STMKeyBinds;
import com.SoldaLix.StarTrekMod.world.item.Hands;
import com.SoldaLix.StarTrekMod.world.item.PhaserItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserRifleItem;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.HangingSignRenderer;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.model.geometry.GeometryLoaderManager;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

class ModEventHandlerTest {

	@AfterEach
	void disconnect() {
		Minecraft.m_91087_().disconnect();
	}

	private static float property(Item item, String name, ItemStack stack, ServerPlayer holder) {
		ItemPropertyFunction property = ItemProperties.m_117829_(item, new ResourceLocation("stm", name));
		return property.m_141951_(stack, Minecraft.m_91087_().f_91073_, holder, 0);
	}

	@Test
	void clientSetupRegistersRenderersKeysLoadersAndLayers() {
		TestServer.startClient();
		Minecraft client = Minecraft.m_91087_();

		// The Borg and crewman entities get the mod's own renderers.
		assertInstanceOf(CrewmanEntityRender.class, client.m_91290_().getRenderers().get(STMEntities.CREWMAN.get()));
		assertInstanceOf(BorgEntityRender.class, client.m_91290_().getRenderers().get(STMEntities.BORG.get()));
		assertInstanceOf(PaddStorageRenderer.class, client.m_167982_().getRenderers().get(STMBlockEntities.PADD_STORAGE.get()));
		assertInstanceOf(WeaponsLockerRenderer.class, client.m_167982_().getRenderers().get(STMBlockEntities.WEAPONS_LOCKER.get()));
		// The mod's sign block entity types are drawn by the game's own SignRenderer and
		// HangingSignRenderer.
		assertInstanceOf(SignRenderer.class, client.m_167982_().getRenderers().get(STMBlockEntities.SIGN.get()));
		assertInstanceOf(HangingSignRenderer.class, client.m_167982_().getRenderers().get(STMBlockEntities.HANGING_SIGN.get()));
		assertTrue(client.m_167973_().hasLayer(WeaponsLockerDoorModel.LAYER_LOCATION));

		List<KeyMapping> keys = List.of(client.f_91066_.f_92059_);
		assertTrue(keys.containsAll(List.of(STMKeyBinds.phaserIncrease, STMKeyBinds.phaserDecrease, STMKeyBinds.phaserRifleZoomIncrease, STMKeyBinds.phaserRifleZoomDecrease)));
		// A list equality, so the scope overlay must be the only overlay id registered.
		assertEquals(List.of(new ResourceLocation("stm", "phaser_rifle_scope_overlay")), client.f_91065_.getOverlayIds());

		Set<String> loaders = GeometryLoaderManager.getLoaders().keySet().stream().map(ResourceLocation::toString).collect(Collectors.toSet());
		// A set equality, so all eleven loader names must be present and no other loader may be
		// registered.
		assertEquals(Set.of("stm:plasma_conduit16_parts", "stm:plasma_conduit14_parts", "stm:plasma_conduit12_parts", "stm:plasma_conduit10_parts",
				"stm:power_conduit8_parts", "stm:power_conduit6_parts", "stm:power_conduit4_parts", "stm:power_conduit2_parts",
				"stm:power_conduit_switch", "stm:plasma_converter_parts", "stm:light_wireless_power_transmitter"), loaders);
		assertEquals(PowerConduit2ModelLoader.INSTANCE, GeometryLoaderManager.get(new ResourceLocation("stm", PowerConduit2ModelLoader.RESOURCE_NAME)));
	}

	@Test
	void theItemPropertiesReadTheHeldItemsData() {
		TestServer host = TestServer.startClient();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, 0.5);
		Minecraft.m_91087_().connect(player);

		ItemStack phaser = Hands.holdWith(player, new ItemStack(STMItems.PHASER.get()), new ItemStack(STMItems.PHASER_POWER_PACK.get()));
		PhaserItem.setLevel(phaser, 5);
		// Level 5 reads as 1.0 through m_141951_, while the ClampedItemPropertyFunction's own
		// m_142187_, called here with a null level, gives the raw 5.0.
		assertEquals(1.0F, property(STMItems.PHASER.get(), "level", phaser, player), "a charged phaser at level 5 (models see it clamped to 1)");
		assertEquals(5.0F, ((ClampedItemPropertyFunction) ItemProperties.m_117829_(STMItems.PHASER.get(), new ResourceLocation("stm", "level"))).m_142187_(phaser, null, player, 0));
		// A fresh phaser with no pack beside it reads level 0.
		assertEquals(0.0F, property(STMItems.PHASER.get(), "level", new ItemStack(STMItems.PHASER.get()), player), "no power pack: no level");

		ItemStack rifle = Hands.holdWith(player, new ItemStack(STMItems.PHASER_RIFLE.get()), new ItemStack(STMItems.PHASER_RIFLE_POWER_PACK.get()));
		PhaserRifleItem.setZoomLevel(rifle, 2);
		// Zoom level 2 on the held rifle reads 1.0; an unheld rifle with grip reads 0.
		assertEquals(1.0F, property(STMItems.PHASER_RIFLE.get(), "zoom", rifle, player));
		assertEquals(0.0F, property(STMItems.PHASER_RIFLE_WITH_GRIP.get(), "zoom", new ItemStack(STMItems.PHASER_RIFLE_WITH_GRIP.get()), player));

		ItemStack tricorder = Hands.hold(player, new ItemStack(STMItems.TRICORDER.get()));
		// The same item reads 1.0 while held and 0 as a separate, unheld stack.
		assertEquals(1.0F, property(STMItems.TRICORDER.get(), "open", tricorder, player), "in the hand: open");
		assertEquals(0.0F, property(STMItems.TRICORDER.get(), "open", new ItemStack(STMItems.TRICORDER.get()), player), "elsewhere: closed");

		ItemStack pack = new ItemStack(STMItems.PHASER_POWER_PACK.get());
		// A new power pack reads as powered; emptying its energy through the capability makes the
		// same stack read 0.
		assertEquals(1.0F, property(STMItems.PHASER_POWER_PACK.get(), "has_power", pack, player));
		pack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> ((ICustomEnergyStorage) energy).setEnergy(0));
		assertEquals(0.0F, property(STMItems.PHASER_POWER_PACK.get(), "has_power", pack, player));
	}

	@Test
	void aDuraniumSignAndHangingSignPlacedByAPlayerAreDrawnWithTheirWoodsMaterials() {
		TestServer host = TestServer.startClient();
		// The player stands 3.5 blocks north of the stone, close enough for both clicks to place a
		// sign.
		ServerPlayer player = host.player("Quark", 0, 0.5, 64, -3.5);
		BlockPos stone = new BlockPos(0, 64, 0);
		host.overworld().m_46597_(stone, Blocks.STONE.m_49966_());
		// The click on the top face places the standing sign and the click on the bottom face
		// places the hanging sign.
		TestServer.click(player, new ItemStack(STMItems.DURANIUM_SIGN.get()), stone, Direction.UP);
		TestServer.click(player, new ItemStack(STMItems.DURANIUM_HANGING_SIGN.get()), stone, Direction.DOWN);
		Minecraft client = Minecraft.m_91087_();
		client.connect(player);

		MultiBufferSource.BufferSource buffers = client.m_91269_().m_110104_();
		// Vertices left from earlier drawing are cleared, so the count below covers only these two
		// sign renders.
		buffers.clearDrawn();
		client.m_167982_().m_112267_(client.f_91073_.m_7702_(stone.m_7494_()), 1.0F, new PoseStack(), buffers);
		client.m_167982_().m_112267_(client.f_91073_.m_7702_(stone.m_7495_()), 1.0F, new PoseStack(), buffers);
		buffers.m_109911_();
		// Both signs together give 8 vertices on the SIGN_SHEET render type.
		assertEquals(8, buffers.getDrawn(RenderType.m_110458_(Sheets.SIGN_SHEET)).size());
	}
}
