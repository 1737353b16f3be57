package com.SoldaLix.StarTrekMod.lists;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.world.level.block.Hands;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.PressurePlateBlock;

class STMBlockSetTypeTest {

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
		level.soundsPlayed().clear();
		host.tick(1);
		assertFalse(level.m_8055_(plate).m_61143_(PressurePlateBlock.POWERED));
		item.m_146870_();

		Pig pig = host.pig(level, 0.5, 64, 0.5);
		host.tick(1);
		assertTrue(level.m_8055_(plate).m_61143_(PressurePlateBlock.POWERED));
		assertEquals(List.of(STMSoundEvents.RANDOM_CONSOLE_BEEP.get()), heard(level));
		assertEquals(15, level.getDirectSignalTo(plate.m_7495_()));
		pig.m_146870_();
		host.tick(20);
		assertFalse(level.m_8055_(plate).m_61143_(PressurePlateBlock.POWERED));
		assertEquals(List.of(STMSoundEvents.RANDOM_CONSOLE_BEEP.get()), heard(level));
	}

	@Test
	void aPoweredDoorOpensAndClosesByHandWithTheModsDoorSounds() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Sisko", 0, 0.5, 64, -3.5);
		BlockPos door = new BlockPos(0, 64, 0);
		level.m_46597_(door.m_7495_(), Blocks.STONE.m_49966_());
		Hands.placeOn(player, STMBlocks.DOOR_TYPE1.get(), door.m_7495_());
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		level.soundsPlayed().clear();

		Hands.click(player, door.m_7494_(), Direction.NORTH);
		assertTrue(level.m_8055_(door).m_61143_(DoorBlock.f_52727_));
		assertEquals(List.of(STMSoundEvents.BLOCK_DOOR_OPEN.get()), heard(level));
		Hands.click(player, door, Direction.NORTH);
		assertFalse(level.m_8055_(door.m_7494_()).m_61143_(DoorBlock.f_52727_));
		assertEquals(List.of(STMSoundEvents.BLOCK_DOOR_CLOSE.get()), heard(level));
	}
}
