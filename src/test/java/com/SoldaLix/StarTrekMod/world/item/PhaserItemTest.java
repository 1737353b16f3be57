/*
 * Exercises the phaser item on a started test server. Each test gives a player a phaser with a
 * power pack, aims it, holds the use action for some server ticks, then checks the target entity,
 * the blocks hit, the energy left or the authorization checks. The helpers phaser, fire and middle
 * are package-visible so the power pack and rifle tests reuse the same setup and firing path.
 * Target keeps only the first damage source it receives, so later hits in a test cannot overwrite
 * what is asserted about the shot. The tag test sets a static config flag and restores it in a
 * finally block, so the other tests run with tags not required.
 */
package com.SoldaLix.StarTrekMod.world.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.ICustomEnergyStorage;

import org.junit.jupiter.api.Test;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

class PhaserItemTest {

	/** A pig that notes what hurt it first and how high it stood then. */
	static class Target extends Pig {
		/**
		 * Null until the first hit. The override keeps the first source and ignores later ones,
		 * while the damage itself still reaches the pig.
		 */
		DamageSource hurtBy;
		/**
		 * Lets a test tell where the pig was when hit even if it is moved afterwards: in the level
		 * 8 case this reads -70 while the pig later stands at 64.
		 */
		double hurtAtY;

		/**
		 * Tests rely on construction alone to put the target at x, y, z in the level; none of them
		 * adds it separately.
		 */
		Target(Level level, double x, double y, double z) {
			super(EntityType.PIG, level);
			m_7678_(x, y, z, 0.0F, 0.0F);
			level.m_7967_(this);
		}

		@Override
		public boolean m_6469_(DamageSource source, float amount) {
			if (hurtBy == null) {
				hurtBy = source;
				hurtAtY = m_20186_();
			}
			return super.m_6469_(source, amount);
		}
	}

