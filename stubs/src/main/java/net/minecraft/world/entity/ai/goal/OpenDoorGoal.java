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

    /** A mob only opens a door it has walked into; the stand-in has no doors and no block collisions, so it never does. */
    @Override
    public boolean m_8036_() {
        return false;
    }
}
