// Stand-in for Minecraft 1.20.4 (not the real class): one thing a mob may do, with the controls (flags) it needs while running.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** canUse: whether the goal should start. */
    public abstract boolean m_8036_();

    /** canContinueToUse: whether the running goal goes on (by default: whether it could start). */
    public boolean m_8045_() {
        return m_8036_();
    }

    /** isInterruptable: whether a higher-priority goal may take its controls. */
    public boolean m_6767_() {
        return true;
    }

    /** start */
    public void m_8056_() {
    }

    /** stop */
    public void m_8041_() {
    }

    /** tick: each tick while running. */
    public void m_8037_() {
    }

    /** setFlags */
    public void m_7021_(EnumSet<Flag> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    /** getFlags */
    public EnumSet<Flag> m_7684_() {
        return flags;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public enum Flag {
        MOVE,
        LOOK,
        JUMP,
        TARGET
    }
}
