// Stand-in for Minecraft 1.20.4 (not the real class): a kind of fluid.
package net.minecraft.world.level.material;

public class Fluid {
    private final FluidState defaultState = new FluidState(this);

    /** defaultFluidState */
    public final FluidState m_76145_() {
        return defaultState;
    }
}
