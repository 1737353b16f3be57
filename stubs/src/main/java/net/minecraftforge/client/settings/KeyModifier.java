// Stand-in for Forge 49 (not the real class): the modifier key (shift, control, alt) a key mapping needs held; the stand-in client holds none.
package net.minecraftforge.client.settings;

public enum KeyModifier {
    CONTROL,
    SHIFT,
    ALT,
    NONE;

    /** Whether the modifier is held: only NONE, as the stand-in keyboard presses no modifier keys. */
    public boolean isActive(IKeyConflictContext conflictContext) {
        return this == NONE;
    }
}
