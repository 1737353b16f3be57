// Stand-in for Minecraft 1.20.4 (not the real class): where a server menu sends its data changes (the player's client).
package net.minecraft.world.inventory;

public interface ContainerSynchronizer {
    void sendDataChange(AbstractContainerMenu menu, int id, int value);
}
