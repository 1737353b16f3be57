// Stand-in for Minecraft 1.20.4 (not the real class): an entity that lives: attributes and health, damage and who dealt it, status effects, items in hand and their use, the AI step and walking.
package net.minecraft.world.entity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

public abstract class LivingEntity extends Entity {
    private static final int REMEMBER_ATTACKER_TICKS = 100;

    private final AttributeMap attributes;
    private float health;
    /** deathTime: ticks since it died. */
    public int f_20919_;
    /** hurtTime: ticks left of the red flash after a hit. */
    public int f_20916_;
    private float lastHurt;
    @Nullable
    private DamageSource lastDamageSource;
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    protected ItemStack useItem = ItemStack.f_41583_;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    @Nullable
    protected Player lastHurtByPlayer;
    /** lastHurtByPlayerTime: ticks left during which a player counts as the last attacker. */
    protected int f_20889_;
    /** noActionTime */
    protected int f_20891_;
    /** yBodyRot */
    public float f_20883_;
    public float xxa;
    public float yya;
    public float zza;
    private float speed;
    private Optional<BlockPos> sleepingPos = Optional.empty();
    private boolean fallFlying;
    public float f_20885_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(requireSupplier(type));
        m_21153_(m_21233_());
    }

    @SuppressWarnings("unchecked")
    private static AttributeSupplier requireSupplier(EntityType<?> type) {
        AttributeSupplier supplier = DefaultAttributes.getSupplier((EntityType<? extends LivingEntity>) type);
        if (supplier == null) {
            throw new NullPointerException("No attributes registered for entity type " + EntityType.m_20613_(type)
                    + " (a mod gives them through EntityAttributeCreationEvent)");
        }
        return supplier;
    }

    /** createLivingAttributes: max health and movement speed at their defaults, and Forge's swim speed. */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22279_).add(ForgeMod.SWIM_SPEED.get());
    }

    // ---- attributes and health ----

    /** getAttribute: null when this entity's type has no such attribute. */
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.getInstance(attribute);
    }

    /** getAttributeValue: fails when this entity's type has no such attribute. */
    public double m_21133_(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** setHealth: kept between 0 and the max health. */
    public void m_21153_(float health) {
        this.health = Mth.m_14036_(health, 0.0F, m_21233_());
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** heal: only while alive. */
    public void m_5634_(float amount) {
        if (m_21223_() > 0.0F) {
            m_21153_(m_21223_() + amount);
        }
    }

    public int getNoActionTime() {
        return f_20891_;
    }

    public boolean isDeadOrDying() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    /** isPickable: a living entity can be hit until it is removed. */
    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    /** getMobType */
    public MobType m_6336_() {
        return MobType.UNDEFINED;
    }

    // ---- damage ----

    /**
     * hurt: takes the damage unless dead or on the client. For 10 ticks after a hit only a harder hit counts, and only
     * by what it exceeds the last. A living attacker becomes the last attacker (and this its last target); a player
     * attacker is remembered for 100 ticks. At 0 health the entity is dead (and leaves the level 20 ticks later).
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || isDeadOrDying()) {
            return false;
        }
        f_20891_ = 0;
        lastDamageSource = source;
        boolean freshHit;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(amount - lastHurt);
            lastHurt = amount;
            freshHit = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(amount);
            freshHit = true;
        }
        lastDamageSource = source;
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            setLastHurtByMob(living);
            living.setLastHurtMob(this);
        }
        if (attacker instanceof Player player) {
            f_20889_ = REMEMBER_ATTACKER_TICKS;
            lastHurtByPlayer = player;
        }
        if (freshHit) {
            f_20916_ = 10;
        }
        if (freshHit && !isDeadOrDying()) {
            SoundEvent sound = m_7975_(source);
            if (sound != null) {
                m_5496_(sound, 1.0F, 1.0F);
            }
        }
        return true;
    }

    /** getLastDamageSource: what last hurt the entity. */
    @Nullable
    public DamageSource m_21225_() {
        return lastDamageSource;
    }

    private void actuallyHurt(float amount) {
        m_21153_(m_21223_() - amount);
    }

    /** getHurtSound */
    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.GENERIC_HURT;
    }

    /** getLastHurtByMob */
    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    /** getLastHurtByMobTimestamp: the tickCount when the last attacker was set. */
    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    public void setLastHurtByMob(@Nullable LivingEntity entity) {
        this.lastHurtByMob = entity;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    public void setLastHurtByPlayer(@Nullable Player player) {
        this.lastHurtByPlayer = player;
        this.f_20889_ = f_19797_;
    }

    /** getLastHurtMob */
    @Nullable
    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    /** getLastHurtMobTimestamp */
    public int m_21215_() {
        return lastHurtMobTimestamp;
    }

    public void setLastHurtMob(Entity entity) {
        this.lastHurtMob = entity instanceof LivingEntity living ? living : null;
        this.lastHurtMobTimestamp = f_19797_;
    }

    /** getTarget: a plain living entity has no target (mobs have). */
    @Nullable
    public LivingEntity m_5448_() {
        return null;
    }

    /** canAttack: the target is alive and no spectator. */
    public boolean canAttack(LivingEntity target) {
        return target.canBeSeenAsEnemy();
    }

    public boolean canBeSeenAsEnemy() {
        return !m_5833_() && m_6084_();
    }

    /** hasLineOfSight: the eyes are within 128 blocks and no colliding block lies between them. */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_() || other.m_146892_().m_82557_(m_146892_()) > 128.0 * 128.0) {
            return false;
        }
        Vec3 from = m_146892_();
        Vec3 to = other.m_146892_();
        int steps = Mth.ceil(from.m_82554_(to) * 4.0);
        for (int i = 1; i < steps; i++) {
            Vec3 at = from.lerp(to, (double) i / steps);
            BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
            if (m_9236_().m_8055_(pos).m_60838_(m_9236_(), pos)) {
                return false;
            }
        }
        return true;
    }

    // ---- items in hand and their use ----

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return handItems[slot.ordinal()];
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        handItems[slot.ordinal()] = stack;
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    /** isHolding */
    public boolean m_21055_(Item item) {
        return m_21205_().m_150930_(item) || m_21206_().m_150930_(item);
    }

    /** getProjectile: the ammunition this entity would shoot from the weapon (none for a plain living entity). */
    public ItemStack m_6298_(ItemStack weapon) {
        return ItemStack.f_41583_;
    }

    /** startUsingItem */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            this.useItem = stack;
            this.useItemRemaining = stack.getUseDuration();
            this.usedHand = hand;
        }
    }

    /** isUsingItem */
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    /** getUseItem */
    public ItemStack m_21211_() {
        return useItem;
    }

    /** getTicksUsingItem */
    public int m_21252_() {
        return m_6117_() ? useItem.getUseDuration() - useItemRemaining : 0;
    }

    /** releaseUsingItem: lets the item act on its release, then stops using it. */
    public void m_21253_() {
        if (!useItem.m_41619_()) {
            useItem.releaseUsing(m_9236_(), this, useItemRemaining);
        }
        m_5810_();
    }

    /** stopUsingItem */
    public void m_5810_() {
        this.useItem = ItemStack.f_41583_;
        this.useItemRemaining = 0;
    }

    /**
     * Each tick while using: as Forge, a replaced stack in the hand goes on being used when the item allows it
     * (canContinueUsing), any other change stops the use. The item's onUseTick runs while time is left; when the time
     * is up, an item not used on release finishes (finishUsingItem).
     */
    private void updatingUsingItem() {
        if (!m_6117_()) {
            return;
        }
        ItemStack inHand = m_21120_(usedHand);
        if (inHand != useItem && !inHand.m_41619_() && useItem.m_41720_().canContinueUsing(useItem, inHand)) {
            this.useItem = inHand;
        }
        if (useItem != inHand) {
            m_5810_();
            return;
        }
        if (useItemRemaining > 0) {
            inHand.m_41720_().m_5929_(m_9236_(), this, inHand, useItemRemaining);
        }
        if (--useItemRemaining == 0 && !m_9236_().f_46443_ && !inHand.useOnRelease()) {
            completeUsingItem();
        }
    }

    /** completeUsingItem: the item finishes its use; what it gives back goes into the hand. */
    protected void completeUsingItem() {
        if (m_6117_()) {
            ItemStack result = useItem.m_41671_(m_9236_(), this);
            if (result != useItem) {
                m_21008_(usedHand, result);
            }
            m_5810_();
        }
    }

    /** onClimbable: the block the entity is in is one it climbs (Forge: Block.isLadder); spectators climb nothing. */
    public boolean m_6147_() {
        if (m_5833_()) {
            return false;
        }
        BlockPos pos = m_20183_();
        BlockState state = m_9236_().m_8055_(pos);
        return state.m_60734_().isLadder(state, m_9236_(), pos, this);
    }

    // ---- status effects ----

    /** addEffect: a new effect, or the same effect again merged into the one there (stronger or longer wins). */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance current = activeEffects.get(effect.m_19544_());
        if (current == null) {
            activeEffects.put(effect.m_19544_(), effect);
            return true;
        }
        return current.m_19558_(effect);
    }

    /** getEffect */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** Each tick: every effect acts if due and counts down; on the server, effects whose time is up are removed. */
    private void tickEffects() {
        Iterator<MobEffectInstance> effects = activeEffects.values().iterator();
        while (effects.hasNext()) {
            if (!effects.next().tick(this) && !m_9236_().f_46443_) {
                effects.remove();
            }
        }
    }

    // ---- ticking, AI and walking ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        updatingUsingItem();
        if (!m_213877_()) {
            m_8107_();
        }
    }

    @Override
    protected void baseTick() {
        super.baseTick();
        if (f_20916_ > 0) {
            f_20916_--;
        }
        if (f_20889_ > 0) {
            f_20889_--;
        } else {
            lastHurtByPlayer = null;
        }
        if (lastHurtMob != null && !lastHurtMob.m_6084_()) {
            lastHurtMob = null;
        }
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > REMEMBER_ATTACKER_TICKS)) {
            setLastHurtByMob(null);
        }
        tickEffects();
        if (isDeadOrDying()) {
            tickDeath();
        }
    }

    /** getSwimAmount: 1 in the swimming pose, else 0 (the stand-in does not ease between poses). */
    public float m_20998_(float partialTick) {
        return m_20089_() == Pose.SWIMMING ? 1.0F : 0.0F;
    }

    /** Dead entities lie for 20 ticks, then leave the level. */
    protected void tickDeath() {
        if (++f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) {
            m_146870_();
        }
    }

    /** aiStep: thinks (on the server, while alive) and then walks by its inputs. */
    public void m_8107_() {
        if (isDeadOrDying()) {
            xxa = 0.0F;
            zza = 0.0F;
        } else if (m_21515_()) {
            serverAiStep();
        }
        m_7023_(new Vec3(xxa, yya, zza));
    }

    protected void serverAiStep() {
    }

    /** isEffectiveAi: the entity thinks on the server. */
    public boolean m_21515_() {
        return !m_9236_().f_46443_;
    }

    /** travel: walks by the input (x sideways, z forward, in blocks this tick) turned by the yaw, plus the motion, which then fades. */
    public void m_7023_(Vec3 input) {
        m_6478_(MoverType.SELF, turned(new Vec3(input.f_82479_, 0.0, input.f_82481_), m_146908_()).m_82549_(m_20184_()));
        m_20256_(m_20184_().m_82490_(0.91));
    }

    /** getSpeed */
    public float m_6113_() {
        return speed;
    }

    /** setSpeed */
    public void m_7910_(float speed) {
        this.speed = speed;
    }

    // ---- saving ----

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Health", m_21223_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
    }

    // ---- sleeping, flying, head ----

    public boolean m_21255_() {
        return fallFlying;
    }

    public boolean m_5803_() {
        return sleepingPos.isPresent();
    }

    public void m_5796_() {
        this.sleepingPos = Optional.empty();
    }

    @Override
    public float m_6080_() {
        return f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.f_20885_ = yHeadRot;
    }
}
