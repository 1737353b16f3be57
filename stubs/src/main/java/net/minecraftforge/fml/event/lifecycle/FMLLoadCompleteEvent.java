// Stand-in for Forge 49 (not the real class): the last loading event, posted on the mod bus when every mod is set up.
package net.minecraftforge.fml.event.lifecycle;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
    public FMLLoadCompleteEvent() {
    }
}
