/*
 * Drives a mob that is a PathfinderMob, RangedAttackMob and CrossbowAttackMob: it closes in on a
 * target that passes m_6084_, then moves a crossbow through the CrossbowState cycle of loading,
 * waiting and firing. m_8036_ and m_8045_ require a valid target and m_21055_(Items.f_42717_).
 * m_8041_ clears the mob's target and, if an item is in use, stops that use and clears the
 * m_40884_ flag on the stack. Each call to m_8037_ runs one branch of the state chain and updates
 * the counters it shares with the movement logic.
 */
package com.SoldaLix.StarTrekMod.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class STMRangedCrossbowAttackGoal<T extends PathfinderMob & RangedAttackMob & CrossbowAttackMob>
extends Goal {
    private static Logger LOGGER = LogManager.getLogger();
    private final T entity;
    /**
     * m_8041_ does not reset this state, so a restarted goal carries on from whatever state it had
     * reached before.
     */
    private CrossbowState crossbowState = CrossbowState.UNCHARGED;
    private final double moveSpeedAmp;
    private final float maxAttackDistance;
    private int seeTime;
    /**
     * A nonzero attackDelay also keeps the mob standing still, even when the target is out of
     * range.
     */
    private int attackDelay;

    public STMRangedCrossbowAttackGoal(T mob, double moveSpeedAmpIn, float maxAttackDistanceIn) {
        this.entity = mob;
        this.moveSpeedAmp = moveSpeedAmpIn;
        this.maxAttackDistance = maxAttackDistanceIn * maxAttackDistanceIn;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return this.isValidTarget() && this.isHoldingCrossbow();
    }

    private boolean isHoldingCrossbow() {
        return this.entity.m_21055_(Items.f_42717_);
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.entity.m_21561_(true);
    }

    @Override
    public boolean m_8045_() {
        return this.isValidTarget() && (this.m_8036_() || !this.entity.m_21573_().m_26571_()) && this.isHoldingCrossbow();
    }

    private boolean isValidTarget() {
        return this.entity.m_5448_() != null && this.entity.m_5448_().m_6084_();
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.entity.m_21561_(false);
        this.entity.m_6710_(null);
        this.seeTime = 0;
        if (this.entity.m_6117_()) {
            this.entity.m_5810_();
            ((CrossbowAttackMob)this.entity).m_6136_(false);
            CrossbowItem.m_40884_(this.entity.m_21211_(), false);
        }
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.entity.m_5448_();
        if (target != null) {
            boolean canSee = this.entity.m_21574_().m_148306_(target);
            boolean wasSeeing = this.seeTime > 0;
            if (canSee != wasSeeing) {
                this.seeTime = 0;
            }
            this.seeTime = canSee ? ++this.seeTime : --this.seeTime;
            double distanceSq = this.entity.m_20280_(target);
            // The mob approaches when the target is out of range or has been seen for fewer than 5
            // calls, but never while attackDelay is counting down.
            boolean shouldApproach = (distanceSq > (double)this.maxAttackDistance || this.seeTime < 5) && this.attackDelay == 0;
            if (shouldApproach) {
                // The mob moves at full speed only while UNCHARGED; in every other state it moves
                // at half moveSpeedAmp, so 1.0 becomes 0.5.
                this.entity.m_21573_().m_5624_(target, this.canRun() ? this.moveSpeedAmp : this.moveSpeedAmp * 0.5);
            } else {
                this.entity.m_21573_().m_26573_();
            }
            this.entity.m_21563_().m_24960_(target, 30.0f, 30.0f);
            if (this.crossbowState == CrossbowState.UNCHARGED) {
                // Loading starts only once the mob has stopped approaching, and m_6136_(true) is
                // set at the same moment CHARGING begins.
                if (!shouldApproach) {
                    this.entity.m_6672_(ProjectileUtil.getWeaponHoldingHand(this.entity, item -> item instanceof CrossbowItem));
                    this.crossbowState = CrossbowState.CHARGING;
                    ((CrossbowAttackMob)this.entity).m_6136_(true);
                }
            } else if (this.crossbowState == CrossbowState.CHARGING) {
                // If item use has ended early, the state drops back to UNCHARGED, but the charge
                // check below still runs within this same call.
                if (!this.entity.m_6117_()) {
                    this.crossbowState = CrossbowState.UNCHARGED;
                }
                int chargeTicks = this.entity.m_21252_();
                ItemStack stack = this.entity.m_21211_();
                if (chargeTicks >= CrossbowItem.m_40939_(stack)) {
                    this.entity.m_21253_();
                    this.crossbowState = CrossbowState.CHARGED;
                    // attackDelay is set to 20 plus m_188503_(20). It is then counted down in
                    // CHARGED, and because it is nonzero it also holds the mob still through
                    // shouldApproach.
                    this.attackDelay = 20 + this.entity.m_217043_().m_188503_(20);
                    ((CrossbowAttackMob)this.entity).m_6136_(false);
                }
            } else if (this.crossbowState == CrossbowState.CHARGED) {
                --this.attackDelay;
                // The test is for exactly 0, so CHARGED lasts exactly attackDelay calls before
                // READY_TO_ATTACK.
                if (this.attackDelay == 0) {
                    this.crossbowState = CrossbowState.READY_TO_ATTACK;
                }
            } else if (this.crossbowState == CrossbowState.READY_TO_ATTACK && canSee) {
                ((RangedAttackMob)this.entity).m_6504_(target, 1.0f);
                // Firing waits for sight; without it, READY_TO_ATTACK simply holds. After the
                // shot, the stack in the hand holding the crossbow is passed to m_40884_ with
                // false, and the cycle returns to UNCHARGED.
                ItemStack stack = this.entity.m_21120_(ProjectileUtil.getWeaponHoldingHand(this.entity, item -> item instanceof CrossbowItem));
                CrossbowItem.m_40884_(stack, false);
                this.crossbowState = CrossbowState.UNCHARGED;
            }
        }
    }

    private boolean canRun() {
        return this.crossbowState == CrossbowState.UNCHARGED;
    }

    /**
     * Cycle order: UNCHARGED, CHARGING, CHARGED, READY_TO_ATTACK, then back to UNCHARGED; CHARGING
     * can also fall straight back to UNCHARGED.
     */
    static enum CrossbowState {
        UNCHARGED,
        CHARGING,
        CHARGED,
        READY_TO_ATTACK;

    }
}
