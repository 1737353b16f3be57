// Stand-in for Minecraft 1.20.4 (not the real class): opens (and then closes) a door a walking mob bumps into on its way.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;

public class OpenDoorGoal extends Goal {
    protected final Mob mob;

    public OpenDoorGoal(Mob mob, boolean closeDoor) {
        if (!(mob.m_21573_() instanceof GroundPathNavigation)) {
            throw new IllegalArgumentException("Unsupported mob type for DoorInteractGoal");
        }
        this.mob = mob;
    }

    /** A mob only opens a door its path leads through; the stand-in has doors (DoorBlock) but no block collisions and walks mobs in a straight line, so no door ever stops one: the goal never starts, and neither opens nor closes a door. */
    @Override
    public boolean m_8036_() {
        return false;
    }
}
