/*
 * Defines a hostile mob that keeps a persistent anger timer and anger target UUID, fights through
 * melee and target goals, and rallies other mobs of the same class against its current target.
 * Each call of m_8024_ first decides whether the anger timer may run and passes that to m_21666_.
 * While a target exists, it then counts down to a periodic alert that hands the target to idle
 * BorgEntity neighbours in a box sized by the f_22277_ attribute. The four NeutralMob accessors at
 * the end are the only readers and writers of the two anger fields.
 */
package com.SoldaLix.StarTrekMod.world.entity.npc;

import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BorgEntity extends Monster implements NeutralMob {
	private static Logger LOGGER = LogManager.getLogger();
	/**
	 * Random range for a fresh anger timer, built by TimeUtil.m_145020_ from 20 and 39; m_6825_
	 * samples it.
	 */
	private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
	private int remainingPersistentAngerTime;
	@Nullable
	private UUID persistentAngerTarget;
	/**
	 * The alert countdown is resampled from this range after every alert attempt.
	 */
	private static final UniformInt ALERT_INTERVAL = TimeUtil.m_145020_(4, 6);
	private int ticksUntilNextAlert;

	public BorgEntity(EntityType<? extends Monster> type, Level worldIn) {
		super(type, worldIn);
		this.m_21553_(true);
		this.m_21530_();
		this.m_21441_(BlockPathTypes.WATER, -8.0F);

	}

	@Override
	protected void m_8099_() {
		// Movement and look goals go to f_21345_ and target goals to f_21346_, keyed by integer
		// priority; several goals share a priority (two at 4, three at 5).
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 0.7D, true));
		this.f_21345_.m_25352_(3, new OpenDoorGoal(this, true));
		this.f_21345_.m_25352_(4, new MoveTowardsRestrictionGoal(this, 0.5D));
		this.f_21345_.m_25352_(4, new MoveTowardsTargetGoal(this, 0.5, 30.0f));
		this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.5D));
		this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 5.0F));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(1, (new HurtByOtherGoal(this)).m_26044_());// HurtByTargetGoal
		// Any Mob subclass qualifies here, so the this::m_21674_ predicate, not the class, decides
		// which mobs are attacked.
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false, this::m_21674_));
		this.f_21346_.m_25352_(3, new ResetUniversalAngerTargetGoal<>(this, true));
		this.f_21344_.m_26575_().m_77355_(true);
	}

	/**
	 * The 40 given to f_22277_ is the value m_8024_ and alertOthers read back as the follow
	 * distance.
	 */
	public static AttributeSupplier.Builder setBorgAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22277_, 40.0D)
				.m_22268_(Attributes.f_22279_, 0.4F).m_22268_(Attributes.f_22276_, 30.0D)
				.m_22268_(Attributes.f_22281_, 6.0D);
	}

	public static boolean checkCrewmanSpawnRules(EntityType<? extends Mob> typeIn, ServerLevelAccessor worldIn,
			MobSpawnType reason, BlockPos pos, RandomSource randomIn) {
		BlockPos blockpos = pos.m_7495_();
		// Spawner placements pass without any world check; other reasons need the state at
		// pos.m_7495_() to pass m_60783_ for its UP face, and the || skips that lookup for
		// spawners.
		return reason == MobSpawnType.SPAWNER || worldIn.m_8055_(blockpos).m_60783_(worldIn, blockpos, Direction.UP);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
	}

	@Override
	@Nullable
	public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn, MobSpawnType reason,
			@Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
		spawnDataIn = super.m_6518_(worldIn, difficultyIn, reason, spawnDataIn, dataTag);
		return spawnDataIn;
	}

	// READ / WRITE
	@Override
	public void m_7380_(CompoundTag compound) {
		// Parent data is written first, then m_21678_ adds to the same compound; m_7378_ reads
		// back in the same order.
		super.m_7380_(compound);
		this.m_21678_(compound);
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);

		this.m_147285_(this.m_9236_(), compound);
	}

	@Override
	public void m_8119_() { // runs every entity update tick
		super.m_8119_();
	}

	@Override
	protected void m_8024_() {
		boolean stopTimer = true; // pauses the 'persistent anger timer' while the target is within follow range

		// stopTimer turns false only when the UUID resolves to a loaded entity farther away than
		// the attribute; a null UUID or an unfound entity leaves it true. Example: with 40, a
		// target at distance 45 gives false and one at 30 keeps it true.
		if (this.m_6120_() != null) {
			Entity target = ((ServerLevel) this.m_9236_()).m_8791_(this.m_6120_());
			double followRange = this.m_21133_(Attributes.f_22277_);

			if (target != null && this.m_20270_(target) > followRange) {
				stopTimer = false;
			}
		}
		this.m_21666_((ServerLevel) this.m_9236_(), stopTimer);
		// The alert countdown only advances while m_5448_() is non-null, so it holds its value
		// between fights.
		if (this.m_5448_() != null) {
			this.maybeAlertOthers();
		}

		if (this.m_21660_()) {
			this.f_20889_ = this.f_19797_;
		}

		super.m_8024_();
	}

	private void maybeAlertOthers() {
		if (this.ticksUntilNextAlert > 0) {
			--this.ticksUntilNextAlert;
		} else {
			if (this.m_21574_().m_148306_(this.m_5448_())) {
				this.alertOthers();
			}

			this.ticksUntilNextAlert = ALERT_INTERVAL.m_214085_(this.f_19796_);
		}
	}

	private void alertOthers() {
		double d0 = this.m_21133_(Attributes.f_22277_);
		AABB aabb = AABB.m_82333_(this.m_20182_()).m_82377_(d0, d0, d0);
		// Keeps BorgEntity instances in the box that pass EntitySelector.f_20408_, dropping
		// itself, any that already has an m_5448_() target and any for which m_7307_ returns true;
		// each one left gets this mob's target through m_6710_.
		this.m_9236_().m_6443_(BorgEntity.class, aabb, EntitySelector.f_20408_).stream()
				.filter(borgEntity -> borgEntity != this)
				.filter(borgEntity2 -> ((LivingEntity) borgEntity2).m_5448_() == null)
				.filter(borgEntity3 -> !((BorgEntity) borgEntity3).m_7307_(this.m_5448_()))
				.forEach(borgEntity4 -> {
					((BorgEntity) borgEntity4).m_6710_(this.m_5448_());
				});
	}

	// SOUNDS
	@Override
	protected SoundEvent m_7515_() {
		return STMSoundEvents.BORG_AMBIENT.get();
	}

	protected SoundEvent getStepSound() {
		return STMSoundEvents.BORG_STEPPING.get();
	}

	@Override
	protected void m_7355_(BlockPos blockPos, BlockState blockState) {
		this.m_5496_(this.getStepSound(), 0.5F, 1.0F);
	}

	@Override
	protected SoundEvent m_7975_(DamageSource damageSource) {
		return STMSoundEvents.BORG_HURT.get();
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21641_;
	}

	class HurtByOtherGoal extends HurtByTargetGoal {
		HurtByOtherGoal(BorgEntity borgEntity) {
			super(borgEntity);
		}

		@Override
		public boolean m_8045_() {
			return super.m_8045_();
		}

		@Override
		protected void m_5766_(Mob nearbyMob, LivingEntity attackingEntity) {
			// Only BorgEntity neighbours for which f_26135_.m_142582_ accepts the attacker take it
			// as target and get m_21561_(true); mobs of other classes are left untouched.
			if ((nearbyMob instanceof BorgEntity) && this.f_26135_.m_142582_(attackingEntity)) {
				nearbyMob.m_6710_(attackingEntity);
				((BorgEntity) nearbyMob).m_21561_(true);
			}

		}
	}

	@Override
	public int m_6784_() {
		return this.remainingPersistentAngerTime;
	}

	@Override
	public void m_7870_(int time) {
		this.remainingPersistentAngerTime = time;
	}

	@Override
	public UUID m_6120_() {
		return this.persistentAngerTarget;
	}

	@Override
	public void m_6925_(@Nullable UUID target) {
		this.persistentAngerTarget = target;
	}

	@Override
	public void m_6825_() {
		// Replaces any time still left with a fresh sample from PERSISTENT_ANGER_TIME.
		this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
	}
}
