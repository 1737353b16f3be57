// Stand-in for Minecraft 1.20.4 (not the real class): what a navigation may path through (kept as settings: the stand-in walks straight lines).
package net.minecraft.world.level.pathfinder;

public class NodeEvaluator {
    private boolean canOpenDoors;

    /** setCanOpenDoors */
    public void m_77355_(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }
}
