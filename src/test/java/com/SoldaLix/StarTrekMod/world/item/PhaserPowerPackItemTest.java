/*
 * Checks the phaser's power pack as a stored item. Energy spent by firing comes out of the pack
 * inside the phaser, survives writing the stack to a tag and reading it back, and moves with the
 * pack when it is taken out. It also checks that a phaser already holding a pack refuses a second
 * one. Finally, a pack's share tag read into a new stack carries its energy, as a client copy
 * would receive it.
 */
package com.SoldaLix.StarTrekMod.world.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.util.ICustomEnergyStorage;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

class PhaserPowerPackItemTest {

	/**
	 * Round-trips a stack through a fresh CompoundTag. The result is a new stack, not the one
	 * passed in.
	 */
	private static ItemStack savedAndLoaded(ItemStack stack) {
		return ItemStack.m_41712_(stack.m_41739_(new CompoundTag()));
	}

	@Test
	void thePackInsideIsWhatThePhaserSpendsAndItsEnergySurvivesSaveAndLoad() {
		TestServer host = TestServer.start();
		ServerPlayer player = host.player("Kirk", 0, 0.5, 64, 0.5);
		ItemStack phaser = PhaserItemTest.phaser(player, 5);

		assertEquals(10_000, PhaserItem.getCurrentEnergy(phaser));
		PhaserItemTest.fire(host, player, new Vec3(10.5, 64.5, 0.5), 10);
		// Ten ticks at level 5 spend 5 each: 10 000 - 50 = 9 950.
		assertEquals(10_000 - 10 * 5, PhaserItem.getCurrentEnergy(phaser));

		ItemStack loaded = Hands.hold(player, savedAndLoaded(phaser));
		assertEquals(9_950, PhaserItem.getCurrentEnergy(loaded));
		// Clicking the held phaser this way takes its pack out. The returned stack is that pack
		// with the 9 950 energy, and the phaser then reads 0.
		ItemStack pack = Hands.rightClickHeldWith(player, ItemStack.f_41583_);
		assertSame(STMItems.PHASER_POWER_PACK.get(), pack.m_41720_());
		assertEquals(9_950, PhaserPowerPackItem.getCurrentEnergy(pack));
		assertEquals(0, PhaserItem.getCurrentEnergy(loaded));
		assertEquals(9_950, PhaserPowerPackItem.getCurrentEnergy(savedAndLoaded(pack)));
	}

	@Test
	void aPhaserTakesOnePackAndAPacksShareTagCarriesItsEnergyToTheClient() {
		TestServer host = TestServer.start();
		ServerPlayer player = host.player("Kirk", 0, 0.5, 64, 0.5);
		ItemStack phaser = PhaserItemTest.phaser(player, 1);

		ItemStack second = new ItemStack(STMItems.PHASER_POWER_PACK.get());
		second.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> ((ICustomEnergyStorage) energy).setEnergy(1234));
		// The phaser already holds a pack, so the click hands back the very same second stack,
		// still one item. The phaser keeps its own 10 000.
		ItemStack left = Hands.rightClickHeldWith(player, second);
		assertSame(second, left);
		assertEquals(1, left.m_41613_(), "the second pack stays on the mouse");
		assertEquals(10_000, PhaserItem.getCurrentEnergy(phaser));

		ItemStack onClient = new ItemStack(STMItems.PHASER_POWER_PACK.get());
		// Only the share tag is copied, so the 1234 read here must have travelled in that tag.
		onClient.readShareTag(second.getShareTag());
		assertEquals(1234, PhaserPowerPackItem.getCurrentEnergy(onClient));
		assertTrue(PhaserPowerPackItem.hasEnergy(onClient));
	}
}
