// Stand-in for Minecraft 1.20.4 (not the real class): one state of a block.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner, ImmutableMap<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }
}
