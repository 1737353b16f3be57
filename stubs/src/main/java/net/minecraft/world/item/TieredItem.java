// Stand-in for Minecraft 1.20.4 (not the real class): an item made of a tool material, which gives it its durability.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.tier = tier;
    }
}
