// Stand-in for Minecraft 1.20.4 (not the real class): a block that can hold water (its WATERLOGGED state; the stand-in's water does not flow).
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}
