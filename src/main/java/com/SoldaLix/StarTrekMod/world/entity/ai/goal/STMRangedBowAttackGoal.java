/*
 * Drives a ranged mob that holds a BowItem in either hand. It walks toward its target until the
 * target is in range and has been seen long enough, then it stands still, strafes and repeatedly
 * draws and releases the bow. m_8036_ requires a target and a bow, and m_8045_ keeps the goal
 * running while the bow is held. m_8056_ and m_8041_ switch m_21561_ on and off, and m_8041_ also
 * resets the counters and calls m_5810_. m_8037_ holds all the per-call logic and carries seeTime,
 * strafingTime and attackTime from one call to the next.
 */
package com.SoldaLix.StarTrekMod.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class STMRangedBowAttackGoal<T extends PathfinderMob & RangedAttackMob>
extends Goal {
    private static Logger LOGGER = LogManager.getLogger();
    private final T entity;
    private final double moveSpeedAmp;
    private int attackCooldown;
    private final float maxAttackDistance;
    /**
     * attackTime counts down only while the mob is not using an item. Starting at -1 lets the
     * first draw begin at once, because --attackTime gives -2, which is already <= 0.
     */
    private int attackTime = -1;
    private int seeTime;
    private boolean strafingClockwise;
    private boolean strafingBackwards;
    /**
     * A value of -1 means the mob is moving rather than strafing. It becomes 0 on the first call
     * where the mob stands still and counts up from there.
     */
    private int strafingTime = -1;

    public STMRangedBowAttackGoal(T mob, double moveSpeedAmpIn, int attackCooldownIn, float maxAttackDistanceIn) {
        this.entity = mob;
        this.moveSpeedAmp = moveSpeedAmpIn;
        this.attackCooldown = attackCooldownIn;
        // The distance is stored squared so it can be compared with distanceSq without a square
        // root; for example, 15 is stored as 225.
        this.maxAttackDistance = maxAttackDistanceIn * maxAttackDistanceIn;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public void setAttackCooldown(int attackCooldownIn) {
        this.attackCooldown = attackCooldownIn;
    }

    @Override
    public boolean m_8036_() {
        if (this.entity.m_5448_() == null) {
            return false;
        }
        // isBowInMainhand checks both the m_21205_ and m_21206_ stacks, so a bow in either hand
        // qualifies.
        return this.isBowInMainhand();
    }

    protected boolean isBowInMainhand() {
        return this.entity.m_21205_().m_41720_() instanceof BowItem || this.entity.m_21206_().m_41720_() instanceof BowItem;
    }

    @Override
    public boolean m_8045_() {
        // The goal keeps running while m_8036_ holds or navigation is not yet finished, but it
        // stops as soon as no bow is held.
        return (this.m_8036_() || !this.entity.m_21573_().m_26571_()) && this.isBowInMainhand();
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.entity.m_21561_(true);
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.entity.m_21561_(false);
        this.seeTime = 0;
        this.attackTime = -1;
        this.entity.m_5810_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.entity.m_5448_();
        if (target != null) {
            double distanceSq = this.entity.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
            boolean canSee = this.entity.m_21574_().m_148306_(target);
            boolean wasSeeing = this.seeTime > 0;
            // seeTime is signed: positive values count consecutive calls with sight and negative
            // values count calls without it. A change in sight resets it to 0 before the step, so
            // after sight is lost it runs 0, -1, -2 and onward.
            if (canSee != wasSeeing) {
                this.seeTime = 0;
            }
            this.seeTime = canSee ? ++this.seeTime : --this.seeTime;
            // The mob keeps walking until it is in range and has seen the target for 20
            // consecutive calls. Only then does it stop and begin advancing strafingTime.
            if (distanceSq > (double)this.maxAttackDistance || this.seeTime < 20) {
                this.entity.m_21573_().m_5624_(target, this.moveSpeedAmp);
                this.strafingTime = -1;
            } else {
                this.entity.m_21573_().m_26573_();
                ++this.strafingTime;
            }
            // Every 20 calls spent standing, each strafe direction flips independently with a
            // chance of 0.3, and then the counter starts again.
            if (this.strafingTime >= 20) {
                if ((double)this.entity.m_217043_().m_188501_() < 0.3) {
                    this.strafingClockwise = !this.strafingClockwise;
                }
                if ((double)this.entity.m_217043_().m_188501_() < 0.3) {
                    this.strafingBackwards = !this.strafingBackwards;
                }
                this.strafingTime = 0;
            }
            if (this.strafingTime > -1) {
                // Both thresholds are fractions of the squared range; with 225, the mob strafes
                // forward beyond 168.75, strafes backward below 56.25, and keeps its previous
                // direction in between.
                if (distanceSq > (double)(this.maxAttackDistance * 0.75f)) {
                    this.strafingBackwards = false;
                } else if (distanceSq < (double)(this.maxAttackDistance * 0.25f)) {
                    this.strafingBackwards = true;
                }
                this.entity.m_21566_().m_24988_(this.strafingBackwards ? -0.5f : 0.5f, this.strafingClockwise ? 0.5f : -0.5f);
                this.entity.m_21391_(target, 30.0f, 30.0f);
            } else {
                this.entity.m_21563_().m_24960_(target, 30.0f, 30.0f);
            }
            if (this.entity.m_6117_()) {
                // If sight has been missing for more than 60 calls, the draw is cancelled without
                // firing.
                if (!canSee && this.seeTime < -60) {
                    this.entity.m_5810_();
                } else if (canSee) {
                    int chargeTicks = this.entity.m_21252_();
                    // The arrow is released only after 20 charge ticks. The value passed to
                    // m_6504_ is derived from chargeTicks by BowItem.m_40661_, and attackTime then
                    // holds back the next draw for attackCooldown calls.
                    if (chargeTicks >= 20) {
                        this.entity.m_5810_();
                        ((RangedAttackMob)this.entity).m_6504_(target, BowItem.m_40661_(chargeTicks));
                        this.attackTime = this.attackCooldown;
                    }
                }
            } else if (--this.attackTime <= 0 && this.seeTime >= -60) {
                this.entity.m_6672_(ProjectileUtil.getWeaponHoldingHand(this.entity, item -> item instanceof BowItem));
            }
        }
    }
}
