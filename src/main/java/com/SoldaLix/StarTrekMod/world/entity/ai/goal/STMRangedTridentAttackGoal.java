/*
 * Extends RangedAttackGoal, adding a requirement that the main-hand item be Items.f_42713_. On
 * start it switches m_21561_ on and begins item use with the main hand; on stop it calls m_5810_
 * and switches m_21561_ off. Firing, timing and range all come from the constructor arguments
 * passed to the superclass.
 */
package com.SoldaLix.StarTrekMod.world.entity.ai.goal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.Items;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class STMRangedTridentAttackGoal<T extends PathfinderMob & RangedAttackMob>
extends RangedAttackGoal {
    private static Logger LOGGER = LogManager.getLogger();
    private final T entity;

    public STMRangedTridentAttackGoal(T attacker, double moveSpeed, int maxAttackTime, float maxAttackDistanceIn) {
        super((RangedAttackMob)attacker, moveSpeed, maxAttackTime, maxAttackDistanceIn);
        this.entity = attacker;
    }

    @Override
    public boolean m_8036_() {
        // The item test runs only after super.m_8036_() passes, so the inherited conditions are
        // checked first.
        return super.m_8036_() && this.entity.m_21205_().m_41720_() == Items.f_42713_;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.entity.m_21561_(true);
        this.entity.m_6672_(InteractionHand.MAIN_HAND);
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.entity.m_5810_();
        this.entity.m_21561_(false);
    }
}
