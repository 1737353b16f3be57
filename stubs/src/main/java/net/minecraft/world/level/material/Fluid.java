// Stand-in for Minecraft 1.20.4 (not the real class): a kind of fluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final FluidState defaultState = new FluidState(this);

    /** defaultFluidState */
    public final FluidState m_76145_() {
        return defaultState;
    }

    /** getTickDelay: ticks between the fluid's flow updates. */
    public int m_6718_(LevelReader level) {
        return 0;
    }
}
