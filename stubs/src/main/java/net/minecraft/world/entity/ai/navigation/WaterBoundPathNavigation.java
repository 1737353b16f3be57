// Stand-in for Minecraft 1.20.4 (not the real class): the navigation of swimming mobs (straight lines like the others: the stand-in's levels hold no water).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WaterBoundPathNavigation extends PathNavigation {
    public WaterBoundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }
}
