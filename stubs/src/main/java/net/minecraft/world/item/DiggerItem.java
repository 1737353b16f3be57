// Stand-in for Minecraft 1.20.4 (not the real class): a digging tool: fast on the blocks of its tag, and the right tool for their drops (attack modifiers are not modelled).
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;
    private final float speed;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Properties properties) {
        super(tier, properties);
        this.blocks = blocks;
        this.speed = tier.m_6624_();
    }

    /** getDestroySpeed: the tier's speed on the blocks of the tag, else 1. */
    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        return state.m_204336_(blocks) ? speed : 1.0F;
    }

    /**
     * Forge: the right tool for the blocks of its tag. Forge compares tiers only for tiers sorted in its tier registry;
     * the stand-in has none there, and no vanilla NEEDS_*_TOOL tag data, so the tag alone decides.
     */
    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return state.m_204336_(blocks);
    }
}
