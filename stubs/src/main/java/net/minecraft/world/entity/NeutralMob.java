// Stand-in for Minecraft 1.20.4 (not the real class): a mob that stays peaceful until provoked, then holds a timed grudge against one entity.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface NeutralMob {
    String TAG_ANGER_TIME = "AngerTime";
    String TAG_ANGRY_AT = "AngryAt";

    /** getRemainingPersistentAngerTime */
    int m_6784_();

    /** setRemainingPersistentAngerTime */
    void m_7870_(int time);

    /** getPersistentAngerTarget */
    @Nullable
    UUID m_6120_();

    /** setPersistentAngerTarget */
    void m_6925_(@Nullable UUID target);

    /** startPersistentAngerTimer */
    void m_6825_();

    /** addPersistentAngerSaveData */
    default void m_21678_(CompoundTag tag) {
        tag.m_128405_(TAG_ANGER_TIME, m_6784_());
        if (m_6120_() != null) {
            tag.putUUID(TAG_ANGRY_AT, m_6120_());
        }
    }

    /** readPersistentAngerSaveData: on a server level the grudge target, if present, is also remembered as the last attacker. */
    default void m_147285_(Level level, CompoundTag tag) {
        m_7870_(tag.m_128451_(TAG_ANGER_TIME));
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        if (!tag.hasUUID(TAG_ANGRY_AT)) {
            m_6925_(null);
            return;
        }
        UUID uuid = tag.getUUID(TAG_ANGRY_AT);
        m_6925_(uuid);
        Entity entity = serverLevel.m_8791_(uuid);
        if (entity instanceof Mob mob) {
            setLastHurtByMob(mob);
        }
        if (entity instanceof Player player) {
            setLastHurtByPlayer(player);
        }
    }

    /**
     * updatePersistentAnger: a new target becomes the grudge target (timer restarted); the timer counts down, except
     * while the target is a player and keepAngerAtPlayer is set; at zero, or when the target is gone while the grudge is
     * against a mob, the anger ends.
     */
    default void m_21666_(ServerLevel level, boolean keepAngerAtPlayer) {
        LivingEntity target = m_5448_();
        UUID angerTarget = m_6120_();
        if ((target == null || target.isDeadOrDying()) && angerTarget != null && level.m_8791_(angerTarget) instanceof Mob) {
            stopBeingAngry();
            return;
        }
        if (target != null && !target.m_20148_().equals(angerTarget)) {
            m_6925_(target.m_20148_());
            m_6825_();
        }
        if (m_6784_() > 0 && (target == null || !(target instanceof Player) || !keepAngerAtPlayer)) {
            m_7870_(m_6784_() - 1);
            if (m_6784_() == 0) {
                stopBeingAngry();
            }
        }
    }

    /** isAngry */
    default boolean m_21660_() {
        return m_6784_() > 0;
    }

    /** isAngryAt: the entity can be attacked and is the grudge target (the universalAnger game rule is off, its default). */
    default boolean m_21674_(LivingEntity entity) {
        return canAttack(entity) && entity.m_20148_().equals(m_6120_());
    }

    default void stopBeingAngry() {
        setLastHurtByMob(null);
        m_6925_(null);
        m_6710_(null);
        m_7870_(0);
    }

    @Nullable
    LivingEntity m_21188_();

    void setLastHurtByMob(@Nullable LivingEntity entity);

    void setLastHurtByPlayer(@Nullable Player player);

    void m_6710_(@Nullable LivingEntity target);

    boolean canAttack(LivingEntity target);

    @Nullable
    LivingEntity m_5448_();
}
