/*
 * Summons crewmen on a test server and checks their spawn state and what a commanding officer can
 * change by using items on them. It also checks how the held weapon picks the attack and target
 * goals, their healing, their defence of protected players, and that their data lasts through save
 * and load. Helpers summon at one fixed point, make a player use an item or an empty hand on a
 * crewman, and search a goal selector for a goal of a given class at a given priority.
 */
package com.SoldaLix.StarTrekMod.world.entity.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMEntities;
import com.SoldaLix.StarTrekMod.world.entity.ai.goal.STMRangedBowAttackGoal;
import com.SoldaLix.StarTrekMod.world.entity.ai.goal.STMRangedCrossbowAttackGoal;
import com.SoldaLix.StarTrekMod.world.entity.ai.goal.STMRangedTridentAttackGoal;
import com.SoldaLix.StarTrekMod.world.entity.npc.CrewmanUtils.CrewmanData;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class CrewmanEntityTest {

	private static CrewmanEntity crewman(TestServer host) {
		return host.summon("stm:crewman", CrewmanEntity.class, 0.5, 64, 0.5);
	}

	private static void use(ServerPlayer player, CrewmanEntity crewman, Item item) {
		// A null item means an empty main hand, which is how a player claims command.
		player.m_21008_(InteractionHand.MAIN_HAND, item == null ? ItemStack.f_41583_ : new ItemStack(item));
		player.m_36157_(crewman, InteractionHand.MAIN_HAND);
	}

	private static boolean runs(GoalSelector selector, Class<?> goal, int priority) {
		// True when any entry holds an instance of the class at exactly this priority. The same
		// class at another priority does not match.
		return selector.m_148105_().stream().anyMatch(g -> goal.isInstance(g.m_26015_()) && g.m_26012_() == priority);
	}

	@Test
	void spawnsWithItsAttributesAndHomeAndTicks() {
		TestServer host = TestServer.start();
		CrewmanEntity crewman = crewman(host);

		assertSame(STMEntities.CREWMAN.get(), crewman.m_6095_());
		assertEquals(20.0, crewman.m_21133_(Attributes.f_22276_));
		assertEquals(0.5, crewman.m_21133_(Attributes.f_22279_));
		assertEquals(5.0, crewman.m_21133_(Attributes.f_22281_));
		assertEquals(20.0F, crewman.m_21223_());
		// The home is the block holding the spawn point 0.5, 64, 0.5, that is 0, 64, 0.
		assertEquals(new BlockPos(0, 64, 0), crewman.m_21534_());
		assertEquals(CrewmanData.UniformStyle.PICARD, crewman.getCrewmanData().getUniformStyle());
		host.tick(40);
		assertTrue(crewman.m_6084_());
	}

	@Test
	void theCommandingOfficerChangesTheCrewmanWithTheItemInHand() {
		TestServer host = TestServer.start();
		CrewmanEntity crewman = crewman(host);
		ServerPlayer captain = host.player("Janeway", 0, 1.5, 64, 0.5);
		ServerPlayer stranger = host.player("Q", 0, 1.5, 64, 1.5);

		// The first empty-handed use makes the player commanding officer. A second player doing
		// the same later does not take command over.
		use(captain, crewman, null);
		assertTrue(crewman.isCommandingOfficer(captain));
		use(stranger, crewman, null);
		assertFalse(crewman.isCommandingOfficer(stranger));

		use(captain, crewman, Items.f_42497_);
		assertEquals(CrewmanData.Division.COMMAND, crewman.getCrewmanData().getDivision());
		// The same item used twice raises the rank twice, ending at ENSIGN.
		use(captain, crewman, Items.f_42587_);
		use(captain, crewman, Items.f_42587_);
		assertEquals(CrewmanData.Rank.ENSIGN, crewman.getCrewmanData().getRank());
		use(captain, crewman, Items.f_42451_);
		assertEquals(CrewmanData.Rank.NONE, crewman.getCrewmanData().getRank());
		use(captain, crewman, Items.f_42539_);
		assertEquals(CrewmanData.Division.OPERATIONS, crewman.getCrewmanData().getDivision());
		use(captain, crewman, Items.f_42492_);
		assertEquals(CrewmanData.Division.SCIENCES, crewman.getCrewmanData().getDivision());
		// Each use steps the uniform style on: PICARD, then VOYAGER, then DS9.
		use(captain, crewman, Items.f_42408_);
		assertEquals(CrewmanData.UniformStyle.VOYAGER, crewman.getCrewmanData().getUniformStyle());
		use(captain, crewman, Items.f_42408_);
		assertEquals(CrewmanData.UniformStyle.DS9, crewman.getCrewmanData().getUniformStyle());
		use(captain, crewman, Items.f_42533_);
		assertTrue(crewman.isProtectedEntity(captain));
		// Health is set to 7, and one item use restores the full 20.
		crewman.m_21153_(7.0F);
		use(captain, crewman, Items.f_42400_);
		assertEquals(20.0F, crewman.m_21223_());
		use(captain, crewman, Items.f_42490_);
		assertEquals(CrewmanData.Division.UNCOMMISSIONED, crewman.getCrewmanData().getDivision());

		// Items used by a player who is not commanding officer change nothing and grant no
		// protection.
		use(stranger, crewman, Items.f_42497_);
		use(stranger, crewman, Items.f_42533_);
		assertEquals(CrewmanData.Division.UNCOMMISSIONED, crewman.getCrewmanData().getDivision());
		assertFalse(crewman.isProtectedEntity(stranger));
	}

	@Test
	void theWeaponInHandChoosesTheAttackGoals() {
		TestServer host = TestServer.start();
		CrewmanEntity crewman = crewman(host);

		crewman.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.BOW));
		// Each weapon change is followed by a tick, so the crewman can swap its goals before they
		// are searched.
		host.tick(1);
		assertTrue(runs(crewman.f_21345_, STMRangedBowAttackGoal.class, 1));
		// With a ranged weapon the target goal runs at priority 4. With a sword it moves to 5, and
		// with an empty hand neither is present.
		assertTrue(runs(crewman.f_21346_, NearestAttackableTargetGoal.class, 4));

		crewman.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42717_));
		host.tick(1);
		assertTrue(runs(crewman.f_21345_, STMRangedCrossbowAttackGoal.class, 1));
		assertFalse(runs(crewman.f_21345_, STMRangedBowAttackGoal.class, 1));

		crewman.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42713_));
		host.tick(1);
		assertTrue(runs(crewman.f_21345_, STMRangedTridentAttackGoal.class, 1));
		assertFalse(runs(crewman.f_21345_, STMRangedCrossbowAttackGoal.class, 1));

		crewman.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
		host.tick(1);
		assertFalse(runs(crewman.f_21345_, STMRangedTridentAttackGoal.class, 1));
		assertFalse(runs(crewman.f_21346_, NearestAttackableTargetGoal.class, 4));
		assertTrue(runs(crewman.f_21346_, NearestAttackableTargetGoal.class, 5));

		crewman.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		host.tick(1);
		assertFalse(runs(crewman.f_21346_, NearestAttackableTargetGoal.class, 5));
	}

	@Test
	void aHurtCrewmanHealsOneHealthEverySecond() {
		TestServer host = TestServer.start();
		CrewmanEntity crewman = crewman(host);
		// Health 20 minus 6 is 14. Forty ticks are two seconds, which gives back 2 and reaches 16.
		crewman.m_6469_(host.overworld().m_269111_().generic(), 6.0F);

		host.tick(40);

		assertEquals(16.0F, crewman.m_21223_());
	}

	@Test
	void attacksTheMobThatHurtAProtectedPlayerButNotACrewman() {
		TestServer host = TestServer.start();
		CrewmanEntity crewman = crewman(host);
		CrewmanEntity shipmate = host.summon("stm:crewman", CrewmanEntity.class, 3.5, 64, 0.5);
		BorgEntity borg = host.summon("stm:borg", BorgEntity.class, 6.5, 64, 0.5);
		ServerPlayer first = host.player("Riker", 0, 1.5, 64, 0.5);
		ServerPlayer second = host.player("Troi", 0, 1.5, 64, 2.5);
		crewman.addProtectedEntity(first);
		crewman.addProtectedEntity(second);
		host.tick(1);

		// Damage from a fellow crewman does not make him a target, but the same damage from a Borg
		// does.
		first.m_6469_(host.overworld().m_269111_().mobAttack(shipmate), 1.0F);
		host.tick(2);
		assertNull(crewman.m_5448_());

		second.m_6469_(host.overworld().m_269111_().mobAttack(borg), 1.0F);
		host.tick(2);
		assertSame(borg, crewman.m_5448_());
	}

	@Test
	void itsDataSurvivesSaveAndLoad() {
		TestServer host = TestServer.start();
		CrewmanEntity crewman = crewman(host);
		ServerPlayer captain = host.player("Sisko", 0, 1.5, 64, 0.5);
		use(captain, crewman, null);
		use(captain, crewman, Items.f_42533_);
		crewman.setCrewmanData(new CrewmanData(CrewmanData.Appearance.HUMAN_BLACK, CrewmanData.Division.SCIENCES, CrewmanData.Rank.COMMANDER, CrewmanData.UniformStyle.DS9));

		// A fresh crewman loaded from the first one's saved tag must carry its data, officer,
		// protected player and home.
		CrewmanEntity copy = STMEntities.CREWMAN.get().m_20615_(host.overworld());
		copy.m_20258_(crewman.m_20240_(new CompoundTag()));

		CrewmanData data = copy.getCrewmanData();
		assertEquals(CrewmanData.Appearance.HUMAN_BLACK, data.getAppearance());
		assertEquals(CrewmanData.Division.SCIENCES, data.getDivision());
		assertEquals(CrewmanData.Rank.COMMANDER, data.getRank());
		assertEquals(CrewmanData.UniformStyle.DS9, data.getUniformStyle());
		assertTrue(copy.isCommandingOfficer(captain));
		assertTrue(copy.isProtectedEntity(captain));
		assertEquals(new BlockPos(0, 64, 0), copy.m_21534_());
	}
}
