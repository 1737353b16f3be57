// Stand-in for Minecraft 1.20.4 (not the real class): the phantom, a flying hostile mob (only its type is used: crewmen leave it out of melee targets).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Phantom extends FlyingMob, not Mob directly.
 */
public class Phantom extends Mob implements Enemy {
    public Phantom(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
    }
}
