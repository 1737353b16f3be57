// Stand-in for Minecraft 1.20.4 (not the real class): a thing in a level with a position, rotation, motion, fire, scoreboard tags and saved data.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final int MAX_TAGS = 1024;

    private final EntityType<?> type;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_ = UUID.randomUUID();
    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** entityData */
    protected final SynchedEntityData f_19804_;
    /** tickCount: ticks lived, counted by the level before each tick. */
    public int f_19797_;
    /** yRotO: the yaw at the start of the tick. */
    public float f_19859_;
    /** xOld, yOld, zOld: the position at the start of the tick. */
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    private boolean invisible;
    public int invulnerableTime;
    private Level level;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean wasTouchingWater;
    private boolean swimming;
    private Pose pose = Pose.STANDING;
    private int airSupply = 300;
    private float moveDist;
    private float nextStep = 1.0F;
    private boolean removed;
    @Nullable
    private Entity vehicle;
    @Nullable
    private Component customName;
    private int remainingFireTicks = -1;
    private boolean shiftKeyDown;
    private final Set<String> tags = new HashSet<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    /** defineSynchedData: define this entity's synced values on f_19804_ (called from the constructor). */
    protected void m_8097_() {
    }

    public Level level() {
        return m_9236_();
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Nullable
    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return f_19820_;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    /** getBlockY */
    public int m_146904_() {
        return m_20183_().m_123342_();
    }

    /** teleportTo: on the server, moves the entity there (keeping its rotation). */
    public void m_6021_(double x, double y, double z) {
        if (!level.f_46443_) {
            m_7678_(x, y, z, yRot, xRot);
        }
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    /** getY(scale): the height at that fraction of the entity's height. */
    public double m_20227_(double scale) {
        return m_20186_() + type.m_20679_() * scale;
    }

    /** distanceTo */
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    /** distanceToSqr(Entity) */
    public double m_20280_(Entity other) {
        return position.m_82557_(other.position);
    }

    /** distanceToSqr(x, y, z) */
    public double m_20275_(double x, double y, double z) {
        return position.distanceToSqr(x, y, z);
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public float m_6080_() {
        return 0.0F;
    }

    public void m_5616_(float yHeadRot) {
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
        setOldPos();
    }

    /** The position at the start of a tick (or where it was put), for drawing between ticks. */
    public void setOldPos() {
        this.f_19790_ = position.f_82479_;
        this.f_19791_ = position.f_82480_;
        this.f_19792_ = position.f_82481_;
    }

    /** isInvisible */
    public boolean m_20145_() {
        return invisible;
    }

    /** isVisuallySwimming: in the swimming pose. */
    public boolean m_6067_() {
        return m_20089_() == Pose.SWIMMING;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public boolean m_20096_() {
        return onGround;
    }

    /** move: by the given amount (the stand-in has no block collisions); on the ground when a solid block is just below. */
    public void m_6478_(MoverType type, Vec3 movement) {
        m_6034_(m_20185_() + movement.f_82479_, m_20186_() + movement.f_82480_, m_20189_() + movement.f_82481_);
        BlockPos below = BlockPos.m_274561_(m_20185_(), m_20186_() - 1.0E-6, m_20189_());
        BlockState belowState = level.m_8055_(below);
        this.onGround = belowState.m_60838_(level, below);
        moveDist += (float) movement.horizontalDistance();
        if (onGround && moveDist > nextStep) {
            nextStep = moveDist + 1.0F;
            m_7355_(below, belowState);
        }
    }

    /** moveRelative: adds the input (x sideways, y up, z forward, at most length 1) times amount, turned by the yaw, to the motion. */
    public void m_19920_(float amount, Vec3 input) {
        m_20256_(m_20184_().m_82549_(turned(input.lengthSqr() > 1.0 ? input.m_82541_() : input, yRot).m_82490_(amount)));
    }

    /** The local vector (x sideways, y up, z forward) in world axes for the yaw. */
    protected static Vec3 turned(Vec3 local, float yaw) {
        float sin = Mth.sin(yaw * Mth.DEG_TO_RAD);
        float cos = Mth.cos(yaw * Mth.DEG_TO_RAD);
        return new Vec3(local.f_82479_ * cos - local.f_82481_ * sin, local.f_82480_, local.f_82481_ * cos + local.f_82479_ * sin);
    }

    /** playStepSound */
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    /** playSound: sounds are not played in the stand-in. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    /** isInWater */
    public boolean m_20069_() {
        return wasTouchingWater;
    }

    /** setSwimming */
    public void m_20282_(boolean swimming) {
        this.swimming = swimming;
    }

    /** updateSwimming: swimming needs water (and sprinting, which the stand-in's entities never do). */
    public void m_5844_() {
        if (!m_20069_()) {
            m_20282_(false);
        }
    }

    /** getPose */
    public Pose m_20089_() {
        return pose;
    }

    /** setPose */
    public void m_20124_(Pose pose) {
        this.pose = pose;
    }

    /** getAirSupply: 300 at most; only water uses it up. */
    public int m_20146_() {
        return airSupply;
    }

    // ---- fire ----

    /** setSecondsOnFire: burns for at least that long. */
    public void m_20254_(int seconds) {
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) {
            m_7311_(ticks);
        }
    }

    /** setRemainingFireTicks */
    public void m_7311_(int ticks) {
        this.remainingFireTicks = ticks;
    }

    /** isOnFire */
    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    /** On the server, a burning entity takes 1 fire damage each second until the fire ticks run out; water puts it out. */
    private void tickFire() {
        if (level.f_46443_ || remainingFireTicks <= 0) {
            return;
        }
        if (wasTouchingWater) {
            m_7311_(0);
            return;
        }
        if (remainingFireTicks % 20 == 0) {
            m_6469_(m_269291_().m_269387_(), 1.0F);
        }
        m_7311_(remainingFireTicks - 1);
    }

    // ---- scoreboard tags ----

    /** getTags: the entity's scoreboard tags (live). */
    public Set<String> m_19880_() {
        return tags;
    }

    /** addTag: false when it was there already or the entity has 1024 tags. */
    public boolean m_20049_(String tag) {
        return tags.size() < MAX_TAGS && tags.add(tag);
    }

    /** removeTag */
    public boolean m_20137_(String tag) {
        return tags.remove(tag);
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    /** isAlliedTo: entities are allied through scoreboard teams, which the stand-in does not have. */
    public boolean m_7307_(Entity other) {
        return false;
    }

    /** damageSources */
    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    /** hurt: a plain entity takes no damage. */
    public boolean hurt(DamageSource source, float amount) {
        return m_6469_(source, amount);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** interact: what a player's right-click does to this entity. */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public float m_20192_() {
        return type.m_20679_() * 0.85F;
    }

    public double m_20188_() {
        return position.f_82480_ + m_20192_();
    }

    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    /** getEyePosition(partialTick): the stand-in keeps no previous-tick position, so this is the eye position now. */
    public Vec3 m_20299_(float partialTick) {
        return m_146892_();
    }

    /** getLookAngle: the unit vector the entity looks along. */
    public Vec3 m_20154_() {
        return Vec3.directionFromRotation(xRot, yRot);
    }

    /** getViewVector(partialTick): the stand-in keeps no previous-tick rotation, so this is the look vector now. */
    public Vec3 m_20252_(float partialTick) {
        return m_20154_();
    }

    /** isPickable: whether a ray (a click, a beam) can hit the entity. */
    public boolean m_6087_() {
        return false;
    }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) {
        this.shiftKeyDown = down;
    }

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    /** isCrouching: the stand-in has no crouching pose; an entity holding shift crouches. */
    public boolean m_6047_() {
        return shiftKeyDown;
    }

    public AABB m_20191_() {
        double half = type.m_20678_() / 2.0;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + type.m_20679_(), m_20189_() + half);
    }

    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor.m_90377_(this);
        double dx = target.f_82479_ - from.f_82479_;
        double dy = target.f_82480_ - from.f_82480_;
        double dz = target.f_82481_ - from.f_82481_;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        this.xRot = Mth.m_14177_((float) (-(Mth.m_14136_(dy, horizontal) * (180.0 / Math.PI))));
        this.yRot = Mth.m_14177_((float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F);
        m_5616_(this.yRot);
    }

    @Nullable
    public Entity m_20202_() {
        return vehicle;
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    public void m_8127_() {
        this.vehicle = null;
    }

    public void m_20153_() {
        if (level != null) {
            for (Entity other : level.getAllEntities()) {
                if (other.vehicle == this) {
                    other.m_8127_();
                }
            }
        }
    }

    public void m_19877_() {
        m_20153_();
        m_8127_();
    }

    public Component m_7755_() {
        return customName != null ? customName : type.m_20676_();
    }

    public Component m_5446_() {
        return m_7755_();
    }

    public boolean m_213877_() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public void m_146870_() {
        this.removed = true;
        if (level != null) {
            level.removeEntity(this);
        }
    }

    /** tick */
    public void m_8119_() {
        baseTick();
    }

    protected void baseTick() {
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        this.wasTouchingWater = !level.m_6425_(m_20183_()).m_76178_();
        m_5844_();
        tickFire();
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", doubles(position.f_82479_, position.f_82480_, position.f_82481_));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        ListTag rotation = new ListTag();
        rotation.add(FloatTag.valueOf(yRot));
        rotation.add(FloatTag.valueOf(xRot));
        tag.m_128365_("Rotation", rotation);
        tag.m_128379_("OnGround", onGround);
        tag.putUUID("UUID", f_19820_);
        if (customName != null) {
            tag.m_128359_("CustomName", customName.getString());
        }
        tag.m_128405_("Fire", remainingFireTicks);
        if (!tags.isEmpty()) {
            ListTag tagList = new ListTag();
            tags.forEach(name -> tagList.add(StringTag.m_129297_(name)));
            tag.m_128365_("Tags", tagList);
        }
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6);
        ListTag motion = tag.m_128437_("Motion", 6);
        ListTag rotation = tag.m_128437_("Rotation", 5);
        m_6034_(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        this.deltaMovement = new Vec3(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        this.yRot = rotation.getFloat(0);
        this.xRot = rotation.getFloat(1);
        this.onGround = tag.m_128471_("OnGround");
        if (tag.hasUUID("UUID")) {
            this.f_19820_ = tag.getUUID("UUID");
        }
        if (tag.m_128441_("CustomName")) {
            this.customName = Component.m_237113_(tag.m_128461_("CustomName"));
        }
        this.remainingFireTicks = tag.m_128451_("Fire");
        if (tag.m_128425_("Tags", Tag.TAG_LIST)) {
            tags.clear();
            ListTag tagList = tag.m_128437_("Tags", Tag.TAG_STRING);
            for (int i = 0; i < tagList.size() && i < MAX_TAGS; i++) {
                tags.add(tagList.m_128778_(i));
            }
        }
        m_7378_(tag);
    }

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    public void m_20361_(Entity other) {
        CompoundTag tag = other.m_20240_(new CompoundTag());
        tag.m_128473_("Dimension");
        m_20258_(tag);
    }

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double value : values) {
            list.add(DoubleTag.valueOf(value));
        }
        return list;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + m_20185_() + ", y=" + m_20186_() + ", z=" + m_20189_() + "]";
    }
}
