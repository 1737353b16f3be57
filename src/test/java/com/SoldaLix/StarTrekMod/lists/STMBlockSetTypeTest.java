/*
 * Checks the mod's duranium pressure plate against its block set type. A dropped item standing on
 * the plate leaves it unpowered, while a pig powers it, gives the block below a signal of 15 and
 * plays the console beep. The plate releases with a second beep within 20 ticks of the pig
 * leaving. The heard helper drains the level's sound log so that each assertion sees only the
 * sounds made since the previous drain.
 */
package com.SoldaLix.StarTrekMod.lists;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PressurePlateBlock;

class STMBlockSetTypeTest {

	/**
	 * Returns the sounds logged so far and empties the log, so two calls never report the same
	 * sound twice.
	 */
	private static List<SoundEvent> heard(ServerLevel level) {
		List<SoundEvent> sounds = level.soundsPlayed().stream().map(Level.PlayedSound::sound).toList();
		level.soundsPlayed().clear();
		return sounds;
	}

	@Test
	void aBeepingPressurePlateIsPressedByAMobNotByAnItemBeepsAndPowersTheBlockUnderIt() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		BlockPos plate = new BlockPos(0, 64, 0);
		level.m_46597_(plate.m_7495_(), Blocks.STONE.m_49966_());
		level.m_46597_(plate, STMBlocks.DURANIUM_PRESSURE_PLATE.get().m_49966_());
		ItemEntity item = new ItemEntity(level, 0.5, 64, 0.5, new ItemStack(Items.f_42451_));
		level.m_7967_(item);
		// Clears the sounds made while building the scene, so the first check counts only sounds
		// from the item tick and the pig tick.
		level.soundsPlayed().clear();
		host.tick(1);
		assertFalse(level.m_8055_(plate).m_61143_(PressurePlateBlock.POWERED));
		item.m_146870_();

		Pig pig = host.pig(level, 0.5, 64, 0.5);
		host.tick(1);
		assertTrue(level.m_8055_(plate).m_61143_(PressurePlateBlock.POWERED));
		// Exactly one beep across both ticks shows the item tick made no sound and the pig press
		// made one.
		assertEquals(List.of(STMSoundEvents.RANDOM_CONSOLE_BEEP.get()), heard(level));
		assertEquals(15, level.getDirectSignalTo(plate.m_7495_()));
		pig.m_146870_();
		host.tick(20);
		assertFalse(level.m_8055_(plate).m_61143_(PressurePlateBlock.POWERED));
		// The release adds one more beep of the same event; the earlier beep was already drained
		// by the previous call to heard.
		assertEquals(List.of(STMSoundEvents.RANDOM_CONSOLE_BEEP.get()), heard(level));
	}
}
