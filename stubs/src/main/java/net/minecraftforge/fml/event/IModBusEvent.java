// Stand-in for Forge 49 (not the real class): marks events that are posted on a mod's own event bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
