/*
 * Exercises the mod's door on a test server: opening and closing it by hand, opening it while a
 * console button beside it is pressed, and calling m_153165_ on the block directly, checking which
 * of the mod's sounds play at each position. The heard helper reads and then drops the sounds
 * recorded at one position, so each assertion sees only what happened there since the previous
 * check. Clearing the whole record before each scenario keeps placement sounds out. The button's
 * release and the door's closing come from host ticks.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;

class DoorBaseBlockTest {

	/** The sounds played at the position since the last call. */
	private static List<SoundEvent> heard(ServerLevel level, BlockPos pos) {
		List<SoundEvent> sounds = level.soundsPlayed().stream().filter(s -> s.pos().equals(pos)).map(Level.PlayedSound::sound).toList();
		// The list is built before removal, because removing first would leave nothing to read.
		// Only this position's entries are removed, so sounds at other positions stay for their
		// own later checks.
		level.soundsPlayed().removeIf(s -> s.pos().equals(pos));
		return sounds;
	}

	/**
	 * The tests read DoorBlock.f_52727_ from both the lower half and the half above, and expect
	 * both halves to report the same value.
	 */
	private static boolean open(ServerLevel level, BlockPos pos) {
		return level.m_8055_(pos).m_61143_(DoorBlock.f_52727_);
	}

	@Test
	void aPoweredDoorOpensByHandAndWhileAConsoleButtonBesideItIsPressedWithTheModsSounds() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("OBrien", 0, 0.5, 64, -3.5);
		BlockPos door = new BlockPos(0, 64, 0);
		BlockPos button = new BlockPos(1, 64, 0);
		level.m_46597_(door.m_7495_(), Blocks.STONE.m_49966_());
		level.m_46597_(button.m_122029_(), Blocks.STONE.m_49966_());
		Hands.placeOn(player, STMBlocks.DOOR_TYPE1.get(), door.m_7495_());
		// Emptying the main hand means the following clicks act on the door with nothing held.
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		// The first click is on the lower half and the second on the half above, which shows that
		// a click on either half toggles the whole door.
		Hands.click(player, door, Direction.NORTH);
		assertTrue(open(level, door.m_7494_()), "opened by hand");
		Hands.click(player, door.m_7494_(), Direction.NORTH);
		assertFalse(open(level, door), "closed by hand");
		// The button is placed against the west face of the block beyond the button position, so
		// it lands at the button position beside the door, as the two asserts that follow confirm.
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(STMBlocks.CONSOLE_TYPE1_BUTTON.get()));
		Hands.click(player, button.m_122029_(), Direction.WEST);
		assertTrue(level.m_8055_(door.m_7494_()).m_60713_(STMBlocks.DOOR_TYPE1.get()));
		assertTrue(level.m_8055_(button).m_60713_(STMBlocks.CONSOLE_TYPE1_BUTTON.get()));
		// Cleared so that sounds from the placements above do not reach heard.
		level.soundsPlayed().clear();

		// Pressing the button must beep once at the button, open both door halves and play the
		// door-open sound exactly once, recorded at the lower half.
		Hands.click(player, button, Direction.WEST);
		assertTrue(level.m_8055_(button).m_61143_(ButtonBlock.f_53179_));
		assertEquals(List.of(STMSoundEvents.RANDOM_CONSOLE_BEEP.get()), heard(level, button));
		assertTrue(open(level, door));
		assertTrue(open(level, door.m_7494_()));
		assertEquals(List.of(STMSoundEvents.BLOCK_DOOR_OPEN.get()), heard(level, door));

		// Twenty ticks let the button release, and the door then closes with one close sound.
		host.tick(20);
		assertFalse(level.m_8055_(button).m_61143_(ButtonBlock.f_53179_));
		assertEquals(List.of(STMSoundEvents.BLOCK_DOOR_CLOSE.get()), heard(level, door));
		assertFalse(open(level, door));
		assertFalse(open(level, door.m_7494_()));
	}

	@Test
	void aMobOpensItOnceWithTheModsSoundAndPowerComingToADoorAlreadyOpenPlaysNone() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("OBrien", 0, 0.5, 64, -3.5);
		BlockPos door = new BlockPos(0, 64, 0);
		BlockPos button = new BlockPos(1, 64, 0);
		level.m_46597_(door.m_7495_(), Blocks.STONE.m_49966_());
		level.m_46597_(button.m_122029_(), Blocks.STONE.m_49966_());
		Hands.placeOn(player, STMBlocks.DOOR_TYPE1.get(), door.m_7495_());
		// The button state is built with f_54117_ set to WEST and put directly at the button
		// position, so it matches the hand-placed button of the other test.
		level.m_46597_(button, STMBlocks.CONSOLE_TYPE1_BUTTON.get().m_49966_().m_61124_(ButtonBlock.f_54117_, Direction.WEST));
		DoorBaseBlock block = (DoorBaseBlock) STMBlocks.DOOR_TYPE1.get();
		level.soundsPlayed().clear();

		// Two calls in a row with a null entity and true must give an open door and exactly one
		// open sound, so the second call on a door that is already open stays silent.
		block.m_153165_(null, level, level.m_8055_(door), door, true);
		block.m_153165_(null, level, level.m_8055_(door), door, true);
		assertTrue(open(level, door.m_7494_()));
		assertEquals(List.of(STMSoundEvents.BLOCK_DOOR_OPEN.get()), heard(level, door));

		// Pressing the button now sets DoorBlock.f_52729_ on the door, but the door is already
		// open, so no door sound plays.
		Hands.click(player, button, Direction.WEST);
		assertTrue(level.m_8055_(door).m_61143_(DoorBlock.f_52729_));
		assertEquals(List.of(), heard(level, door));
		// Once the button releases, the door closes with its close sound, even though it was
		// opened by the direct calls and not by the button.
		host.tick(20);
		assertFalse(open(level, door));
		assertEquals(List.of(STMSoundEvents.BLOCK_DOOR_CLOSE.get()), heard(level, door));
	}
}
