// Stand-in for Minecraft 1.20.4 (not the real class): a living entity with goals, a target, navigation and move/look controls, a home restriction and persistence.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;

public abstract class Mob extends LivingEntity {
    /** How far beyond its own box a mob reaches in melee. */
    private static final double ATTACK_REACH = Math.sqrt(2.04) - 0.6;

    /** goalSelector */
    public final GoalSelector f_21345_ = new GoalSelector();
    /** targetSelector */
    public final GoalSelector f_21346_ = new GoalSelector();
    /** navigation */
    protected PathNavigation f_21344_;
    /** moveControl */
    protected MoveControl f_21342_;
    private final LookControl lookControl;
    private final Sensing sensing;
    @Nullable
    private LivingEntity target;
    private boolean aggressive;
    private boolean canPickUpLoot;
    private boolean persistenceRequired;
    private BlockPos restrictCenter = BlockPos.f_121853_;
    private float restrictRadius = -1.0F;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = createNavigation(level);
        this.f_21342_ = new MoveControl(this);
        this.lookControl = new LookControl(this);
        this.sensing = new Sensing(this);
        if (level != null && !level.f_46443_) {
            m_8099_();
        }
    }

    /** createMobAttributes: the living attributes and a follow range of 16. */
    public static AttributeSupplier.Builder m_21552_() {
        // The game's version also adds ATTACK_KNOCKBACK at its default value, which this stub
        // leaves out.
        return createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0);
    }

    protected PathNavigation createNavigation(Level level) {
        return new GroundPathNavigation(this, level);
    }

    /** registerGoals: fill f_21345_ and f_21346_ (called from the constructor on the server). */
    protected void m_8099_() {
    }

    /** finalizeSpawn: what a mob does once when it is spawned; returns the group data for the next mob of the group. */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // The stub only passes the group data on, while the game also adds a random follow-range
        // bonus and may make the mob left-handed.
        return spawnData;
    }

    // ---- AI ----

    /** Every server tick: sensing, target goals, goals, navigation, move and look controls, then the mob's own step. */
    @Override
    protected final void serverAiStep() {
        f_20891_++;
        if (persistenceRequired || m_9236_().m_45976_(Player.class, m_20191_().m_82400_(32.0)).size() > 0) {
            f_20891_ = 0;
        }
        sensing.tick();
        // Both selectors get a full tick on every tick here, and the mob's own step runs last. The
        // game ticks the selectors fully only every second tick, ticking just the running goals in
        // between, and runs the own step before the move and look controls.
        f_21346_.tick();
        f_21345_.tick();
        f_21344_.tick();
        f_21342_.m_8126_();
        lookControl.tick();
        m_8024_();
    }

    /** customServerAiStep */
    protected void m_8024_() {
    }

    @Override
    protected void baseTick() {
        super.baseTick();
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            SoundEvent sound = m_7515_();
            if (sound != null) {
                // Volume and pitch are fixed at 1 in this stub, while the game uses the mob's
                // sound volume and a randomized voice pitch.
                m_5496_(sound, 1.0F, 1.0F);
            }
        }
    }

    /** getAmbientSound */
    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    /** getNavigation */
    public PathNavigation m_21573_() {
        return f_21344_;
    }

    /** getMoveControl */
    public MoveControl m_21566_() {
        return f_21342_;
    }

    /** getLookControl */
    public LookControl m_21563_() {
        return lookControl;
    }

    /** getSensing */
    public Sensing m_21574_() {
        return sensing;
    }

    /** getTarget */
    @Nullable
    @Override
    public LivingEntity m_5448_() {
        return target;
    }

    /** setTarget */
    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    /** setAggressive */
    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    /** setSpeed: also walks forward at that speed. */
    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        m_21564_(speed);
    }

    /** setXxa */
    public void m_21570_(float xxa) {
        this.xxa = xxa;
    }

    /** setYya */
    public void m_21567_(float yya) {
        this.yya = yya;
    }

    /** setZza */
    public void m_21564_(float zza) {
        this.zza = zza;
    }

    /** lookAt: turns body and head toward the entity, by at most the given degrees. */
    public void m_21391_(Entity entity, float maxYRotIncrease, float maxXRotIncrease) {
        double dx = entity.m_20185_() - m_20185_();
        double dz = entity.m_20189_() - m_20189_();
        double dy = (entity instanceof LivingEntity ? entity.m_20188_() : (entity.m_20191_().minY + entity.m_20191_().maxY) / 2.0) - m_20188_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Mth.m_14136_(dz, dx) * Mth.RAD_TO_DEG) - 90.0F;
        float pitch = (float) (-(Mth.m_14136_(dy, horizontal) * Mth.RAD_TO_DEG));
        m_146926_(rotlerp(m_146909_(), pitch, maxXRotIncrease));
        m_146922_(rotlerp(m_146908_(), yaw, maxYRotIncrease));
    }

    private static float rotlerp(float from, float to, float maxChange) {
        return from + Mth.m_14036_(Mth.m_14177_(to - from), -maxChange, maxChange);
    }

    /** doHurtTarget: hits the target for the ATTACK_DAMAGE attribute as a mob attack. */
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        // Only the attribute damage is dealt here. The game also adds enchantment damage, applies
        // knockback and fire aspect, and records the last hurt mob.
        return target.m_6469_(m_269291_().mobAttack(this), damage);
    }

    /** isWithinMeleeAttackRange: the target's box touches this mob's box grown by its reach sideways. */
    public boolean isWithinMeleeAttackRange(LivingEntity target) {
        AABB reach = m_20191_().m_82377_(ATTACK_REACH, 0.0, ATTACK_REACH);
        return reach.intersects(target.m_20191_());
    }

    /** setPathfindingMalus */
    public void m_21441_(BlockPathTypes type, float malus) {
        pathfindingMalus.put(type, malus);
    }

    // ---- interaction ----

    @Override
    public final InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!m_6084_()) {
            return InteractionResult.PASS;
        }
        // The game handles leads, name tags and spawn eggs before it falls back to m_6071_, but
        // this stub goes straight to m_6071_.
        return m_6071_(player, hand);
    }

    /** mobInteract */
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // ---- loot and persistence ----

    /** setCanPickUpLoot */
    public void m_21553_(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    /** setPersistenceRequired */
    public void m_21530_() {
        this.persistenceRequired = true;
    }

    // ---- home restriction ----

    /** restrictTo */
    public void m_21446_(BlockPos center, int radius) {
        this.restrictCenter = center;
        this.restrictRadius = radius;
    }

    /** getRestrictCenter: BlockPos.ZERO while unrestricted. */
    public BlockPos m_21534_() {
        return restrictCenter;
    }

    public boolean hasRestriction() {
        return restrictRadius != -1.0F;
    }

    public boolean isWithinRestriction() {
        return isWithinRestriction(m_20183_());
    }

    public boolean isWithinRestriction(BlockPos pos) {
        return !hasRestriction() || restrictCenter.distSqr(pos) < (double) (restrictRadius * restrictRadius);
    }

    // ---- saving ----

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Only these three entries are kept. The game also saves armor, drop chances, the leash,
        // left-handedness, the death loot table and NoAI.
        super.m_7380_(tag);
        tag.m_128379_("CanPickUpLoot", canPickUpLoot);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        ListTag hands = new ListTag();
        for (InteractionHand hand : InteractionHand.values()) {
            hands.add(m_21120_(hand).save(new CompoundTag()));
        }
        tag.m_128365_("HandItems", hands);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.canPickUpLoot = tag.m_128471_("CanPickUpLoot");
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
        if (tag.m_128425_("HandItems", 9)) {
            ListTag hands = tag.m_128437_("HandItems", 10);
            for (InteractionHand hand : InteractionHand.values()) {
                m_21008_(hand, ItemStack.m_41712_(hands.m_128728_(hand.ordinal())));
            }
        }
    }
}
