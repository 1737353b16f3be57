// Stand-in for Minecraft 1.20.4 (not the real class): a hanging sign item: under a ceiling it hangs, on a wall it takes a bracket.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public class HangingSignItem extends StandingAndWallBlockItem {
    public HangingSignItem(Block block, Block wallBlock, Item.Properties properties) {
        super(block, wallBlock, properties, Direction.UP);
    }
}
