/*
 * Chooses a target for a CrewmanEntity by finding whoever last hurt one of the entities it
 * protects. m_8036_ reads the crewman's list of UUID strings and resolves each one in the
 * crewman's own dimension. It takes the first entity whose attacker is not a CrewmanEntity, whose
 * m_21213_ value differs from the stored timestamp and whose attacker passes m_26150_, and it
 * stores that attacker and that entity in fields. m_8056_ depends on those fields: it sets the
 * attacker as the mob's target and records the timestamp, so the same hit is not answered twice.
 */
package com.SoldaLix.StarTrekMod.world.entity.ai.goal;

import com.SoldaLix.StarTrekMod.world.entity.npc.CrewmanEntity;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.Level;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class STMProtectedEntityHurtByTargetGoal extends TargetGoal {
    private static Logger LOGGER = LogManager.getLogger();
    private final CrewmanEntity crewman;
    private LivingEntity attacker;
    private LivingEntity currentEntityToProtect;
    /**
     * This holds the m_21213_ value of the protected entity from the last time m_8056_ ran, and it
     * starts at 0. While the entity still reports the same value, m_8036_ skips it.
     */
    private int timestamp;

    public STMProtectedEntityHurtByTargetGoal(CrewmanEntity mobIn, boolean checkSight) {
        super(mobIn, checkSight);
        this.crewman = mobIn;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (this.crewman.hasProtectedEntities()) {
            ListTag protectedEntities = this.crewman.getProtectedEntities();
            ResourceKey<Level> registrykeyDimension = this.crewman.m_9236_().m_46472_();
            for (int i = 0; i < protectedEntities.size(); ++i) {
                try {
                    // UUID.fromString throws IllegalArgumentException on a malformed entry. The
                    // catch below logs the error and moves on to the next entry instead of ending
                    // the whole scan.
                    UUID uuid = UUID.fromString(protectedEntities.m_128778_(i));
                    LivingEntity protectedEntity = (LivingEntity)this.crewman.m_20194_().m_129880_(registrykeyDimension).m_8791_(uuid);
                    if (protectedEntity == null) continue;
                    LivingEntity attacker = protectedEntity.m_21188_();
                    // Attacks made by other crewmen are ignored, so a friendly hit never turns one
                    // crewman against another.
                    if (attacker instanceof CrewmanEntity) {
                        continue;
                    }
                    this.attacker = protectedEntity.m_21188_();
                    int time = protectedEntity.m_21213_();
                    if (time == this.timestamp || !this.m_26150_(this.attacker, TargetingConditions.f_26872_)) continue;
                    this.currentEntityToProtect = protectedEntity;
                    return true;
                }
                catch (IllegalArgumentException e) {
                    LOGGER.error("Error processing Protected Entities List");
                    continue;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.attacker);
        // Guards against m_8056_ running without a successful m_8036_ before it, when no protected
        // entity has been stored yet.
        if (this.currentEntityToProtect != null) {
            this.timestamp = this.currentEntityToProtect.m_21213_();
        }
        super.m_8056_();
    }
}
