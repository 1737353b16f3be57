// Stand-in for Minecraft 1.20.4 (not the real class): a mob's goals by priority; each tick it stops, starts and ticks them by their flags.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    /** addGoal: a goal already in the selector (an equal one) is kept as it is. */
    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    /** removeGoal: stops it if it runs and takes it out. */
    public void m_25363_(Goal goal) {
        for (WrappedGoal wrapped : new ArrayList<>(availableGoals)) {
            if (wrapped.m_26015_() == goal && wrapped.m_7620_()) {
                wrapped.m_8041_();
            }
        }
        availableGoals.removeIf(wrapped -> wrapped.m_26015_() == goal);
    }

    /**
     * Stops the running goals that cannot go on; then, in the order they were added, starts each idle goal whose flags
     * are all free or held by goals it may replace (those are stopped) and that can be used; then ticks the running goals.
     */
    public void tick() {
        for (WrappedGoal wrapped : new ArrayList<>(availableGoals)) {
            if (wrapped.m_7620_() && !wrapped.m_8045_()) {
                wrapped.m_8041_();
            }
        }
        lockedFlags.values().removeIf(wrapped -> !wrapped.m_7620_());
        for (WrappedGoal wrapped : new ArrayList<>(availableGoals)) {
            if (!wrapped.m_7620_() && canTakeAllFlags(wrapped) && wrapped.m_8036_()) {
                for (Goal.Flag flag : wrapped.m_7684_()) {
                    WrappedGoal holder = lockedFlags.get(flag);
                    if (holder != null) {
                        holder.m_8041_();
                    }
                    lockedFlags.put(flag, wrapped);
                }
                wrapped.m_8056_();
            }
        }
        for (WrappedGoal wrapped : new ArrayList<>(availableGoals)) {
            if (wrapped.m_7620_()) {
                wrapped.m_8037_();
            }
        }
    }

    private boolean canTakeAllFlags(WrappedGoal wrapped) {
        for (Goal.Flag flag : wrapped.m_7684_()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder.m_7620_() && !holder.canBeReplacedBy(wrapped)) {
                return false;
            }
        }
        return true;
    }

    /** getAvailableGoals */
    public Set<WrappedGoal> m_148105_() {
        return Collections.unmodifiableSet(availableGoals);
    }
}
