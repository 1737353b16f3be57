// Stand-in for Minecraft 1.20.4 (not the real class): an item whose data a client is kept up to date with (maps, the mod's tricorder).
package net.minecraft.world.item;

public class ComplexItem extends Item {
    public ComplexItem(Properties properties) {
        super(properties);
    }
}
