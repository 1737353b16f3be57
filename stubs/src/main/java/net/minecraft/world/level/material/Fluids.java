// Stand-in for Minecraft 1.20.4 (not the real class): the vanilla fluids (the stand-in's levels only hold the empty one).
package net.minecraft.world.level.material;

public class Fluids {
    /** EMPTY */
    public static final Fluid f_76191_ = new Fluid();
}
