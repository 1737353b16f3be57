/*
 * Compares the phaser rifle with the hand phaser. The rifle accepts only its own power pack. A
 * level 3 shot from it reaches a pig 120 blocks away and deals that level's damage under a rifle
 * damage type. A level 3 hand phaser aimed at a pig 60 blocks off does not reach it.
 */
package com.SoldaLix.StarTrekMod.world.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.world.item.PhaserItemTest.Target;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

class PhaserRifleItemTest {

	@Test
	void theRifleFiresWithItsOwnPackToItsLongerRangeThroughItsDamageTypes() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Worf", 0, 0.5, 64, 0.5);
		Target pig = new Target(level, 120.5, 64, 0.5);

		ItemStack rifle = new ItemStack(STMItems.PHASER_RIFLE.get());
		ItemStack phaserPack = new ItemStack(STMItems.PHASER_POWER_PACK.get());
		// Offering a hand-phaser pack leaves the rifle at 0 energy and the pack unchanged, still
		// one item.
		Hands.holdWith(player, rifle, phaserPack);
		assertEquals(0, PhaserRifleItem.getCurrentEnergy(rifle), "a phaser pack does not fit a rifle");
		assertSame(STMItems.PHASER_POWER_PACK.get(), phaserPack.m_41720_());
		assertEquals(1, phaserPack.m_41613_());

		// The rifle pack starts at 15 000, so one level 3 shot leaves 14 997, and the pig drops
		// from 10 to 5 health.
		Hands.rightClickHeldWith(player, new ItemStack(STMItems.PHASER_RIFLE_POWER_PACK.get()));
		PhaserRifleItem.setLevel(rifle, 3);
		PhaserItemTest.fire(host, player, PhaserItemTest.middle(pig), 1);
		assertEquals(5.0F, pig.m_21223_());
		assertSame(player, pig.hurtBy.m_7639_());
		assertEquals("stm.phaser_rifle_level3", pig.hurtBy.getMsgId());
		assertEquals(15_000 - 3, PhaserRifleItem.getCurrentEnergy(rifle));

		Target far = new Target(level, 0.5, 64, 60.5);
		// The same player switches to a level 3 phaser. The far pig is 60 blocks along z, beyond
		// the 50 given for a phaser, so the damage override never runs.
		PhaserItemTest.phaser(player, 3);
		PhaserItemTest.fire(host, player, PhaserItemTest.middle(far), 1);
		assertNull(far.hurtBy, "a phaser reaches 50 blocks");
	}
}
