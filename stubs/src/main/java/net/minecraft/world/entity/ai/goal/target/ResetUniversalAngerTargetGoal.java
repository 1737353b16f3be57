// Stand-in for Minecraft 1.20.4 (not the real class): under the universalAnger game rule, makes a neutral mob hurt by a player forget its target after a while.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class ResetUniversalAngerTargetGoal<T extends Mob & NeutralMob> extends Goal {
    /** The universalAnger game rule: off by default, and the stand-in has no game rules to turn it on. */
    private static final boolean UNIVERSAL_ANGER = false;

    private final T mob;

    public ResetUniversalAngerTargetGoal(T mob, boolean alertOthersOfSameType) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        return UNIVERSAL_ANGER && mob.m_21188_() != null;
    }
}
