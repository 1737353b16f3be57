/*
 * Tests the padd storage block. A click with an empty hand opens a PaddStorageContainer holding 18
 * storage slots followed by the player's 36. Quick-moving a padd stores it, while quick-moving
 * another item is refused. The stored padd's BlockEntityTag title must survive saving the block
 * entity and loading the result into a new entity.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.world.inventory.PaddStorageContainer;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PaddStorageBlockEntity;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class PaddStorageBlockTest {

	@Test
	void thePaddStorageOpensAnEighteenSlotMenuThatTakesPaddsOnlyAndKeepsThemThroughSaveAndLoad() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Picard", 0, 0.5, 64, -1.5);
		BlockPos pos = new BlockPos(0, 64, 0);
		level.m_46597_(pos.m_7495_(), Blocks.STONE.m_49966_());
		Hands.placeOn(player, STMBlocks.PADD_STORAGE.get(), pos.m_7495_());
		ItemStack padd = new ItemStack(STMItems.PADD_BLOCK.get());
		CompoundTag pages = new CompoundTag();
		pages.m_128359_("title", "Captain's log");
		padd.m_41700_("BlockEntityTag", pages);
		// The padd goes in inventory slot 9 and three f_42451_ go in slot 10. The menu shows these
		// as slots 18 and 19, right after the 18 storage slots.
		player.m_150109_().m_6836_(9, padd);
		player.m_150109_().m_6836_(10, new ItemStack(Items.f_42451_, 3));
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);

		Hands.click(player, pos, Direction.NORTH);
		PaddStorageContainer menu = assertInstanceOf(PaddStorageContainer.class, player.f_36096_);
		assertEquals(18 + 36, menu.f_38839_.size());
		// Quick-moving slot 18 must put the padd in storage slot 0. Quick-moving slot 19 must
		// leave storage slot 1 empty and all 3 items in the player's slot 10.
		menu.m_150399_(18, 0, ClickType.QUICK_MOVE, player);
		menu.m_150399_(19, 0, ClickType.QUICK_MOVE, player);
		PaddStorageBlockEntity storage = (PaddStorageBlockEntity) level.m_7702_(pos);
		assertSame(STMItems.PADD_BLOCK.get(), storage.m_8020_(0).m_41720_());
		assertTrue(storage.m_8020_(1).m_41619_());
		assertEquals(3, player.m_150109_().m_8020_(10).m_41613_());

		// A new entity with the same position and state is given the level and then loaded from
		// storage.m_187482_(), which acts like a reload. The title must come back unchanged.
		PaddStorageBlockEntity reloaded = new PaddStorageBlockEntity(pos, storage.m_58900_());
		reloaded.m_142339_(level);
		reloaded.m_142466_(storage.m_187482_());
		assertEquals("Captain's log", reloaded.m_8020_(0).m_41737_("BlockEntityTag").m_128461_("title"));
	}
}
