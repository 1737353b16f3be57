/*
 * Drives the weapons locker through a test server. A player places it, a switched-on power block
 * behind it feeds it, and using it opens the door and the locker menu, on the client too once that
 * is connected. The tests move items in by quick-moving them from the menu, tick the server so the
 * locker charges or drains the power pack in its slot 2, send its two serverbound packets, and
 * break it to check the drops. Energy is read through the Forge energy capability of the items and
 * of the locker's back face.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;
import com.SoldaLix.StarTrekMod.network.protocol.PacketHandler;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundChangeWeaponsLockerModePacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundOpenCloseWeaponsLockerDoorPacket;
import com.SoldaLix.StarTrekMod.world.inventory.WeaponsLockerContainerMenu;
import com.SoldaLix.StarTrekMod.world.item.PhaserItem;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WeaponsLockerBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WeaponsLockerBlockEntity.DoorState;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WeaponsLockerBlockEntity.Mode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

class WeaponsLockerBlockTest {
	/**
	 * Every test's locker stands here; openLocker puts stone under it and the power block on its
	 * back, the side away from the player.
	 */
	private static final BlockPos LOCKER = new BlockPos(0, 64, 0);

	@AfterEach
	void disconnect() {
		Minecraft.m_91087_().disconnect();
	}

	private static int energy(ItemStack stack) {
		// Returns -1 when the stack has no energy capability, so a missing capability can't pass
		// for an empty store.
		return stack.getCapability(ForgeCapabilities.ENERGY).map(IEnergyStorage::getEnergyStored).orElse(-1);
	}

	/** A drained phaser power pack: its energy handed out 40 at a time. */
	private static ItemStack drainedPowerPack() {
		ItemStack pack = new ItemStack(STMItems.PHASER_POWER_PACK.get());
		IEnergyStorage storage = pack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
		// Repeats until a call extracts nothing; storage must not be null here.
		while (storage.extractEnergy(10_000, false) > 0) {
		}
		return pack;
	}

	/** Worf stands south of a locker he placed (its front faces him), a power block behind it; he uses it. */
	private static WeaponsLockerBlockEntity openLocker(TestServer host, ServerPlayer player) {
		ServerLevel level = host.overworld();
		level.m_46597_(LOCKER.m_7495_(), Blocks.STONE.m_49966_());
		Hands.placeOn(player, STMBlocks.WEAPONS_LOCKER.get(), LOCKER.m_7495_());
		level.m_46597_(LOCKER.m_122019_(), STMBlocks.POWER_BLOCK.get().m_49966_().m_61124_(PowerBlock.ON, true));
		// With an empty hand, the click below uses the locker instead of using an item.
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		Hands.click(player, LOCKER, Direction.NORTH);
		return (WeaponsLockerBlockEntity) level.m_7702_(LOCKER);
	}

	@Test
	void usingTheLockerOpensItsDoorAndMenuAndItChargesAPowerPackPutInFromItsOwnEnergy() {
		TestServer host = TestServer.start();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, -1.5);
		// Inventory slot 9 follows the hotbar; in the locker menu it is slot 12, right after the
		// locker's 12 slots.
		player.m_150109_().m_6836_(9, drainedPowerPack());
		Minecraft client = Minecraft.m_91087_();
		client.connect(player);

		WeaponsLockerBlockEntity locker = openLocker(host, player);
		assertEquals(Direction.NORTH, locker.m_58900_().m_61143_(WeaponsLockerBlock.FACING));
		assertEquals(DoorState.OPENING, locker.getDoorState());
		assertTrue(host.overworld().soundsPlayed().stream().anyMatch(s -> s.sound() == STMSoundEvents.WEAPONS_LOCKER_DOOR_MOVE.get()));
		WeaponsLockerContainerMenu menu = assertInstanceOf(WeaponsLockerContainerMenu.class, player.f_36096_);
		// The locker's 12 slots plus the player's 36.
		assertEquals(12 + 36, menu.f_38839_.size());
		assertInstanceOf(WeaponsLockerContainerMenu.class, client.f_91074_.f_36096_);

		// Quick-moving menu slot 12 sends the drained pack to the locker slot for its kind, slot
		// 2.
		menu.m_150399_(12, 0, ClickType.QUICK_MOVE, player);
		ItemStack pack = locker.m_8020_(2);
		assertSame(STMItems.PHASER_POWER_PACK.get(), pack.m_41720_());
		assertEquals(0, energy(pack));

		host.tick(10);
		int lockerEnergy = menu.getEnergy();
		// Expected values are written as ticks times per-tick amounts: ten ticks of 500 in and
		// nine of 40 out to the pack, leaving 5,000 - 360 = 4,640 in the locker.
		assertEquals(9 * 40, energy(locker.m_8020_(2)));
		assertEquals(10 * 500 - 9 * 40, lockerEnergy);
	}

	@Test
	void eachLockerSlotTakesOnlyItsKindAndPhasersInsideAreSetBackToTheFirstLevel() {
		TestServer host = TestServer.start();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, -1.5);
		ItemStack phaser = new ItemStack(STMItems.PHASER.get());
		// Level 5, so the reset to level 1 shows.
		PhaserItem.setLevel(phaser, 5);
		player.m_150109_().m_6836_(9, phaser);
		player.m_150109_().m_6836_(10, new ItemStack(STMItems.PHASER_RIFLE.get()));
		player.m_150109_().m_6836_(11, new ItemStack(STMItems.PHASER_RIFLE_POWER_PACK.get()));
		// An item the locker has no slot for; it must stay in inventory slot 12.
		player.m_150109_().m_6836_(12, new ItemStack(Items.f_42451_));
		WeaponsLockerBlockEntity locker = openLocker(host, player);

		// Menu slots 12 to 15 hold inventory slots 9 to 12, so each item is quick-moved once.
		for (int slot = 12; slot < 16; slot++) {
			player.f_36096_.m_150399_(slot, 0, ClickType.QUICK_MOVE, player);
		}
		assertSame(STMItems.PHASER.get(), locker.m_8020_(1).m_41720_());
		assertSame(STMItems.PHASER_RIFLE.get(), locker.m_8020_(0).m_41720_());
		assertSame(STMItems.PHASER_RIFLE_POWER_PACK.get(), locker.m_8020_(4).m_41720_());
		assertSame(Items.f_42451_, player.m_150109_().m_8020_(12).m_41720_());
		// The level is reset on a tick, not when the phaser goes in, so the check waits one tick.
		host.tick(1);
		assertEquals(1, PhaserItem.getLevel(locker.m_8020_(1)));
	}

	@Test
	void withoutEnergyNothingIsChargedFullItDrainsOnlyWhenForcedAndItTakesNoEnergyFromTheFront() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, -1.5);
		WeaponsLockerBlockEntity locker = openLocker(host, player);
		// From here the locker has no source behind it, so a drained pack put in gets nothing on
		// the tick.
		level.m_7471_(LOCKER.m_122019_(), false);
		locker.m_6836_(2, drainedPowerPack());
		host.tick(1);
		assertEquals(0, energy(locker.m_8020_(2)));

		assertEquals(null, locker.getCapability(ForgeCapabilities.ENERGY, Direction.NORTH).orElse(null));
		IEnergyStorage storage = locker.getCapability(ForgeCapabilities.ENERGY, Direction.SOUTH).orElse(null);
		// Fills the locker through its back, 500 at a time, until it accepts nothing.
		while (storage.receiveEnergy(500, false) > 0) {
		}
		locker.m_6836_(2, new ItemStack(STMItems.PHASER_POWER_PACK.get()));
		// In plain DRAIN the full pack keeps its 10,000 because the full locker has no room.
		locker.setMode(Mode.DRAIN);
		host.tick(1);
		assertEquals(10_000, energy(locker.m_8020_(2)));
		// DRAIN_FORCED takes 40 from the pack anyway, while the locker's store stays at its
		// maximum.
		locker.setMode(Mode.DRAIN_FORCED);
		host.tick(1);
		assertEquals(10_000 - 40, energy(locker.m_8020_(2)));
		assertEquals(storage.getMaxEnergyStored(), storage.getEnergyStored());
	}

	@Test
	void drainingIntoANearlyFullLockerTakesFromThePackOnlyWhatTheLockerHasRoomFor() {
		TestServer host = TestServer.start();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, -1.5);
		WeaponsLockerBlockEntity locker = openLocker(host, player);
		host.overworld().m_7471_(LOCKER.m_122019_(), false);
		IEnergyStorage storage = locker.getCapability(ForgeCapabilities.ENERGY, Direction.SOUTH).orElse(null);
		// Stops exactly 10 below the maximum: each step takes at most 500 and never more than the
		// room above that 10, so with 510 free it adds 500 and stops.
		while (storage.getMaxEnergyStored() - storage.getEnergyStored() > 10) {
			storage.receiveEnergy(Math.min(500, storage.getMaxEnergyStored() - storage.getEnergyStored() - 10), false);
		}
		locker.m_6836_(2, new ItemStack(STMItems.PHASER_POWER_PACK.get()));
		locker.setMode(Mode.DRAIN);
		host.tick(1);
		// The pack gives only the 10 the locker had room for, and the locker ends full.
		assertEquals(10_000 - 10, energy(locker.m_8020_(2)));
		assertEquals(storage.getMaxEnergyStored(), storage.getEnergyStored());
	}

	@Test
	void aModePacketFromMoreThanEightBlocksAwayIsIgnoredAndADoorPacketForAnotherBlockChangesNothing() {
		TestServer host = TestServer.start();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, -1.5);
		Minecraft.m_91087_().connect(player);
		WeaponsLockerBlockEntity locker = openLocker(host, player);
		// The player now stands at z -9.5, over nine blocks from the locker at z 0 and so farther
		// than eight.
		player.m_6021_(0.5, 64, -9.5);

		PacketHandler.sendToServer(new ServerboundChangeWeaponsLockerModePacket(LOCKER, Mode.DRAIN));
		// This door packet names the stone under the locker, not the locker itself.
		PacketHandler.sendToServer(new ServerboundOpenCloseWeaponsLockerDoorPacket(LOCKER.m_7495_(), DoorState.CLOSED));
		host.tick(1);
		// After the tick the mode is still CHARGE and the door still OPENING, as the earlier use
		// left it.
		assertEquals(Mode.CHARGE, locker.getMode());
		assertEquals(DoorState.OPENING, locker.getDoorState());
	}

	@Test
	void aLockerSetWithOnlyItsItemsKeepsItsDefaultModeAndDoorAndDropsItsItemsWhenBroken() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, -1.5);
		// The block data holds only Items, with one pack in slot 3, so the mode and door must fall
		// back to CHARGE and CLOSED.
		host.run("/setblock 4 64 0 stm:weapons_locker{Items:[{Slot:3b,id:\"stm:phaser_power_pack\",Count:1b}]}");
		WeaponsLockerBlockEntity locker = (WeaponsLockerBlockEntity) level.m_7702_(new BlockPos(4, 64, 0));
		assertSame(STMItems.PHASER_POWER_PACK.get(), locker.m_8020_(3).m_41720_());
		assertEquals(Mode.CHARGE, locker.getMode());
		assertEquals(DoorState.CLOSED, locker.getDoorState());

		// Breaking the locker by hand must spill its stored pack as an item entity.
		player.f_8941_.m_9280_(new BlockPos(4, 64, 0));
		assertTrue(host.entities(level, ItemEntity.class).stream()
				.anyMatch(item -> item.m_32055_().m_41720_() == STMItems.PHASER_POWER_PACK.get()));
	}
}
