package com.SoldaLix.StarTrekMod.world.level.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.world.level.block.entity.StorageBarrelBlockEntity;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/**
 * Tests a storage barrel from start to finish on a started test server. A player places it on
 * stone, opens it with an empty hand and quick-moves a stack in. The checks cover the chest menu,
 * the OPEN state, the sound and the stat. The test then checks that walking away closes the menu
 * and clears OPEN, and that the contents survive a save into a new block entity.
 */
class StorageBarrelBlockTest {

	@Test
	void aStorageBarrelOpensATwentySevenSlotChestMenuAndKeepsWhatIsPutInAfterThePlayerLeaves() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Riker", 0, 0.5, 64, -1.5);
		BlockPos pos = new BlockPos(0, 64, 0);
		level.m_46597_(pos.m_7495_(), Blocks.STONE.m_49966_());
		Hands.placeOn(player, STMBlocks.YELLOW_STORAGE_BARREL.get(), pos.m_7495_());
		player.m_150109_().m_6836_(9, new ItemStack(Items.f_42451_, 12));
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);

		Hands.click(player, pos, Direction.NORTH);
		ChestMenu menu = assertInstanceOf(ChestMenu.class, player.f_36096_);
		StorageBarrelBlockEntity barrel = (StorageBarrelBlockEntity) level.m_7702_(pos);
		assertSame(barrel, menu.m_39261_());
		// The menu lists the barrel's 27 slots and then the player's 36.
		assertEquals(27 + 36, menu.f_38839_.size());
		assertTrue(level.m_8055_(pos).m_61143_(StorageBarrelBlock.OPEN));
		assertTrue(level.soundsPlayed().stream().anyMatch(s -> s.sound() == SoundEvents.f_11725_));
		assertEquals(1, player.getStat(Stats.f_12971_));
		// Menu slot 27 is the first one after the barrel's slots, which holds inventory slot 9,
		// where the 12 items were put. Quick-moving them sends all 12 into barrel slot 0.
		menu.m_150399_(27, 0, ClickType.QUICK_MOVE, player);
		assertEquals(12, barrel.m_8020_(0).m_41613_());

		// The player is sent to z −20.5, away from the barrel. Six ticks later the menu has closed
		// and OPEN is cleared.
		player.m_6021_(0.5, 64, -20.5);
		host.tick(6);
		assertNull(player.f_36096_);
		assertFalse(level.m_8055_(pos).m_61143_(StorageBarrelBlock.OPEN));
		// A fresh block entity loaded from the barrel's saved data holds the same 12 items.
		StorageBarrelBlockEntity reloaded = new StorageBarrelBlockEntity(pos, level.m_8055_(pos));
		reloaded.m_142466_(barrel.m_187482_());
		assertEquals(12, reloaded.m_8020_(0).m_41613_());
	}
}
