// Stand-in for Minecraft 1.20.4 (not the real class): a sword (tiers and attack modifiers are not modelled).
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem(Properties properties) {
        super(properties);
    }
}
