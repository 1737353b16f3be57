// Stand-in for Forge 49 (not the real class): common setup, posted on the mod bus after configs load.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent() {
    }
}