	/** Wood-like: fire can burn it (planks have the same hardness). */
	private static final Block BURNABLE = new Block(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F)) {
		// Answering true for every face is what the level 7 case depends on: fire appears on the
		// face the beam hit while the block itself stays.
		@Override
		public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
			return true;
		}
	};

	/**
	 * The returned stack is the one in hand, so energy and level read from it follow what firing
	 * does. The rifle test calls this to switch the same player to a phaser. A fresh pack holds 10
	 * 000 energy.
	 */
	static ItemStack phaser(ServerPlayer player, int level) {
		ItemStack phaser = Hands.holdWith(player, new ItemStack(STMItems.PHASER.get()), new ItemStack(STMItems.PHASER_POWER_PACK.get()));
		PhaserItem.setLevel(phaser, level);
		return phaser;
	}

	/** Aims at the point, holds right-click for the ticks, then lets go. */
	static void fire(TestServer host, ServerPlayer player, Vec3 at, int ticks) {
		// Aiming must come before the use call, since the beam follows where the player looks from
		// the eyes.
		player.m_7618_(EntityAnchorArgument.Anchor.EYES, at);
		player.m_21205_().m_41682_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
		// Energy is spent each tick at the phaser's level, so ten ticks at level 5 cost 50.
		host.tick(ticks);
		// Letting go before returning means the next fire in the same test starts a new use
		// instead of continuing the old one.
		player.m_21253_();
	}

	/**
	 * A point 0.45 above the pig's position, so the aim ray meets the body rather than its feet.
	 */
	static Vec3 middle(Pig pig) {
		return pig.m_20182_().m_82520_(0.0, 0.45, 0.0);
	}

	@Test
	void aFiredPhaserHurtsTheTargetThroughItsLevelsDamageTypeAndSpendsEnergy() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Kirk", 0, 0.5, 64, 0.5);
		Target pig = new Target(level, 6.5, 64, 0.5);
		ItemStack phaser = phaser(player, 2);
		float before = pig.m_21223_();
		int energyBefore = PhaserItem.getCurrentEnergy(phaser);

		// The use call is made directly on the stack, so the one tick that follows produces
		// exactly one shot.
		player.m_7618_(EntityAnchorArgument.Anchor.EYES, middle(pig));
		phaser.m_41682_(level, player, InteractionHand.MAIN_HAND);
		// One tick at level 2 gives one hit of 1 health (10 to 9) and spends 2 energy (10 000 to 9
		// 998).
		host.tick(1);

		assertTrue(player.m_6117_());
		assertEquals(10.0F, before);
		assertEquals(9.0F, pig.m_21223_());
		assertEquals(10_000, energyBefore);
		assertEquals(9_998, PhaserItem.getCurrentEnergy(phaser));
		assertSame(player, pig.hurtBy.m_7639_());
		assertEquals("stm.phaser_level2", pig.hurtBy.getMsgId());
		assertEquals(1799, pig.m_21124_(MobEffects.f_19597_).m_19557_(), "1800 ticks, one counted down as the pig ticked after the shot");
		// The second effect is checked by its other value rather than its duration.
		assertEquals(200, pig.m_21124_(MobEffects.f_19613_).m_19564_());
	}

	@Test
	void theLevelDecidesDamageFireAndWhetherTheTargetIsMovedOutOfTheWorld() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Kirk", 0, 0.5, 64, 0.5);
		ItemStack phaser = phaser(player, 1);

		Target stunned = new Target(level, 6.5, 64, 0.5);
		// Level 1 only applies an effect of 600 ticks, seen as 599 after the tick that fired, and
		// never calls the damage override.
		fire(host, player, middle(stunned), 1);
		assertNull(stunned.hurtBy, "level 1 does no damage");
		assertEquals(599, stunned.m_21124_(MobEffects.f_19597_).m_19557_());

		// The same phaser is reused at each new level. The targets stand in different directions
		// from the player (+x, -x, +z), so earlier targets stay out of the new line of fire.
		PhaserItem.setLevel(phaser, 6);
		Target burnt = new Target(level, -5.5, 64, 0.5);
		fire(host, player, middle(burnt), 1);
		assertEquals("stm.phaser_level6", burnt.hurtBy.getMsgId());
		assertEquals(64.0, burnt.hurtAtY);
		assertTrue(burnt.m_6060_());
		assertFalse(burnt.m_6084_());

		// Level 8 is the case that moves the target: the hit lands at -70, after which it is back
		// at 64 and not burning.
		PhaserItem.setLevel(phaser, 8);
		Target vaporized = new Target(level, 0.5, 64, 6.5);
		fire(host, player, middle(vaporized), 1);
		assertEquals("stm.phaser_level8", vaporized.hurtBy.getMsgId());
		assertEquals(-70.0, vaporized.hurtAtY, "hit below the world");
		assertEquals(64.0, vaporized.m_20186_(), "and put back");
		assertFalse(vaporized.m_6060_());
	}

	@Test
	void aBlockHitIsMinedByDegreesVaporizedOrSetOnFireAndTheBeamPassesThroughFire() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Kirk", 0, 0.5, 64, 0.5);
		ItemStack phaser = phaser(player, 6);
		BlockPos ore = new BlockPos(4, 65, 0);
		level.m_46597_(ore, STMBlocks.DURANIUM_ORE.get().m_49966_());
		// This block lies between the player and the ore and is checked again at the end, to show
		// the beam passes through fire instead of stopping at it.
		level.m_46597_(ore.m_122024_(), Blocks.f_50083_.m_49966_());

		player.m_7618_(EntityAnchorArgument.Anchor.EYES, Vec3.m_82512_(ore));
		phaser.m_41682_(level, player, InteractionHand.MAIN_HAND);
		// Mining adds 0.387 per tick from the second tick on. After 26 ticks that is 25 × 0.387 =
		// 9.675, still below hardness 10. The 27th tick makes it 26 × 0.387 = 10.062 and the ore
		// goes.
		host.tick(26);
		assertSame(STMBlocks.DURANIUM_ORE.get(), level.m_8055_(ore).m_60734_(), "0.387 a tick after the first: not through hardness 10 yet");
		host.tick(1);
		player.m_21253_();
		assertSame(Blocks.f_50016_, level.m_8055_(ore).m_60734_());
		// The single item entity here is the ore's drop. The vaporizing case below expects the
		// count to stay at 1.
		assertEquals(1, host.entities(level, ItemEntity.class).size(), "mined blocks drop");
		assertSame(Blocks.f_50083_, level.m_8055_(ore.m_122024_()).m_60734_(), "the fire in front was passed through");

		PhaserItem.setLevel(phaser, 16);
		level.m_46597_(ore, STMBlocks.DURANIUM_ORE.get().m_49966_());
		// Level 16 removes the ore in two ticks without adding a drop.
		fire(host, player, Vec3.m_82512_(ore), 2);
		assertSame(Blocks.f_50016_, level.m_8055_(ore).m_60734_());
		assertEquals(1, host.entities(level, ItemEntity.class).size(), "vaporized blocks drop nothing");

		// Level 7 neither mines nor vaporizes a flammable block; it only sets fire in front of it.
		PhaserItem.setLevel(phaser, 7);
		BlockPos wood = new BlockPos(0, 65, 4);
		level.m_46597_(wood, BURNABLE.m_49966_());
		fire(host, player, Vec3.m_82512_(wood), 1);
		assertSame(Blocks.f_50083_, level.m_8055_(wood.m_122012_()).m_60734_(), "fire on the face the beam hit");
		assertSame(BURNABLE, level.m_8055_(wood).m_60734_());
	}

	@Test
	void withoutEnoughEnergyNothingFiresAndAnEmptiedPhaserStops() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Kirk", 0, 0.5, 64, 0.5);
		Target pig = new Target(level, 6.5, 64, 0.5);
		player.m_7618_(EntityAnchorArgument.Anchor.EYES, middle(pig));

		// Without a power pack the phaser has no energy. The use is refused at once, the player is
		// not left using it, and the player is told the phaser is empty.
		ItemStack empty = Hands.hold(player, new ItemStack(STMItems.PHASER.get()));
		assertFalse(empty.m_41682_(level, player, InteractionHand.MAIN_HAND).m_19089_().m_19077_());
		host.tick(1);
		assertFalse(player.m_6117_());
		assertEquals("message.phaser.empty", player.getReceivedMessages().get(0).getString());

		ItemStack phaser = phaser(player, 2);
		// Three energy at level 2 covers exactly one tick: 3 - 2 = 1, and the next tick needs 2.
		phaser.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> ((ICustomEnergyStorage) energy).setEnergy(3));
		phaser.m_41682_(level, player, InteractionHand.MAIN_HAND);
		host.tick(1);
		assertTrue(player.m_6117_());
		assertEquals(1, PhaserItem.getCurrentEnergy(phaser));
		host.tick(1);
		assertFalse(player.m_6117_(), "2 needed, 1 left: the beam stops");
		// Only the single shot landed: the pig lost 1 health, and the leftover 1 energy was not
		// spent.
		assertEquals(9.0F, pig.m_21223_());
		assertEquals(1, PhaserItem.getCurrentEnergy(phaser));
	}

	@Test
	void withTagsRequiredTheHoldersScoreboardTagsAuthoriseLevels() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Cadet", 0, 0.5, 64, 0.5);
		ItemStack phaser = phaser(player, 3);
		Config.PHASER_REQUIRE_TAGS.set(true);
		try {
			host.tick(1);
			assertEquals(PhaserItem.AuthorizationLevel.NONE, PhaserItem.getAuthorizationLevel(phaser));
			assertFalse(PhaserItem.canUse(phaser, player));
			assertEquals("message.phaser.not_authorized", player.getReceivedMessages().get(0).getString());

			// Each row holds a level the matching tag must allow and the level just above it. Tags
			// are added one by one and never removed in the loop. The first tag alone allows 3 but
			// not 4, and with the second added 8 passes but 9 fails. With all three, 17 also
			// passes, which is why only i == 2 expects true.
			int[][] allowed = {{3, 4}, {8, 9}, {16, 17}};
			String[] tags = {"phaser_authorized", "phaser_type1_authorized", "phaser_type2_authorized"};
			for (int i = 0; i < tags.length; i++) {
				player.m_20049_(tags[i]);
				host.tick(1);
				PhaserItem.setLevel(phaser, allowed[i][0]);
				assertTrue(PhaserItem.canUse(phaser, player), tags[i]);
				PhaserItem.setLevel(phaser, allowed[i][1]);
				assertEquals(i == 2, PhaserItem.canUse(phaser, player), tags[i]);
			}
			assertEquals(PhaserItem.AuthorizationLevel.PHASER_TYPE2, PhaserItem.getAuthorizationLevel(phaser));

			// Removing the base tag drops authorization to NONE although both type tags remain.
			player.m_20137_("phaser_authorized");
			host.tick(1);
			assertEquals(PhaserItem.AuthorizationLevel.NONE, PhaserItem.getAuthorizationLevel(phaser), "the first tag is needed for any");
		} finally {
			// Resetting the shared static flag here keeps later tests from running with tags
			// required.
			Config.PHASER_REQUIRE_TAGS.set(false);
		}
	}
}
