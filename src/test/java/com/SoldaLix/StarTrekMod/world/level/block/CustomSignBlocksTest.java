/*
 * Checks the four duranium sign variants placed from their two items. Clicking a stone block's
 * top, side and bottom faces gives the standing, wall, hanging and wall-hanging blocks, each
 * backed by the mod's own block entity classes. It pins two numeric values of the hanging sign
 * against the standing sign's. It also writes front text and loads it into a new entity from the
 * saved tag.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.world.level.block.entity.CustomHangingSignBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.CustomSignBlockEntity;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;

class CustomSignBlocksTest {

	/**
	 * A new stack goes into the main hand on each call, so every placement uses a fresh item.
	 */
	private static void useOn(ServerPlayer player, Item item, BlockPos pos, Direction face) {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
		Hands.click(player, pos, face);
	}

	@Test
	void theFourDuraniumSignBlocksPlaceWithTheModsSignBlockEntitiesWhichKeepTheirText() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Quark", 0, 0.5, 64, -3.5);
		BlockPos stone = new BlockPos(0, 64, 0);
		level.m_46597_(stone, Blocks.STONE.m_49966_());
		// The standing sign item on the top face gives the standing sign, on a side face the wall
		// sign. The hanging sign item works the same way on the bottom and side faces.
		useOn(player, STMItems.DURANIUM_SIGN.get(), stone, Direction.UP);
		useOn(player, STMItems.DURANIUM_SIGN.get(), stone, Direction.NORTH);
		useOn(player, STMItems.DURANIUM_HANGING_SIGN.get(), stone, Direction.DOWN);
		useOn(player, STMItems.DURANIUM_HANGING_SIGN.get(), stone, Direction.WEST);

		assertSame(STMBlocks.DURANIUM_SIGN.get(), level.m_8055_(stone.m_7494_()).m_60734_());
		assertSame(STMBlocks.DURANIUM_WALL_SIGN.get(), level.m_8055_(stone.m_122012_()).m_60734_());
		assertSame(STMBlocks.DURANIUM_HANGING_SIGN.get(), level.m_8055_(stone.m_7495_()).m_60734_());
		assertSame(STMBlocks.DURANIUM_WALL_HANGING_SIGN.get(), level.m_8055_(stone.m_122024_()).m_60734_());
		CustomSignBlockEntity sign = assertInstanceOf(CustomSignBlockEntity.class, level.m_7702_(stone.m_7494_()));
		assertInstanceOf(CustomSignBlockEntity.class, level.m_7702_(stone.m_122012_()));
		CustomHangingSignBlockEntity hanging = assertInstanceOf(CustomHangingSignBlockEntity.class, level.m_7702_(stone.m_7495_()));
		assertInstanceOf(CustomHangingSignBlockEntity.class, level.m_7702_(stone.m_122024_()));
		// The hanging sign answers 9 and 60 from these two getters, while the standing sign
		// answers 90 from the second, so each kind keeps its own values.
		assertEquals(9, hanging.m_245065_());
		assertEquals(60, hanging.m_245123_());
		assertEquals(90, sign.m_245123_());

		sign.setText(sign.getText(true).setMessage(0, Component.m_237113_("Quark's")), true);
		// A new entity at the same position and state, filled from the saved tag, stands in for a
		// reload.
		SignBlockEntity reloaded = new CustomSignBlockEntity(sign.m_58899_(), sign.m_58900_());
		reloaded.m_142466_(sign.m_187482_());
		assertEquals("Quark's", reloaded.getText(true).getMessage(0, false).getString());
	}
}
