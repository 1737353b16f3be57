// Stand-in for Minecraft 1.20.4 (not the real class): a fluid that has a source form (the stand-in's fluids do not flow).
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class FlowingFluid extends Fluid {
    private final int tickDelay;

    public FlowingFluid(int tickDelay) {
        this.tickDelay = tickDelay;
    }

    /** getSource: the source state (a falling source is the same here). */
    public FluidState m_76068_(boolean falling) {
        return m_76145_();
    }

    public FluidState getSource(boolean falling) {
        return m_76068_(falling);
    }

    @Override
    public int m_6718_(LevelReader level) {
        return tickDelay;
    }
}
