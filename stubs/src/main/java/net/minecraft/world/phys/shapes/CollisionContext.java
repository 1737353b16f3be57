// Stand-in for Minecraft 1.20.4 (not the real class): who a block shape is asked for (the stand-in's shapes do not depend on it).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    /**
     * Declares none of the collision queries that Minecraft's CollisionContext has.
     */
    CollisionContext EMPTY = new CollisionContext() {
    };

    static CollisionContext empty() {
        return EMPTY;
    }
}
