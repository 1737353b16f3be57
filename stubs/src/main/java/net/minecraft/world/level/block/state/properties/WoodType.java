// Stand-in for Minecraft 1.20.4 (not the real class): a wood kind (sign and fence-gate material) with its block set.
package net.minecraft.world.level.block.state.properties;

public record WoodType(String name, BlockSetType setType) {
    /** OAK */
    public static final WoodType f_61830_ = m_61844_(new WoodType("oak", BlockSetType.OAK));

    /** register */
    public static WoodType m_61844_(WoodType type) {
        return type;
    }
}
