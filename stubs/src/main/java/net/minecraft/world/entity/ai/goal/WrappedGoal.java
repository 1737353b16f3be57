// Stand-in for Minecraft 1.20.4 (not the real class): a goal in a selector, with its priority and whether it runs; equal to another when their goals are equal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    /** canBeReplacedBy: the goal is interruptable and the other has a higher priority (a lower number). */
    public boolean canBeReplacedBy(WrappedGoal other) {
        return m_6767_() && other.m_26012_() < m_26012_();
    }

    @Override
    public boolean m_8036_() {
        return goal.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        return goal.m_8045_();
    }

    @Override
    public boolean m_6767_() {
        return goal.m_6767_();
    }

    @Override
    public void m_8056_() {
        if (!isRunning) {
            isRunning = true;
            goal.m_8056_();
        }
    }

    @Override
    public void m_8041_() {
        if (isRunning) {
            isRunning = false;
            goal.m_8041_();
        }
    }

    @Override
    public void m_8037_() {
        goal.m_8037_();
    }

    @Override
    public void m_7021_(EnumSet<Flag> flags) {
        goal.m_7021_(flags);
    }

    @Override
    public EnumSet<Flag> m_7684_() {
        return goal.m_7684_();
    }

    /** isRunning */
    public boolean m_7620_() {
        return isRunning;
    }

    /** getPriority */
    public int m_26012_() {
        return priority;
    }

    /** getGoal */
    public Goal m_26015_() {
        return goal;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof WrappedGoal other && goal.equals(other.goal);
    }

    @Override
    public int hashCode() {
        return goal.hashCode();
    }

    @Override
    public String toString() {
        return "[" + priority + "] " + goal + (isRunning ? " (running)" : "");
    }
}
