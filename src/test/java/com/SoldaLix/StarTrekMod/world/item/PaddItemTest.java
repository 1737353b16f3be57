/*
 * Checks the padd in two ways. Edit packets from the client are applied by the server only when
 * they carry pages and the player holds a padd. Placed as a block, the padd keeps its pages from
 * BlockEntityTag and gives them back when it is picked up or dropped.
 */
package com.SoldaLix.StarTrekMod.world.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.network.protocol.PacketHandler;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundEditPaddPacket;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PaddBlockEntity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

class PaddItemTest {

	@AfterEach
	void disconnect() {
		Minecraft.m_91087_().disconnect();
	}

	/**
	 * Builds a list of string tags, one per text, in the given order.
	 */
	private static ListTag pages(String... texts) {
		ListTag pages = new ListTag();
		for (String text : texts) {
			pages.add(StringTag.m_129297_(text));
		}
		return pages;
	}

	private static ListTag pagesOf(ItemStack padd) {
		// 8 is the NBT string tag type, so only string pages are read.
		return padd.m_41737_("BlockEntityTag").m_128437_("pages", 8);
	}

	@Test
	void theServerTakesOnlyValidPagesAndOnlyForAHeldPadd() {
		TestServer host = TestServer.start();
		ServerPlayer player = host.player("Picard", 0, 0.5, 64, 0.5);
		ItemStack padd = Hands.hold(player, new ItemStack(STMItems.PADD_BLOCK.get()));
		Minecraft.m_91087_().connect(player);
		CompoundTag valid = new CompoundTag();
		valid.m_128365_("pages", pages("Earl Grey", "hot"));

		PacketHandler.sendToServer(new ServerboundEditPaddPacket(new CompoundTag()));
		// One server tick after each send lets the packet be handled before the check.
		host.tick(1);
		assertNull(padd.m_41783_(), "no pages: refused");

		ItemStack tricorder = Hands.hold(player, new ItemStack(STMItems.TRICORDER.get()));
		PacketHandler.sendToServer(new ServerboundEditPaddPacket(valid));
		host.tick(1);
		assertNull(tricorder.m_41737_("BlockEntityTag"), "no padd in either hand: nothing written");

		// The same tag is sent again with the padd back in hand, and this time its pages land in
		// the stack's BlockEntityTag.
		Hands.hold(player, padd);
		PacketHandler.sendToServer(new ServerboundEditPaddPacket(valid));
		host.tick(1);
		assertEquals(pages("Earl Grey", "hot"), pagesOf(padd));
	}

	@Test
	void aPlacedPaddKeepsItsPagesAndGivesThemBack() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Picard", 0, 0.5, 64, 0.5);
		ItemStack padd = Hands.hold(player, new ItemStack(STMItems.PADD_BLOCK.get()));
		CompoundTag data = new CompoundTag();
		data.m_128365_("pages", pages("Captain's log"));
		data.m_128359_("title", "Log");
		padd.m_41700_("BlockEntityTag", data);
		// The padd goes on top of the stone, at the position above it.
		BlockPos table = new BlockPos(2, 63, 0);
		BlockPos placed = table.m_7494_();
		level.m_46597_(table, Blocks.STONE.m_49966_());

		assertEquals(InteractionResult.PASS, Hands.useOn(player, table, Direction.WEST), "only on a top or bottom face");
		assertEquals(InteractionResult.CONSUME, Hands.useOn(player, table, Direction.UP));
		assertSame(STMBlocks.PADD_BLOCK.get(), level.m_8055_(placed).m_60734_());
		PaddBlockEntity entity = (PaddBlockEntity) level.m_7702_(placed);
		assertEquals(pages("Captain's log"), entity.saveToNbt(new CompoundTag()).m_128437_("pages", 8));

		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		// Using the block with an empty hand puts the padd back into the main hand with its pages
		// and title, and removes the block.
		level.m_8055_(placed).use(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(placed), Direction.UP, placed, false));
		ItemStack back = player.m_21205_();
		assertSame(STMItems.PADD_BLOCK.get(), back.m_41720_());
		assertEquals(pages("Captain's log"), pagesOf(back));
		assertEquals("Log", back.m_41737_("BlockEntityTag").m_128461_("title"));
		assertSame(Blocks.f_50016_, level.m_8055_(placed).m_60734_());

		// The returned padd is placed again, then the stone under it is removed so the padd loses
		// its support.
		Hands.useOn(player, table, Direction.UP);
		level.m_46597_(table, Blocks.f_50016_.m_49966_());
		ItemEntity dropped = host.entities(level, ItemEntity.class).get(0);
		assertEquals(pages("Captain's log"), pagesOf(dropped.m_32055_()), "without its support it drops with its pages");
	}
}
