// Stand-in for Minecraft 1.20.4 (not the real class): the vanilla blocks the mod and the stand-in console use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air", new AirBlock(BlockBehaviour.Properties.m_284310_().replaceable().m_60910_().air()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60913_(1.5F, 6.0F)));
    public static final Block GLASS = register("glass", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.3F).m_60955_()));
    /** BARRIER */
    public static final Block f_50375_ = register("barrier", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.8F).m_60955_()));
    /** BUBBLE_COLUMN */
    public static final Block f_50628_ = register("bubble_column", new Block(BlockBehaviour.Properties.m_284310_().replaceable().m_60910_()));
    /** FIRE: a plain block here (it neither spreads nor burns out). */
    public static final Block f_50083_ = register("fire", new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283816_).replaceable().m_60910_().m_60978_(0.0F).m_60953_(state -> 15)));
    /** ANCIENT_DEBRIS */
    public static final Block f_50722_ = register("ancient_debris", new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60999_().m_60913_(30.0F, 1200.0F)));
    /**
     * Vanilla passes an extra automatic flag to CommandBlock, colours it brown on maps and marks
     * it noLootTable so it drops nothing, but this stub passes only these properties.
     */
    public static final Block COMMAND_BLOCK = register("command_block", new CommandBlock(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(-1.0F, 3600000.0F)));

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.f_256975_, name, block);
    }
}
