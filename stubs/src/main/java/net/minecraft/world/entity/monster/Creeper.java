// Stand-in for Minecraft 1.20.4 (not the real class): the creeper (only its type is used: crewmen leave it out of melee targets).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }
}
