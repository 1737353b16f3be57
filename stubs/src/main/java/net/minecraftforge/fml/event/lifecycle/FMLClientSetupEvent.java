// Stand-in for Forge 49 (not the real class): client setup, posted on the mod bus after common setup on a client.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent() {
    }
}
