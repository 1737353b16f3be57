// Stand-in for Minecraft 1.20.4 (not the real class): the vanilla blocks the mod and the stand-in console use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_().m_60910_().air()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    public static final Block GLASS = register("glass", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.3F).m_60955_()));
    public static final Block f_50375_ = register("barrier", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.8F).m_60955_()));
    /** BUBBLE_COLUMN */
    public static final Block f_50628_ = register("bubble_column", new Block(BlockBehaviour.Properties.m_284310_().m_60910_()));
    public static final Block COMMAND_BLOCK = register("command_block", new CommandBlock(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.f_256975_, name, block);
    }
}
