// Stand-in for Minecraft 1.20.4 (not the real class): the vanilla fluids (empty and water, which the stand-in keeps still).
package net.minecraft.world.level.material;

public class Fluids {
    /** EMPTY */
    public static final Fluid f_76191_ = new Fluid();
    /** WATER: its flow updates come every 5 ticks. */
    public static final FlowingFluid f_76193_ = new FlowingFluid(5);
    public static final FlowingFluid WATER = f_76193_;
}
