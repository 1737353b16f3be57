// Stand-in for Minecraft 1.20.4 (not the real class): one state of a block.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner) {
        super(owner);
    }
}
