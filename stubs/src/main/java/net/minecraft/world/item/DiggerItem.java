// Stand-in for Minecraft 1.20.4 (not the real class): a digging tool (axe, pickaxe, shovel, hoe; tiers are not modelled).
package net.minecraft.world.item;

public class DiggerItem extends Item {
    public DiggerItem(Properties properties) {
        super(properties);
    }
}
