// Stand-in for Forge 49 (not the real class): dedicated-server setup, posted on the mod bus after common setup on a server.
package net.minecraftforge.fml.event.lifecycle;

public class FMLDedicatedServerSetupEvent extends ParallelDispatchEvent {
    public FMLDedicatedServerSetupEvent() {
    }
}
