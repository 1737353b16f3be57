/*
 * Checks the mini console button placed on the floor. A click presses it, plays the console beep
 * and sends a signal of 15 into the block under it, which powers the position beside that block.
 * The signal lasts exactly 20 ticks, and a second sound is recorded when the button releases.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.AttachFace;

class ConsoleButtonBlockTest {

	@Test
	void aMiniConsoleButtonOnTheFloorBeepsAndPowersThroughTheBlockUnderItForTwentyTicks() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Nog", 0, 0.5, 65, -2.5);
		BlockPos floor = new BlockPos(0, 64, 0);
		BlockPos button = floor.m_7494_();
		BlockPos beside = floor.m_122029_();
		level.m_46597_(floor, Blocks.STONE.m_49966_());
		Hands.placeOn(player, STMBlocks.CONSOLE_TYPE1_MINI_BUTTON.get(), floor);
		assertEquals(AttachFace.FLOOR, level.m_8055_(button).m_61143_(ButtonBlock.f_51045_));
		// Sounds from placing the button are cleared so the first recorded sound is the click's.
		level.soundsPlayed().clear();

		Hands.click(player, button, Direction.UP);
		assertTrue(level.m_8055_(button).m_61143_(ButtonBlock.f_53179_));
		assertEquals(STMSoundEvents.RANDOM_CONSOLE_BEEP.get(), level.soundsPlayed().get(0).sound());
		// The full signal of 15 goes into the block under the button, which is what lets the
		// position beside that block read as powered.
		assertEquals(15, level.getDirectSignalTo(floor));
		assertTrue(level.m_276867_(beside));
		// Still powered after 19 ticks and unpowered after the 20th, so the press lasts 20 ticks
		// from the click.
		host.tick(19);
		assertTrue(level.m_276867_(beside));
		host.tick(1);
		assertFalse(level.m_276867_(beside));
		// Two sounds in all: the beep on pressing and one more by the time it releases.
		assertEquals(2, level.soundsPlayed().size());
	}
}
