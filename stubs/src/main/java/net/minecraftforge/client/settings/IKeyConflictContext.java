// Stand-in for Forge 49 (not the real class): when a key mapping is live, and which other contexts its key may clash with.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();

    boolean conflicts(IKeyConflictContext other);
}
