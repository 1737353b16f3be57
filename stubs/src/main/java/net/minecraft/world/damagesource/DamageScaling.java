// Stand-in for Minecraft 1.20.4 (not the real class): when a damage type's damage grows with the difficulty (the "scaling" field of a damage type file).
package net.minecraft.world.damagesource;

public enum DamageScaling {
    NEVER("never"),
    WHEN_CAUSED_BY_LIVING_NON_PLAYER("when_caused_by_living_non_player"),
    ALWAYS("always");

    private final String id;

    DamageScaling(String id) {
        this.id = id;
    }

    public static DamageScaling byName(String id) {
        for (DamageScaling scaling : values()) {
            if (scaling.id.equals(id)) {
                return scaling;
            }
        }
        throw new IllegalArgumentException("Unknown damage scaling \"" + id + "\"");
    }
}
