// Stand-in for Minecraft 1.20.4 (not the real class): the trident, held up before it is thrown.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }
}
